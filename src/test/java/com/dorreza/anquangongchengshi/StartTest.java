/*
 * Checks the agreement dialog on the splash screen. Accepting opens UmLoginActivityAQ and finishes
 * the splash, and the next launch skips the dialog. Declining finishes the splash, opens nothing,
 * and the dialog comes back at the next launch.
 */
package com.dorreza.anquangongchengshi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksForTheAgreementThenOpensTheLogin() {
        AppDriver app = new AppDriver();
        Activity splash = app.launch();
        assertTrue(app.texts().toString(), app.dialog() != null);
        app.click(R.id.action_yes);
        app.follow();
        assertTrue(app.opened(UmLoginActivityAQ.class));
        assertTrue(splash.isFinishing());

        // The next launch asks no more and goes on to the login at once.
        app.screens.clear();
        app.launch();
        assertTrue(app.dialog() == null);
        app.follow();
        assertTrue(app.opened(UmLoginActivityAQ.class));
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextTime() {
        AppDriver app = new AppDriver();
        Activity splash = app.launch();
        app.click(R.id.action_no);
        assertTrue(splash.isFinishing());
        // follow() gives null here because nothing was opened after declining.
        assertTrue(app.follow() == null);
        app.launch();
        assertTrue(app.dialog() != null);
    }
}
