/*
 * Shows either a remote web page or an article body in a WebView. Which one depends on an
 * action-type extra that one of the two static starters puts on the Intent. actionStartUrl stores
 * a URL and actionStartBody stores a parcelable article bean, and both store a title. initView
 * configures the WebView and its client, then getData reads the extras back and either loads the
 * URL or wraps the bean's content as HTML. getData uses the views found in initView, so it must
 * run after initView.
 */
package com.dorreza.anquangongchengshi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;
import com.dorreza.anquangongchengshi.utils.AqHtmlUtils;
import com.dorreza.anquangongchengshi.utils.ToastUtils;

public class WebActivity extends AQBaseActivity implements View.OnClickListener {

    /**
     * Private extra keys, so only the starters and getData have to agree on them; the public
     * ACTION_TYPE_* values are what getData switches on.
     */
    private static final String WEB_ACTION_TYPE = "WEB_ACTION_TYPE";
    public static final int ACTION_TYPE_DEFAULT = 1;
    public static final int ACTION_TYPE_BODY = 2;
    private static final String WEB_URL = "WEB_URL";
    private static final String WEB_BODY = "WEB_BODY";
    private static final String WEB_TITLE = "WEB_TITLE";

    private WebView webView;
    private View top_group;
    private TextView view_title;

    private TextView top_title;
    private TextView top_time;


    /**
     * URL mode: getData hides the article header group and passes this URL straight to loadUrl.
     */
    public static void actionStartUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_ACTION_TYPE, ACTION_TYPE_DEFAULT);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Body mode: the bean travels as a Parcelable, and its brief description and createtime later
     * fill the header above the content.
     */
    public static void actionStartBody(Context context, ZiXunItemBean bean, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_ACTION_TYPE, ACTION_TYPE_BODY);
        intent.putExtra(WEB_BODY, bean);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view_title = findViewById(R.id.view_title);
        top_group = findViewById(R.id.view_title_group);
        top_title = findViewById(R.id.title);
        top_time = findViewById(R.id.time);


        webView = findViewById(R.id.webView);
        // Turns on DOM storage, database storage, media autoplay without a tap and JavaScript, so
        // article pages that rely on them can run.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach this activity object under the global name ANDROID.
        webView.addJavascriptInterface(this, "ANDROID");
        // SINGLE_COLUMN together with the wide viewport and overview mode fits page content to the
        // screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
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
                    ToastUtils.show(WebActivity.this, "未安装客户端！");
                    return false;
                }
                return false;//没有使用的scheme,拦截失败，按照正常流程走

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, so a page with a bad
                // certificate is not shown.
                handler.cancel();
            }
        });
        findViewById(R.id.view_back).setOnClickListener(this);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // If the type extra is missing, URL mode is used.
        int actionType = getIntent().getIntExtra(WEB_ACTION_TYPE, ACTION_TYPE_DEFAULT);
        String title = getIntent().getStringExtra(WEB_TITLE);
        view_title.setText(title);

        switch (actionType) {
            case ACTION_TYPE_DEFAULT:
                // The title/time header only makes sense for an article bean, so URL mode hides
                // it.
                top_group.setVisibility(View.GONE);
                String url = getIntent().getStringExtra(WEB_URL);
                webView.loadUrl(url);
                break;
            case ACTION_TYPE_BODY:
                ZiXunItemBean bean = getIntent().getParcelableExtra(WEB_BODY);
                // A missing bean leaves the screen with only the title set and nothing loaded.
                if (bean == null) return;

                top_title.setText(bean.getBrief_desc());
                top_time.setText(bean.getCreatetime());
                // Using AqAPI.BASE_URL as the base URL makes relative image and link paths inside
                // the article content resolve against that host.
                webView.loadDataWithBaseURL(AqAPI.BASE_URL, AqHtmlUtils.getHtmlData(bean.getContent(), null), "text/html", "utf-8", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            default:
                break;
        }
    }
}
