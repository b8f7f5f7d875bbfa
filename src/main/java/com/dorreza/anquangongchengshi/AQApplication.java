/*
 * Sets up process-wide services once, when the app process starts and before any activity runs.
 * MMKV is initialized first, so later key-value reads such as the splash screen's launch flag have
 * a store to read. LiveEventBus is then configured, and OkGo is given a shared OkHttp client. That
 * client logs traffic only in non-release builds and uses 10-second connect, read and write
 * timeouts.
 */
package com.dorreza.anquangongchengshi;

import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class AQApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        // Keeps lifecycle-bound event observers receiving posts even while their owner is not in
        // an active state.
        LiveEventBus
                .config()
                .lifecycleObserverAlwaysActive(true);
        initOKGO();
    }

    private void initOKGO() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("--AQ--");
        // The interceptor stays installed in every build; only the print level changes, so release
        // builds log nothing and other builds print full bodies.
        loggingInterceptor.setPrintLevel(AqAPI.IS_RELEASE ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //超时时间设置
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        // No caching and zero retries, so each request is sent exactly once and a failure goes
        // straight to the caller's callback.
        OkGo.getInstance().init(this)                           //初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式
                .setCacheTime(-1)                               //全局统一缓存时间
                .setRetryCount(0);
    }
}
