package com.dorreza.anquangongchengshi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.anquangongchengshi.tiku.AqStartTheExamActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ui.ExaminationItemFragmentAq;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import aqserver.AqServer;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    /** startLoggedIn, past the greeting a new user may get (an earlier test's main screen may greet them too). */
    public Activity loggedIn(String phone) {
        Activity main = startLoggedIn(phone);
        if (dialog() != null) clickText("以后再说");
        return main;
    }

    public Activity loggedIn() {
        return loggedIn(newPhone());
    }

    /** A guest's first launch: accept, and back out of the login it opens; ends on the main screen, its prompt closed. */
    public Activity startAsGuest() {
        launch();
        click(R.id.action_yes);
        follow();
        click(R.id.view_back);
        Activity main = follow();
        click(R.id.dialog_close);
        return main;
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
        while ((next = next()) != null) {
            if (next.getComponent() != null) start(next);
        }
        return current();
    }

    /** The next screen the app asked for, not started. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Back from the top screen, which Android then stops and destroys, to the one below, which it resumes. */
    public void leave() {
        click(R.id.view_back);
        screens.get(screens.size() - 1).pause().stop().destroy();
        for (ActivityController<? extends Activity> c : screens) if (c.get() == current()) c.pause().resume();
        settle();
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

    /** Runs the steps with this interceptor in front of the app's requests, then gives the app its own client back. */
    public static void intercepting(Interceptor interceptor, Runnable steps) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(interceptor).build());
        try {
            steps.run();
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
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
        tap(root(), text);
    }

    /** Taps the text inside this view, or the nearest clickable view around it. */
    public void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static int textColor(View root, String text) {
        return ((TextView) find(root, text)).getCurrentTextColor();
    }

    public static int color(int res) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    /** What Glide was asked to load into the view. */
    public static String glideModel(View view) {
        return String.valueOf(view.getTag(R.id.glide_custom_view_target_tag));
    }

    /** The screen's fragments and, after them, theirs. */
    public static List<Fragment> fragments(Activity a) {
        List<Fragment> out = new ArrayList<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        for (int i = 0; i < out.size(); i++) out.addAll(out.get(i).getChildFragmentManager().getFragments());
        return out;
    }

    public static Fragment fragment(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : fragments(a)) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the main screen's bottom tab at this place; returns the view of its page, a fragment of this type. */
    public View tab(int index, Class<? extends Fragment> type) {
        Activity main = current();
        ((RecyclerView) main.findViewById(R.id.main_Bottom_RecyclerView)).getChildAt(index).performClick();
        settle();
        return fragment(main, type).getView();
    }

    /** Opens a second-level chapter of the question-bank tab's chapter page. */
    public Activity chapter(String name) {
        clickText(name);
        Activity a = follow();
        assertTrue(a instanceof ChapterActivityAQ && shows(name));
        return a;
    }

    /** The paper grid of this page of the question-bank tab; its first tab is showing. */
    public Fragment papers(String page) {
        clickText("题库");
        clickText(page);
        for (Fragment f : fragments(current())) if (f instanceof ExaminationItemFragmentAq && f.isResumed()) return f;
        throw new AssertionError("no paper grid");
    }

    /** Opens the mock paper at this place of the grid and starts it from its start screen, which shows these texts. */
    public Activity startPaper(int position, String... shown) {
        RecyclerView grid = papers("模拟考试").getView().findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        assertTrue(follow() instanceof AqStartTheExamActivityAQ);
        assertTrue(texts().containsAll(List.of(shown)) && shows("开始做题"));
        click(R.id.mack_info_button);
        return follow();
    }

    /** The question page showing now on the top screen, a practice's or an exam's. */
    public View page() {
        ViewPager pager = current().findViewById(R.id.exam_view_pager);
        if (pager == null) pager = current().findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    public List<String> pageTexts() {
        return texts(page());
    }

    /** Taps an option (or "确定") on the question page showing now. */
    public void choose(String... texts) {
        for (String t : texts) tap(page(), t);
    }

    /** Taps this item of the question screen's "more" popup. */
    public void more(int item) {
        click(R.id.view_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        settle();
    }

    /** The server's answer to a GET of this path, asked with the logged-in user's token. */
    public static JsonObject api(String path) {
        Request request = new Request.Builder().url(server().baseUrl() + path)
                .header("token", AqMMKVUtils.getLoginData().getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() != 200) throw new AssertionError(path + " answered " + response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
