/*
 * Robolectric tests of the news tab and the web page activity it opens: the banner, paging through
 * articles, how each article type is shown, the page add-on, and the agreement pages. Expected
 * lists come straight from the server's api/article/list with page_size 10 and subject_id 3 and
 * are compared with the ZiXunAdapter data. pull waits for SmartRefreshLayout to be at rest both
 * before and after each refresh or load. item shifts adapter positions by one, because data item
 * index sits at position index + 1. open clicks and then polls until a WebViewActivity is in
 * front.
 */
package com.dorreza.anquangongchengshi;

import static com.dorreza.anquangongchengshi.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.main.ui.ZhiXunFragmentAq;
import com.dorreza.anquangongchengshi.zixun.adapter.ZiXunAdapter;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void newsTabShowsTheBannerAndPagesThroughTheArticles() throws Exception {
        View news = openNews();
        List<String> all = new ArrayList<>();
        for (int page = 1; page <= 2; page++) {
            for (JsonElement a : list(page)) all.add(a.getAsJsonObject().get("title").getAsString());
        }
        // Two pages hold 12 articles: 10 on page 1 and 2 on page 2.
        assertEquals(12, all.size());
        assertTrue(AppDriver.glideModel(news.findViewById(R.id.banner)).contains("img/news_banner.png"));
        // The banner title is the first article's title.
        assertEquals(all.get(0), text(news, R.id.banner_title));
        SmartRefreshLayout layout = news.findViewById(R.id.smartRefreshLayout);
        // Only page 1 is loaded before any pull.
        assertEquals(all.subList(0, 10), titles(news));
        pull(layout, false);
        assertEquals(all, titles(news));
        // Past the end nothing more comes.
        pull(layout, false);
        assertEquals(all, titles(news));
        // Pulling down starts again from page 1, and the next pull up asks for page 2.
        pull(layout, true);
        assertEquals(all.subList(0, 10), titles(news));
        pull(layout, false);
        assertEquals(all, titles(news));
    }

    @Test
    public void eachKindOfArticleOpensWithItsContent() throws Exception {
        View news = openNews();
        // The first article is metatype 1, and the list does not carry its content.
        JsonObject first = list(1).get(0).getAsJsonObject();
        assertEquals(1, first.get("metatype").getAsInt());
        assertFalse(first.has("content"));

        // Metatype 1, from the banner title: the article is fetched and its content shown.
        Activity page = open(news.findViewById(R.id.banner_title));
        // The article's details come from api/article/info, the same call the page makes.
        JsonObject info = AppDriver.api("api/article/info?article_id=" + first.get("id").getAsString()).getAsJsonObject("data");
        assertEquals("资讯详情", text(page, R.id.view_title));
        assertEquals(info.get("brief_desc").getAsString(), text(page, R.id.title));
        assertEquals(info.get("createtime").getAsString(), text(page, R.id.time));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        // The content is loaded as data with BASE_URL as its base, so relative links resolve
        // against the server.
        assertEquals(AqAPI.BASE_URL, web.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains(info.get("content").getAsString()));
        page.finish();

        // Metatype 2, from the list: its page loads, and back walks the page history first.
        RecyclerView recycler = news.findViewById(R.id.recyclerView);
        ZiXunItemBean second = ((ZiXunAdapter) recycler.getAdapter()).getData().get(1);
        assertEquals(2, second.getMetatype());
        page = open(item(recycler, 1));
        web = shadowOf((WebView) page.findViewById(R.id.webView));
        assertEquals(second.getContent_url(), web.getLastLoadedUrl());
        // Metatype 2 pages hide the title bar and load content_url directly.
        assertEquals(View.GONE, page.findViewById(R.id.view_title_group).getVisibility());
        // The WebView's history after a link in the page was followed.
        web.pushEntryToHistory(second.getContent_url());
        web.pushEntryToHistory(AqAPI.BASE_URL + "page/course.html");
        // The first back press goes back in the page history instead of closing.
        back(page);
        assertFalse(page.isFinishing());
        assertEquals(1, web.getGoBackInvocations());
        back(page);
        // With no history left, back finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void anArticlesAddOnLoadsOnce() throws Exception {
        View news = openNews();
        RecyclerView recycler = news.findViewById(R.id.recyclerView);
        List<ZiXunItemBean> items = ((ZiXunAdapter) recycler.getAdapter()).getData();
        int at = 0;
        while (items.get(at).getWebview_addon() == null) at++;
        Activity page = open(item(recycler, at));
        WebView webView = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // When the article's page finishes, the client loads the add-on URL.
        client.onPageFinished(webView, AqAPI.BASE_URL);
        String addon = items.get(at).getWebview_addon();
        assertEquals(addon, shadowOf(webView).getLastLoadedUrl());
        webView.loadUrl("about:blank");
        // The add-on page finishing does not load the add-on again, so the last URL stays
        // about:blank.
        client.onPageFinished(webView, addon);
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void agreementPagesOpenFromTheSplashDialogAndTheLoginForm() throws Exception {
        app.launch();
        // The splash dialog's two links, matched by index with assets and titles.
        int[] links = {R.id.action_01, R.id.action_02};
        String[] assets = {"RegistrAgreement.html", "PrivacyPolicy.html"};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            app.click(links[i]);
            checkAgreement(app.follow(), assets[i], titles[i]);
        }
        // Without a phone number the one-tap login fails over to the SMS form with its agreement links.
        app.click(R.id.action_yes);
        app.follow();
        // The SMS form's agreement and policy links lead to the same assets.
        links = new int[]{R.id.agreement, R.id.policy};
        for (int i = 0; i < 2; i++) {
            app.click(links[i]);
            checkAgreement(app.follow(), assets[i], titles[i]);
        }
    }

    private void checkAgreement(Activity page, String asset, String title) throws Exception {
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(title, text(page, R.id.view_title));
        assertEquals(View.GONE, page.findViewById(R.id.view_title_group).getVisibility());
        // Opening the asset fails if the file is not bundled.
        page.getAssets().open(asset).close();
        page.finish();
    }

    /** The news tab of the main screen, reached from the launcher. */
    private View openNews() {
        app.startLoggedIn(AppDriver.newPhone());
        // Tab 2 holds the news fragment.
        return app.tab(2, ZhiXunFragmentAq.class);
    }

    private void pull(SmartRefreshLayout layout, boolean down) {
        app.await("the list at rest", () -> layout.getState() == RefreshState.None);
        // autoRefresh and autoLoadMore return false while the layout is busy, so the first wait
        // keeps this assertion from failing.
        assertTrue(down ? layout.autoRefresh() : layout.autoLoadMore());
        // Waiting for rest again lets the request finish before the list is read.
        app.await("the list at rest", () -> layout.getState() == RefreshState.None);
    }

    /** Taps an article and returns the page it opens. */
    private Activity open(View view) {
        view.performClick();
        app.await("the article", () -> app.follow() instanceof WebViewActivity);
        return app.current();
    }

    private View item(RecyclerView recycler, int index) {
        recycler.scrollToPosition(index + 1);
        app.settle();
        // Position 0 is not an article, hence the +1 in both the scroll and the lookup.
        return recycler.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private void back(Activity page) {
        // The back key is sent as a down and up pair, as a real key press would be.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.settle();
    }

    private static List<String> titles(View news) {
        List<String> out = new ArrayList<>();
        RecyclerView recycler = news.findViewById(R.id.recyclerView);
        for (ZiXunItemBean item : ((ZiXunAdapter) recycler.getAdapter()).getData()) out.add(item.getTitle());
        return out;
    }

    private static JsonArray list(int page) {
        return AppDriver.api("api/article/list?page_size=10&subject_id=3&page=" + page).getAsJsonObject("data").getAsJsonArray("list");
    }
}
