/*
 * Sets up process-wide libraries once, when the app process is created and before any activity
 * runs. MMKV storage comes first, then the shared OkGo HTTP client, then LiveEventBus. Request
 * callbacks later read MMKV and send through this client.
 */
package com.dorreza.anquangongchengshi;

import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class LYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initMMKV(this);
        initOKGO(this);
        initLiveEventBus(this);

    }

    private void initLiveEventBus(LYApplication application) {
        // Lets observers receive events even while their owner is not in an active lifecycle
        // state, such as a paused screen.
        LiveEventBus.config().lifecycleObserverAlwaysActive(true);
    }

    private void initMMKV(LYApplication application) {
        // initialize returns MMKV's root directory, which is only logged here.
        String rootDir = MMKV.initialize(this);
        LogUtils.e("LYApplication", rootDir);
    }

    private void initOKGO(LYApplication application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("--LY--");
        // Release builds log nothing, and other builds log full request and response bodies under
        // the --LY-- tag.
        loggingInterceptor.setPrintLevel(AqAPI.IS_RELEASE ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);  //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);
        //超时时间设置
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        // Each of the three timeouts is 10000 ms. OkGo then uses this client with no cache and a
        // retry count of 0, so a failed request goes straight to the error callback.
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        //配置完的Builder创建出OkHttpClient传入okgo
        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)          //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)  //全局统一缓存时间
                .setRetryCount(0);
    }

}
