package com.dorreza.anquangongchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamRandomActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Chapter practice and random practice (issue 7), from the question-bank tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PracticeTest {

    @Test
    public void chapterPracticeMarksAnswersCollectsCorrectsAndCounts() {
        AppDriver app = new AppDriver();
        String phone = login(app);
        Activity a = chapter(app, "安全生产单行法律");
        assertTrue(app.shows("/3"));
        // 配伍选择题：第1小题选 B，答案与所选一并显示
        tap(app, page(a), "B");
        assertTrue(texts(a).contains("我的答案\nB"));
        correction(app, "配伍题有误");
        // 单项选择题：选错时所选标红、答案标绿；解析打开后才显示
        app.click(R.id.exam_next_question);
        tap(app, page(a), "安全第一、预防为主");
        assertEquals(color(R.color.color_F34548), textColor(a, "安全第一、预防为主"));
        assertEquals(color(R.color.color_00C691), textColor(a, "预防为主、防消结合"));
        assertTrue(texts(a).contains("我的答案\nB"));
        assertFalse(shown(a, R.id.exam_analyze_content_group));
        app.clickText("查看解析");
        assertTrue(shown(a, R.id.exam_analyze_content_group) && app.shows("关闭解析"));
        // 多项选择题：选 A、B、C 后确定
        app.click(R.id.exam_next_question);
        for (String t : new String[]{"落实消防安全责任制", "按照标准配置消防设施、器材", "保障疏散通道、安全出口畅通", "确定"}) tap(app, page(a), t);
        assertTrue(texts(a).contains("我的答案\nA,B,C"));
        assertFalse(texts(a).contains("确定"));
        // 收藏与纠错作用于正显示的题（第3题，id 7）
        app.click(R.id.view_collect);
        assertEquals("[7]", ids(api("api/collect/list?qtype=0")).toString());
        correction(app, "多选题有误");
        List<JsonObject> sent = AppDriver.server().corrections();
        assertEquals(5, sent.get(sent.size() - 2).get("ex_id").getAsInt());
        assertEquals(7, sent.get(sent.size() - 1).get("ex_id").getAsInt());
        // 离开时上传做题统计：3 题
        leave(app);
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        boolean counted = false;
        for (JsonElement e : api("api/study/ranking").getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject row = e.getAsJsonObject();
            counted |= row.get("nickname").getAsString().equals(masked) && row.get("study_question_num").getAsString().equals("3");
        }
        assertTrue(counted);
    }

    @Test
    public void randomPracticeLoadsTheNextBatchAtTheEnd() {
        AppDriver app = new AppDriver();
        login(app);
        app.click(R.id.exam_suiji);
        assertTrue(app.follow() instanceof AqExamRandomActivityAQ);
        assertTrue(app.texts().containsAll(List.of("安全生产法律法规", "安全生产管理", "安全生产技术基础")));
        app.clickText("开始练习");
        Activity a = app.follow();
        assertTrue(a instanceof ChapterActivityAQ && app.shows("随机练习"));
        ViewPager pager = a.findViewById(R.id.viewPager);
        int pages = pager.getAdapter().getCount();
        // 末页是复制的最后一题，不计入题数
        assertEquals("/" + (pages - 1), label(a, R.id.subject_number_all));
        for (int i = 1; i < pages; i++) app.click(R.id.exam_next_question);
        assertEquals("再次为您随机抽取20道练习题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1", label(a, R.id.subject_number));
    }

    @Test
    public void comprehensiveAndCaseQuestionsAndTheFirstPickCounts() {
        AppDriver app = new AppDriver();
        login(app);
        Activity a = chapter(app, "安全生产管理制度");
        // 综合分析选择题：单选小题选错即标出；多选小题确定前只标所选
        tap(app, page(a), "较大事故");
        assertTrue(texts(a).contains("我的答案\nB"));
        assertEquals(color(R.color.color_F34548), textColor(a, "较大事故"));
        tap(app, page(a), "全员安全生产责任制");
        assertEquals(color(R.color.color_theme), textColor(a, "全员安全生产责任制"));
        assertEquals(color(R.color.color_333333), textColor(a, "隐患排查治理制度"));
        tap(app, page(a), "确定");
        assertTrue(texts(a).contains("我的答案\nA"));
        // 综合分析题：解析随“查看解析”开关
        app.click(R.id.exam_next_question);
        assertFalse(shown(a, R.id.analysis_group));
        app.clickText("查看解析");
        assertTrue(shown(a, R.id.analysis_group));
        leave(app);
        // 单项选择题只认第一次所选
        a = chapter(app, "安全生产法");
        tap(app, page(a), "以人为本、安全发展");
        tap(app, page(a), "安全第一、预防为主、综合治理");
        assertTrue(texts(a).contains("我的答案\nB"));
        assertEquals(color(R.color.color_F34548), textColor(a, "以人为本、安全发展"));
    }

    @Test
    public void theStarCollectsAndUncollectsOnTheServer() {
        AppDriver app = new AppDriver();
        login(app);
        Activity a = chapter(app, "安全生产法");
        app.click(R.id.view_collect);
        assertEquals("[1]", ids(api("api/collect/list?qtype=0")).toString());
        assertEquals(R.mipmap.ic_chapter_collect, star(a));
        app.click(R.id.view_collect);
        assertEquals("[]", ids(api("api/collect/list?qtype=0")).toString());
        assertEquals(R.mipmap.ic_chapter_collect_un, star(a));
    }

    @Test
    public void aGuestIsAskedToLogInAtTheThirdAndFifthQuestionAndToCollectOrSeeAnalyses() {
        AppDriver app = new AppDriver();
        System.setProperty("umverify.delay", "100000000");
        try {
            app.launch();
            app.click(R.id.action_yes);
            app.follow();
            app.click(R.id.view_back);
        } finally {
            System.clearProperty("umverify.delay");
        }
        assertTrue(app.follow() instanceof AqMainActivityAQ);
        app.click(R.id.dialog_close);
        assertFalse(AqMMKVUtils.isLogin());
        assertTrue(app.shows("登录即可查看更多章节"));
        Activity a = chapter(app, "安全生产法");
        app.click(R.id.view_collect);
        assertTrue(app.shows("登录即可收藏"));
        app.clickText("取消");
        app.clickText("查看解析");
        assertTrue(app.shows("登录即可查看解析"));
        app.clickText("取消");
        app.click(R.id.exam_next_question);
        assertTrue(app.dialog() == null);
        app.click(R.id.exam_next_question);
        assertTrue(app.shows("登录即可解锁全部试题"));
        app.clickText("继续做题");
        app.click(R.id.exam_next_question);
        app.click(R.id.exam_next_question);
        assertTrue(app.shows("登录即可解锁全部试题"));
        app.clickText("暂不登录");
        assertTrue(a.isFinishing());
    }

    /** A new user logs in and puts off the welcome prompt; returns the phone number. */
    private static String login(AppDriver app) {
        String phone = AppDriver.newPhone();
        app.startLoggedIn(phone);
        if (app.dialog() != null) app.clickText("以后再说");
        return phone;
    }

    /** Opens a second-level chapter of the question-bank tab's chapter page. */
    private static Activity chapter(AppDriver app, String name) {
        app.clickText(name);
        Activity a = app.follow();
        assertTrue(a instanceof ChapterActivityAQ && app.shows(name));
        return a;
    }

    private static View page(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static List<String> texts(Activity a) {
        return AppDriver.texts(page(a));
    }

    private static boolean shown(Activity a, int id) {
        return page(a).findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void tap(AppDriver app, View root, String text) {
        View v = AppDriver.find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        app.settle();
    }

    /** The picture the star shows. */
    private static int star(Activity a) {
        return shadowOf(((android.widget.ImageView) a.findViewById(R.id.view_collect)).getDrawable()).getCreatedFromResId();
    }

    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int textColor(Activity a, String text) {
        return ((TextView) AppDriver.find(page(a), text)).getCurrentTextColor();
    }

    private static int color(int res) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    /** "纠错" in the more-popup, sent with this text. */
    private static void correction(AppDriver app, String text) {
        app.click(R.id.view_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_error_correction).performClick();
        app.settle();
        ((TextView) app.root().findViewById(R.id.dialog_input_content)).setText(text);
        app.click(R.id.dialog_button);
    }

    /** Back from the practice screen, which Android then stops and destroys. */
    private static void leave(AppDriver app) {
        app.click(R.id.view_back);
        app.screens.get(app.screens.size() - 1).pause().stop().destroy();
        app.settle();
    }

    private static List<Integer> ids(JsonObject response) {
        List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement e : response.getAsJsonObject("data").getAsJsonArray("list")) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    /** The server's answer for the logged-in user. */
    private static JsonObject api(String path) {
        Request request = new Request.Builder().url(AppDriver.server().baseUrl() + path)
                .header("token", AqMMKVUtils.getLoginData().getToken()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
