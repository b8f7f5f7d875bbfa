/*
 * Robolectric tests of the main screen: the bottom tab bar and pager kept in step, the two-press
 * exit, the home tab's server data and shortcuts, and the dialogs shown to guests and new users.
 * closeTheOneTapPage sets the system properties umverify.phone and umverify.delay so that the
 * one-tap page is closed before its token arrives, which leaves the app on the main screen as a
 * guest. The @After hook clears umverify.phone so a number set in one test cannot reach the next.
 * Fragment state is read through AppDriver.fragment, and post sends a form straight to the server
 * without going through the app.
 */
package com.dorreza.anquangongchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.main.ui.ShouYeFragmentAq;
import com.dorreza.anquangongchengshi.main.ui.TiKuFragmentAq;
import com.dorreza.anquangongchengshi.tiku.AqExamCollectActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamErrorActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamPapersActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamRandomActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.wode.ui.FeedbackActivityAQ;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final AppDriver app = new AppDriver();

    @After
    public void forgetThePhone() {
        // umverify.delay is cleared inside the tests themselves; only the phone is left for this
        // hook.
        System.clearProperty("umverify.phone");
    }

    @Test
    public void tabsAndPagerStayInStepAndTwoBackPressesCloseTheApp() {
        Activity main = app.startLoggedIn(AppDriver.newPhone());
        ViewPager pager = main.findViewById(R.id.main_NoScrollViewPager);
        RecyclerView bar = main.findViewById(R.id.main_Bottom_RecyclerView);
        // The bar holds one child for each of its four tabs.
        assertEquals(4, bar.getChildCount());
        // Each click is checked against both the pager page and the highlighted tab.
        for (int i = 3; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            app.settle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, selectedTab(bar));
        }
        // Moving the pager alone must update the bar too, so the two stay in step in both
        // directions.
        pager.setCurrentItem(2);
        app.settle();
        assertEquals(2, selectedTab(bar));

        pager.setCurrentItem(1);
        main.onBackPressed();
        // Back on any page other than 0 returns to page 0 instead of leaving the app.
        assertEquals(0, pager.getCurrentItem());
        main.onBackPressed();
        // The first back press on page 0 only warns with a toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The app reads the wall clock.
        AppDriver.sleep(2100);
        // Clearing the toasts makes sure the next assertion sees a new toast rather than the old
        // one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press inside the gap finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInAndANewUserIsSentToTheChapters() {
        Activity main = closeTheOneTapPage(AppDriver.newPhone());
        // A guest gets the login dialog, whose background image is loaded from the server's img
        // path.
        assertTrue(app.shows("登录后开始刷题"));
        assertTrue(AppDriver.glideModel(app.root().findViewById(R.id.dialog_image_bg)).contains("img/read_paper.png"));
        // A guest's shortcut to the mock exams moves the question bank off its chapter page.
        home(main).findViewById(R.id.seq_exam_4).performClick();
        // The dialog's button opens the one-tap login, which completes with the number set in
        // closeTheOneTapPage.
        app.click(R.id.dialog_button);
        app.follow();
        assertTrue(app.opened(UmLoginActivityAQ.class));
        // After the login the app is back on the main screen, where a new user gets a second
        // dialog.
        app.await("the second dialog", () -> app.current() == main && app.shows("去做题"));
        app.click(R.id.dialog_button);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_NoScrollViewPager)).getCurrentItem());
        // The second dialog's button puts the question bank tab back on its inner page 0, the
        // chapter page.
        assertEquals(0, ((ViewPager) AppDriver.fragment(main, TiKuFragmentAq.class).getView().findViewById(R.id.content_viewPager)).getCurrentItem());
    }

    @Test
    public void homeTabShowsTheServersDataAndItsShortcutsOpenTheirScreens() throws Exception {
        Activity main = app.startLoggedIn(AppDriver.newPhone());
        View home = home(main);
        assertTrue(AppDriver.glideModel(home.findViewById(R.id.image_banner)).contains("img/banner_one.png"));
        // The same data the app loads, fetched directly from the server to compare against.
        JsonObject index = AppDriver.api("api/index/home").getAsJsonObject("data");
        // The countdown is in seconds, and whole days come from integer division: 200000 seconds
        // gives 2 days.
        long days = index.getAsJsonObject("countdown").get("anquan").getAsLong() / 86400;
        assertEquals(String.valueOf(days), AppDriver.text(home, R.id.countdown));
        JsonObject course = index.getAsJsonArray("course").get(1).getAsJsonObject();
        for (int i = 0; i < 3; i++) {
            // The first three courses' titles are on screen.
            assertTrue(AppDriver.texts(home).contains(index.getAsJsonArray("course").get(i).getAsJsonObject().get("title").getAsString()));
        }
        // Tapping the second course's title opens a web page on its page_url, titled with the
        // course title.
        app.tap(home, course.get("title").getAsString());
        Activity page = app.follow();
        assertEquals(course.get("page_url").getAsString(), shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(course.get("title").getAsString(), AppDriver.text(page, R.id.view_title));
        page.finish();

        // These three shortcuts switch to tab 1 and choose inner pages 0, 1 and 2 in that order.
        int[] tabShortcuts = {R.id.seq_exam_1, R.id.seq_exam_3, R.id.seq_exam_4};
        for (int i = 2; i >= 0; i--) {
            home.findViewById(tabShortcuts[i]).performClick();
            assertEquals(1, ((ViewPager) main.findViewById(R.id.main_NoScrollViewPager)).getCurrentItem());
            assertEquals(i, ((ViewPager) AppDriver.fragment(main, TiKuFragmentAq.class).getView().findViewById(R.id.content_viewPager)).getCurrentItem());
        }
        // These five shortcuts open their own activities, matched by index with screens.
        int[] ids = {R.id.seq_exam_2, R.id.seq_exam_5, R.id.seq_exam_6, R.id.seq_exam_7, R.id.seq_exam_8};
        Class<?>[] screens = {AqExamRandomActivityAQ.class, AqExamPapersActivityAQ.class, AqExamCollectActivityAQ.class,
                AqExamErrorActivityAQ.class, FeedbackActivityAQ.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Activity opened = app.follow();
            assertEquals(screens[i], opened.getClass());
            opened.finish();
        }
    }

    @Test
    public void aGuestsShortcutsAskForTheLogin() {
        Activity main = closeTheOneTapPage(AppDriver.newPhone());
        app.click(R.id.dialog_close);
        View home = home(main);
        // The banner and the shortcuts that open activities all send a guest to the one-tap login
        // instead.
        for (int id : new int[]{R.id.image_banner, R.id.seq_exam_2, R.id.seq_exam_5, R.id.seq_exam_6, R.id.seq_exam_7, R.id.seq_exam_8}) {
            home.findViewById(id).performClick();
            Intent next = AppDriver.next();
            assertEquals(UmLoginActivityAQ.class.getName(), next.getComponent().getClassName());
            // Guest redirects carry TYPE 0.
            assertEquals(0, next.getIntExtra("TYPE", -1));
        }
    }

    @Test
    public void aUserWhoIsNotNewGetsNoSecondDialog() throws Exception {
        String phone = AppDriver.newPhone();
        // Logging the number in once directly on the server means the app's later login sees a
        // user who is not new.
        post("api/login/umeng", "umeng_token=umtoken:" + phone);
        Activity main = closeTheOneTapPage(phone);
        app.click(R.id.dialog_button);
        app.follow();
        app.await("the login", () -> app.current() == main && AqMMKVUtils.isLogin());
        // Only a new user gets the second dialog.
        assertTrue(app.dialog() == null);
    }

    /** A guest's first launch: the one-tap login's page is closed before its token comes. */
    private Activity closeTheOneTapPage(String phone) {
        System.setProperty("umverify.phone", phone);
        // 3600000 ms keeps the token from coming while the page is closed.
        System.setProperty("umverify.delay", "3600000");
        app.launch();
        app.click(R.id.action_yes);
        assertTrue(app.follow() instanceof UmLoginActivityAQ);
        app.click(R.id.tv_close);
        // The delay is cleared once the page is closed, so later logins in the test complete at
        // once.
        System.clearProperty("umverify.delay");
        Activity main = app.follow();
        assertTrue(main instanceof AqMainActivityAQ);
        return main;
    }

    /**
     * Returns the last tab whose title uses color_theme, or -1 if none does; it depends on that
     * color marking only the selected tab.
     */
    private static int selectedTab(RecyclerView bar) {
        int selected = -1;
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = bar.getChildAt(i).findViewById(R.id.item_main_bottom_tab_title);
            if (title.getCurrentTextColor() == bar.getContext().getColor(R.color.color_theme)) selected = i;
        }
        return selected;
    }

    private static View home(Activity main) {
        return AppDriver.fragment(main, ShouYeFragmentAq.class).getView();
    }

    /**
     * setDoOutput makes the request a POST with the form as its body. Reading the response makes
     * the request complete, and getInputStream throws on an HTTP error status.
     */
    private static void post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(AppDriver.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().readAllBytes();
    }
}
