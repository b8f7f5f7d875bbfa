/*
 * Stand-in for OkGo's com.lzy.okgo.cache.CacheMode (OkGo is not served here). Only the mode the app
 * uses; the stand-in never caches.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
