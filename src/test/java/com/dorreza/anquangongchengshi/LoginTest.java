/*
 * Robolectric tests that drive the app through AppDriver against an AqServer to check its login
 * paths: a one-tap start that lands on the main screen, the SMS form filled with the image code
 * and SMS code the server recorded, the form's own input checks and the server's refusals, and a
 * stored token the server no longer accepts. Every test takes a fresh number from
 * AppDriver.newPhone and reads the stored login back through AqMMKVUtils. The SMS tests go through
 * smsLogin first, which launches the app and accepts the first dialog. The type helper sets a
 * field and then settles, so the app's listeners run before the next click.
 */
package com.dorreza.anquangongchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.login.LoginActivity;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.widgets.AAImageCodeView;
import com.dorreza.anquangongchengshi.wode.ui.SettingActivityAQ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import aqserver.AqServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final AppDriver app = new AppDriver();
    /**
     * The driver's server, read here for the image and SMS codes that the app never shows.
     */
    private final AqServer server = AppDriver.server();

    @Test
    public void oneTapLoginOnFirstLaunchOpensTheMainScreenLoggedIn() {
        String phone = AppDriver.newPhone();
        // startLoggedIn returns the activity the app ends on after the one-tap login.
        assertTrue(app.startLoggedIn(phone) instanceof AqMainActivityAQ);
        // The one-tap screen was on the way, and the SMS form never opened.
        assertTrue(app.opened(UmLoginActivityAQ.class));
        assertFalse(app.opened(LoginActivity.class));
        assertEquals(phone, AqMMKVUtils.getLoginData().getMobile());
        // A number the server has not seen before comes back marked as new.
        assertEquals(1, AqMMKVUtils.getLoginData().getIs_new());
    }

    @Test
    public void withoutANumberTheSmsLoginLogsInWithTheServersCode() {
        String phone = AppDriver.newPhone();
        Activity login = smsLogin();
        type(login, R.id.login_phone, phone);
        app.click(R.id.image_code_view);
        // The click asks for a fresh image code, so the nonce is read only after it.
        String nonce = ((AAImageCodeView) login.findViewById(R.id.image_code_view)).getNonceStr();
        // The code is fetched in the background, so the test waits until the server has a code
        // stored under this nonce.
        app.await("the image code", () -> server.captchaCode(nonce) != null);
        type(login, R.id.login_image_code, server.captchaCode(nonce));
        app.click(R.id.login_send_code);
        // A successful send turns the button into a countdown.
        assertTrue(AppDriver.text(login, R.id.login_send_code).endsWith("s后重新获取"));
        // The SMS code the server last issued for this number.
        type(login, R.id.login_code, server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        app.click(R.id.login_button);
        // follow moves to the newest started activity; the test polls until that is the main
        // screen.
        app.await("the main screen", () -> app.follow() instanceof AqMainActivityAQ);
        assertTrue(login.isFinishing());
        assertEquals(phone, AqMMKVUtils.getLoginData().getMobile());
    }

    @Test
    public void theSmsLoginShowsItsChecksAndTheServersMessages() {
        String phone = AppDriver.newPhone();
        Activity login = smsLogin();
        TextView send = login.findViewById(R.id.login_send_code);
        // This number is rejected by the app's own check, before any request is sent.
        type(login, R.id.login_phone, "12345678901");
        app.click(R.id.login_send_code);
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, phone);
        // A two-character image code fails locally.
        type(login, R.id.login_image_code, "AB");
        app.click(R.id.login_send_code);
        assertEquals("图形验证码输入有误！", ShadowToast.getTextOfLatestToast());
        // This code passes the local check, so the toast that follows is the server's refusal.
        type(login, R.id.login_image_code, "0000");
        app.click(R.id.login_send_code);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // No SMS was issued, and the button kept its label, so no countdown started.
        assertNull(server.lastSmsCode(phone));
        assertEquals("获取验证码", send.getText().toString());

        type(login, R.id.login_code, "1234");
        app.click(R.id.login_button);
        // With the box unticked, a code of the right length is still refused.
        assertEquals("请勾选同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        type(login, R.id.login_code, "123");
        // With the box ticked, a three-digit SMS code fails locally.
        app.click(R.id.login_button);
        assertEquals("验证码输入有误！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_code, "1234");
        app.click(R.id.login_button);
        // Four digits pass the local check but are not the code the server issued.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts stored a login.
        assertFalse(AqMMKVUtils.isLogin());

        // Back from the first launch's login goes on to the main screen as a guest.
        app.click(R.id.view_back);
        assertTrue(app.follow() instanceof AqMainActivityAQ);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOutAndOpensTheLogin() {
        app.startLoggedIn(AppDriver.newPhone());
        // The account is cancelled elsewhere, so the stored token is refused with 401.
        AppDriver.api("api/user/cancellation");
        // Every screen asks the server for the user when it opens; the settings (the mine tab's gear) are refused.
        app.current().findViewById(R.id.view_title_setting).performClick();
        // The refusal sends the app to the SMS login form.
        assertTrue(app.follow() instanceof LoginActivity);
        assertTrue(app.opened(SettingActivityAQ.class));
        assertFalse(AqMMKVUtils.isLogin());
        // The logout also leaves this toast behind.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** First launch without a number for the one-tap login: the SMS login opens. */
    private Activity smsLogin() {
        // The first launch shows a dialog, and its action_yes button continues to the login.
        app.launch();
        app.click(R.id.action_yes);
        Activity login = app.follow();
        // With no one-tap number set, the app falls back to the SMS form.
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /**
     * settle lets the text watchers react before the test clicks anything.
     */
    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        app.settle();
    }
}
