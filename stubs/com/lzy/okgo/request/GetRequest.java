/*
 * Stand-in for OkGo's com.lzy.okgo.request.GetRequest (OkGo is not served here): params go into the
 * URL query, appended with & when the URL already has a ?.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        StringBuilder sb = new StringBuilder(url);
        boolean first = !url.contains("?");
        try {
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                sb.append(first ? "?" : "&");
                first = false;
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
                sb.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return newBuilder(sb.toString()).get().build();
    }
}
