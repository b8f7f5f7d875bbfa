/*
 * Stand-in for OkGo's com.lzy.okgo.request.base.Request (OkGo is not served here): collects url,
 * tag, params and headers, and on execute hands the call to OkHttp's async enqueue. The OkHttp
 * request is built only after the callback's onStart, so what onStart adds is sent.
 * HTTP 404 and >= 500 go to onError; a failure without an HTTP answer gives code -1.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /**
     * Builds the OkHttp request from url, params and headers (GET: query string, POST: form body).
     */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder(String url) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okhttp3.Request request;
                try {
                    request = generateRequest();
                } catch (Exception e) {
                    deliver(callback, com.lzy.okgo.model.Response.<T>error(null, e));
                    return;
                }
                okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure goes to onError at once, whereas OkGo retries a timed-out call
                        // up to its retry count (3 by default) first.
                        deliver(callback, com.lzy.okgo.model.Response.<T>error(null, e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        int code = response.code();
                        if (code == 404 || code >= 500) {
                            response.close();
                            // The error carries an IllegalStateException with the status in its
                            // message, where OkGo passes its own HttpException, so a caller that
                            // checks the exception's type sees a different class here.
                            deliver(callback, com.lzy.okgo.model.Response.<T>error(response,
                                    new IllegalStateException("网络错误，HTTP " + code)));
                            return;
                        }
                        try {
                            T body = callback.convertResponse(response);
                            deliver(callback, com.lzy.okgo.model.Response.success(body, response));
                        } catch (Throwable t) {
                            deliver(callback, com.lzy.okgo.model.Response.<T>error(response, t));
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final com.lzy.okgo.model.Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
