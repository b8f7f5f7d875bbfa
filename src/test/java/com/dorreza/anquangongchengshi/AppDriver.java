package com.dorreza.anquangongchengshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import aqserver.AqServer;

/**
 * Plays the user and Android's part for the tests and the start command: starts the backend of stubs/ once,
 * starts the app from its launcher, follows the screens it opens, reads what they show and taps on them.
 */
public class AppDriver {

    private static AqServer server;

    /** The backend, started once on a free port; AqAPI.BASE_URL is pointed at it before the app loads. */
    public static synchronized AqServer server() {
        if (server == null) {
            try {
                server = AqServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("aq.base_url", server.baseUrl());
        }
        return server;
    }

    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** The screens of the previous test, closed when the next one starts so they stop observing its events. */
    private static List<ActivityController<? extends Activity>> previous = new ArrayList<>();

    public AppDriver() {
        server();
        for (ActivityController<? extends Activity> c : previous) {
            try {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen of an earlier test that can no longer be closed cleanly
            }
        }
        previous = screens;
    }

    private static int users;

    /** A phone number the server has not seen yet. */
    public static synchronized String newPhone() {
        return String.format("1390000%04d", ++users);
    }

    /** A new user's first launch: accept the agreement and log in with the one-tap login; ends on the main screen. */
    public Activity startLoggedIn(String phone) {
        System.setProperty("umverify.phone", phone);
        try {
            launch();
            click(R.id.action_yes);
            await("the main screen", () -> follow() instanceof com.dorreza.anquangongchengshi.main.AqMainActivityAQ);
        } finally {
            System.clearProperty("umverify.phone");
        }
        return current();
    }

    /** Starts the launcher activity, as Android does after creating the manifest's application. */
    public Activity launch() {
        return start(new Intent(RuntimeEnvironment.getApplication(), AQSplashActivity.class));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            screens.add(controller);
            controller.setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts every activity the app asked for since the last call; returns the top one. */
    public Activity follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) start(next);
        }
        return current();
    }

    /** Whether a screen of this type was opened. */
    public boolean opened(Class<? extends Activity> type) {
        for (ActivityController<? extends Activity> c : screens) if (type.isInstance(c.get())) return true;
        return false;
    }

    /** The top activity that is still open. */
    public Activity current() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** Runs the main thread until the app's requests are answered and nothing is left to do. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean idle = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            quiet = idle ? quiet + 1 : 0;
            if (!idle) sleep(10);
        }
    }

    public void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            settle();
            if (condition.getAsBoolean()) return;
            sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what + "; screen shows " + texts());
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The dialog on top of the screen, if one is showing. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The root the user sees: the showing dialog, else the top activity. */
    public View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out, false);
        return out;
    }

    /** The texts inside the window, as the user sees them (without a pager's other pages). */
    public List<String> screenTexts() {
        List<String> out = new ArrayList<>();
        collect(root(), out, true);
        return out;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, false);
        return out;
    }

    /** Whether the user can see the view: shown and not paged or scrolled out of its window. */
    private static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static void collect(View view, List<String> out, boolean inWindow) {
        if (view.getVisibility() != View.VISIBLE || inWindow && !onScreen(view)) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, inWindow);
        }
    }

    public boolean shows(String text) {
        for (String t : texts()) if (t.contains(text)) return true;
        return false;
    }

    /** Taps the view with this id on the dialog or screen on top. */
    public void click(int id) {
        View v = root().findViewById(id);
        if (v == null) throw new AssertionError("no view " + id + " on " + texts());
        v.performClick();
        settle();
    }

    /** Taps the visible text, or the nearest clickable view around it. */
    public void clickText(String text) {
        View v = find(root(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + texts());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The visible view with this text, one inside the window first (a pager's other pages are visible too). */
    public static View find(View view, String text) {
        View f = find(view, text, true);
        return f != null ? f : find(view, text, false);
    }

    private static View find(View view, String text, boolean inWindow) {
        if (view.getVisibility() != View.VISIBLE || inWindow && !onScreen(view)) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text, inWindow);
                if (f != null) return f;
            }
        }
        return null;
    }
}
