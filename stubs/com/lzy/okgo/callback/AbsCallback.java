/*
 * Stand-in for OkGo's com.lzy.okgo.callback.AbsCallback (OkGo is not served here). convertResponse
 * runs on OkHttp's background thread; onStart, onSuccess/onError and onFinish run on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /**
     * Called before the request is built, so params and headers added here are sent.
     */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /**
     * Called last, after onSuccess or onError.
     */
    public void onFinish() {
    }
}
