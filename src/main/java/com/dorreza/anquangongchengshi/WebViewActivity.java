/*
 * Shows web content in one of two modes, chosen by the WEB_ACTION_TYPE extra that the two static
 * starters put on the intent. URL mode loads a page with the article header hidden. Body mode
 * takes a ZiXunItemBean and either renders its HTML under a title and time header, or loads its
 * link. The shared WebViewClient sends WeChat and Alipay scheme links to external apps, cancels
 * loads that hit SSL errors, and loads the bean's addon URL once after the first page finishes.
 * The ziXunItemBean and addonLoaded fields are shared by getData and that client.
 */
package com.dorreza.anquangongchengshi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.utils.AqHtmlUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;

public class WebViewActivity extends AQBaseActivity implements View.OnClickListener {

    private static final String WEB_TITLE = "WEB_TITLE";

    private static final String WEB_URL = "WEB_URL";

    private static final String WEB_BODY = "WEB_BODY";

    public static final int ACTION_TYPE_DEFAULT = 1;
    public static final int ACTION_TYPE_BODY = 2;

    private static final String WEB_ACTION_TYPE = "WEB_ACTION_TYPE";

    /**
     * 是一个URL地址
     */
    public static void actionStartUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_ACTION_TYPE, ACTION_TYPE_DEFAULT);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 是一个内容
     */
    public static void actionStartBody(Context context, ZiXunItemBean bean, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_ACTION_TYPE, ACTION_TYPE_BODY);
        intent.putExtra(WEB_BODY, bean);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    private TextView view_title;
    private View top_group;
    private TextView top_title;
    private TextView top_time;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All WebView settings and the client are applied here, before the base class calls
        // getData, so the first load already uses them.
        view_title = findViewById(R.id.view_title);
        top_group = findViewById(R.id.view_title_group);
        top_title = findViewById(R.id.title);
        top_time = findViewById(R.id.time);
        webView = findViewById(R.id.webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Only these two schemes leave the WebView; every other URL returns false and
                    // keeps loading inside it.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                    ) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // startActivity throws when no installed app handles the scheme, so the user
                    // gets a toast instead of a crash.
                    AqToastUtils.show(WebViewActivity.this, "未安装客户端！");
                    return false;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时不加载页面
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The addon URL loads once, after the body HTML or content URL finishes; its own
                // finish (and any later page) loads nothing more.
                if (ziXunItemBean != null && !TextUtils.isEmpty(ziXunItemBean.getWebview_addon()) && !addonLoaded) {
                    addonLoaded = true;
                    webView.loadUrl(ziXunItemBean.getWebview_addon());
                }
            }
        });
        findViewById(R.id.view_back).setOnClickListener(this);
    }

    /**
     * Set only in body mode by getData; null in URL mode and also when the body extra is missing.
     */
    private ZiXunItemBean ziXunItemBean = null;

    /**
     * Guards the one-time addon load; it is set before loadUrl, so the addon page's own finish
     * sees it as true.
     */
    private boolean addonLoaded = false;

    @Override
    protected void getData(int page, boolean isRefresh) {
        // A missing extra falls back to URL mode.
        int actionType = getIntent().getIntExtra(WEB_ACTION_TYPE, ACTION_TYPE_DEFAULT);
        String title = getIntent().getStringExtra(WEB_TITLE);
        view_title.setText(title);
        switch (actionType) {
            case ACTION_TYPE_DEFAULT:
                top_group.setVisibility(View.GONE);
                String url =getIntent().getStringExtra(WEB_URL);
                webView.loadUrl(url);
                break;
            case ACTION_TYPE_BODY:
                ziXunItemBean = getIntent().getParcelableExtra(WEB_BODY);
                // A missing bean leaves the WebView empty and only the toolbar title shown.
                if (ziXunItemBean == null) return;
                top_title.setText(ziXunItemBean.getBrief_desc());
                top_time.setText(ziXunItemBean.getCreatetime());
                switch (ziXunItemBean.getMetatype()) {
                    case 1: //展示内容
                        // The HTML is loaded with the API base URL as its base, so relative links
                        // and resources in the content resolve against that host.
                        webView.loadDataWithBaseURL(AqAPI.BASE_URL, AqHtmlUtils.getHtmlData(ziXunItemBean.getContent(), null), "text/html", "utf-8", null);
                        break;
                    case 2: //展示链接
                        top_group.setVisibility(View.GONE);
                        // Link items hide the header, as URL mode does, because the linked page
                        // has its own title.
                        webView.loadUrl(ziXunItemBean.getContent_url());
                        break;
                    default:
                        // Any other metatype loads nothing and only logs the error.
                        Log.e("TAG", "未知错误");
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back) finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history, and closes the screen only when no
        // earlier page remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its resources; the null check and reset keep a second
        // call from touching a destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
