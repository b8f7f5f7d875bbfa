/*
 * Robolectric tests of the mine tab and the screens it opens: the masked number in the header, the
 * rows and where they lead, a guest sent to the login, the settings' cache size and clearing,
 * logout, account cancellation and feedback. AppDriver logs in or starts as a guest and switches
 * to tab 3. The static next peeks at the next started intent, so most rows are checked without
 * opening them. oneTapLogin sets umverify.phone only for as long as the login the app opened
 * takes, and the feedback test reads what arrived through the server's feedbacks list.
 */
package com.dorreza.anquangongchengshi;

import static com.dorreza.anquangongchengshi.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.main.ui.WdFragmentAq;
import com.dorreza.anquangongchengshi.tiku.AqExamCollectActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamErrorActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamPapersActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.wode.ui.AboutUsActivityAQ;
import com.dorreza.anquangongchengshi.wode.ui.FeedbackActivityAQ;
import com.dorreza.anquangongchengshi.wode.ui.SettingActivityAQ;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import aqserver.AqServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final AppDriver app = new AppDriver();
    private final AqServer server = AppDriver.server();

    @Test
    public void theMineTabShowsTheMaskedNumberAndOpensItsRows() {
        String phone = AppDriver.newPhone();
        app.loggedIn(phone);
        View mine = app.tab(3, WdFragmentAq.class);
        // The header keeps the first three and the last four digits: 13912345678 shows as
        // 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), header(mine));
        app.tap(mine, "试题收藏");
        assertEquals(AqExamCollectActivityAQ.class.getName(), next().getComponent().getClassName());
        app.tap(mine, "错题本");
        assertEquals(AqExamErrorActivityAQ.class.getName(), next().getComponent().getClassName());
        app.tap(mine, "做题记录");
        assertEquals(AqExamPapersActivityAQ.class.getName(), next().getComponent().getClassName());
        app.tap(mine, "问题反馈");
        assertEquals(FeedbackActivityAQ.class.getName(), next().getComponent().getClassName());
        app.tap(mine, "隐私政策");
        // The policy and agreement rows open a web page on a bundled asset, passed as WEB_URL.
        assertEquals("file:///android_asset/PrivacyPolicy.html", next().getStringExtra("WEB_URL"));
        app.tap(mine, "用户协议");
        assertEquals("file:///android_asset/RegistrAgreement.html", next().getStringExtra("WEB_URL"));
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).scrollToPosition(7);
        app.settle();
        app.tap(mine, "联系我们");
        // The contact row shows a dialog, and its call button starts a dial intent.
        app.click(R.id.dialog_call_phone);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aGuestIsSentToTheLoginAndComesBackLoggedIn() {
        String phone = AppDriver.newPhone();
        Activity main = app.startAsGuest();
        View mine = app.tab(3, WdFragmentAq.class);
        assertEquals("登录/注册", header(mine));
        app.tap(mine, "试题收藏");
        // A guest's tap on a row starts the login instead of the row's screen.
        assertEquals(UmLoginActivityAQ.class.getName(), next().getComponent().getClassName());

        System.setProperty("umverify.phone", phone);
        // A 60000 ms delay keeps the token from coming before the page is closed.
        System.setProperty("umverify.delay", "60000");
        try {
            // The one-tap page's close button leaves the login as it was.
            mine.findViewById(R.id.mine_group).performClick();
            Activity login = app.follow();
            assertTrue(login instanceof UmLoginActivityAQ);
            app.click(R.id.tv_close);
            // Closing finishes the one-tap page without storing a login.
            assertTrue(login.isFinishing());
            assertFalse(AqMMKVUtils.isLogin());

            // With no delay the second tap's login completes, and the app returns to the main
            // screen.
            System.clearProperty("umverify.delay");
            mine.findViewById(R.id.mine_group).performClick();
            app.await("the login", () -> app.follow() == main);
        } finally {
            // Both properties are cleared even when an assertion fails, so they cannot reach other
            // tests.
            System.clearProperty("umverify.phone");
            System.clearProperty("umverify.delay");
        }
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), header(mine));
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenAboutUs() throws IOException {
        Activity main = app.loggedIn();
        // One MiB of zeros in a cache subdirectory, so the settings show a known size.
        File cached = new File(main.getCacheDir(), "pages/page.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        settings(app.tab(3, WdFragmentAq.class));
        // 1048576 bytes are shown as 1.0MB; the visible texts become the failure message.
        assertTrue(app.texts().toString(), app.shows("1.0MB"));
        app.clickText("清除缓存");
        assertFalse(cached.exists());
        // Clearing deletes files in subdirectories too and resets the shown size.
        assertTrue(app.texts().toString(), app.shows("0.0Byte"));
        app.clickText("关于我们");
        assertTrue(app.follow() instanceof AboutUsActivityAQ);
        assertTrue(app.shows("用户协议") && app.shows("隐私政策"));
    }

    @Test
    public void loggingOutAndCancellingTheAccountEndTheSession() {
        String phone = AppDriver.newPhone();
        app.loggedIn(phone);
        View mine = app.tab(3, WdFragmentAq.class);
        Activity settings = settings(mine);
        app.click(R.id.sign_out);
        assertTrue(app.shows("是否退出当前账号？"));
        app.click(R.id.dialog_confirm);
        assertFalse(AqMMKVUtils.isLogin());
        // Confirming the logout clears the login, closes the settings and resets the header.
        assertTrue(settings.isFinishing());
        assertEquals("登录/注册", header(mine));
        // Logout starts the login with TYPE 1, unlike the guest redirects, which pass 0.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("TYPE", 0));

        oneTapLogin(phone);
        // The number is known to the server by now, so it is not new.
        assertEquals(0, AqMMKVUtils.getLoginData().getIs_new());
        settings = settings(mine);
        app.clickText("注销账户");
        // The dialog's left button, labelled "确认", cancels the account.
        app.click(R.id.dialog_cancel);
        assertFalse(AqMMKVUtils.isLogin());
        assertTrue(settings.isFinishing());
        // Cancelling also closes the settings and opens the one-tap login.
        assertEquals(UmLoginActivityAQ.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());

        // The server no longer knows the number: it comes back as a new user.
        oneTapLogin(phone);
        assertEquals(1, AqMMKVUtils.getLoginData().getIs_new());
    }

    @Test
    public void feedbackReachesTheServerButAnEmptyTextSendsNothing() {
        String phone = AppDriver.newPhone();
        app.loggedIn(phone);
        app.tap(app.tab(3, WdFragmentAq.class), "问题反馈");
        Activity feedback = app.follow();
        // Feedback sent before this point, so only what this test sends is counted.
        int sent = server.feedbacks().size();
        ((EditText) feedback.findViewById(R.id.phone)).setText("13912345678");
        app.click(R.id.feedback_button);
        // A contact alone is refused locally: nothing reaches the server and the screen stays
        // open.
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.feedbacks().size());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.content)).setText("第3题答案有误");
        app.click(R.id.feedback_button);
        assertTrue(feedback.isFinishing());
        JsonObject last = server.feedbacks().get(server.feedbacks().size() - 1);
        assertEquals("第3题答案有误", last.get("content").getAsString());
        assertEquals("13912345678", last.get("contact").getAsString());
        // The server also receives the logged-in number, apart from the contact typed in the form.
        assertEquals(phone, last.get("mobile").getAsString());
    }

    private static String header(View mine) {
        return AppDriver.text(mine, R.id.mine_phone);
    }

    /**
     * Opens the settings through the gear in the mine tab's title and returns that screen.
     */
    private Activity settings(View mine) {
        mine.findViewById(R.id.view_title_setting).performClick();
        Activity settings = app.follow();
        assertTrue(settings instanceof SettingActivityAQ);
        return settings;
    }

    /** The login the app opened, answered by this device's one-tap number. */
    private void oneTapLogin(String phone) {
        System.setProperty("umverify.phone", phone);
        try {
            // Polls until the app is back on the main screen with a stored login; the property is
            // cleared even on timeout.
            app.await("the login", () -> app.follow() instanceof AqMainActivityAQ && AqMMKVUtils.isLogin());
        } finally {
            System.clearProperty("umverify.phone");
        }
    }
}
