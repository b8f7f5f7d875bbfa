/*
 * Stand-in for OkGo's com.lzy.okgo.model.HttpParams (OkGo is not served here): the request
 * parameters, in the order they were put. Putting a key again replaces its value.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }
}
