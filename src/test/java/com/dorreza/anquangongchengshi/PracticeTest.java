/*
 * Exercises the question-bank practice screens through AppDriver as a user would. It logs in or
 * enters as a guest, opens a chapter by its title, picks options by their text and pages with the
 * next-question button. It then checks colours, the "我的答案" line and whether the analysis is shown
 * on the current page. Server effects are read back through AppDriver.api, as with the collect
 * list and the study ranking, and through the corrections AppDriver.server() recorded. The helpers
 * at the end wrap the steps that repeat.
 */
package com.dorreza.anquangongchengshi;

import static com.dorreza.anquangongchengshi.AppDriver.api;
import static com.dorreza.anquangongchengshi.AppDriver.color;
import static com.dorreza.anquangongchengshi.AppDriver.text;
import static com.dorreza.anquangongchengshi.AppDriver.textColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamRandomActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Chapter practice and random practice, from the question-bank tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PracticeTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own driver and
     * screens.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void chapterPracticeMarksAnswersCollectsCorrectsAndCounts() {
        String phone = AppDriver.newPhone();
        app.loggedIn(phone);
        app.chapter("安全生产单行法律");
        // "/3" is the total part of the question counter, so this chapter holds the three
        // questions worked through below.
        assertTrue(app.shows("/3"));
        // 配伍选择题：第1小题选 B，答案与所选一并显示
        app.choose("B");
        assertTrue(app.pageTexts().contains("我的答案\nB"));
        // Sent while the first page is shown; its ex_id is checked near the end, together with the
        // second correction.
        correction("配伍题有误");
        // 单项选择题：选错时所选标红、答案标绿；解析打开后才显示
        app.click(R.id.exam_next_question);
        app.choose("安全第一、预防为主");
        assertEquals(color(R.color.color_F34548), textColor(app.page(), "安全第一、预防为主"));
        assertEquals(color(R.color.color_00C691), textColor(app.page(), "预防为主、防消结合"));
        assertTrue(app.pageTexts().contains("我的答案\nB"));
        assertFalse(shown(R.id.exam_analyze_content_group));
        app.clickText("查看解析");
        assertTrue(shown(R.id.exam_analyze_content_group) && app.shows("关闭解析"));
        // 多项选择题：选 A、B、C 后确定
        app.click(R.id.exam_next_question);
        app.choose("落实消防安全责任制", "按照标准配置消防设施、器材", "保障疏散通道、安全出口畅通", "确定");
        assertTrue(app.pageTexts().contains("我的答案\nA,B,C"));
        assertFalse(app.pageTexts().contains("确定"));
        // 收藏与纠错作用于正显示的题（第3题，id 7）
        app.click(R.id.view_collect);
        // qtype=0 asks for every question type, so the list holds just the one starred question.
        assertEquals("[7]", ids(api("api/collect/list?qtype=0")).toString());
        correction("多选题有误");
        List<JsonObject> sent = AppDriver.server().corrections();
        // The last two corrections are this test's two, in order: the first page's question has id
        // 5 and the third page's has id 7.
        assertEquals(5, sent.get(sent.size() - 2).get("ex_id").getAsInt());
        assertEquals(7, sent.get(sent.size() - 1).get("ex_id").getAsInt());
        // 离开时上传做题统计：3 题
        app.leave();
        assertEquals("3", studied(phone));
    }

    @Test
    public void aMultipleChoicePageInTheScreenSurvivesItsRecreation() {
        app.loggedIn();
        app.chapter("安全生产单行法律");
        app.click(R.id.exam_next_question);
        app.click(R.id.exam_next_question); // 多项选择题
        app.screens.get(app.screens.size() - 1).recreate(); // e.g. the phone turned
        app.settle();
        assertTrue(app.current() instanceof ChapterActivityAQ && app.shows("安全生产单行法律") && app.shows("/3"));
    }

    @Test
    public void randomPracticeLoadsTheNextBatchAtTheEnd() {
        app.loggedIn();
        app.click(R.id.exam_suiji);
        assertTrue(app.follow() instanceof AqExamRandomActivityAQ);
        assertTrue(app.texts().containsAll(List.of("安全生产法律法规", "安全生产管理", "安全生产技术基础")));
        app.clickText("开始练习");
        Activity a = app.follow();
        assertTrue(a instanceof ChapterActivityAQ && app.shows("随机练习"));
        ViewPager pager = a.findViewById(R.id.viewPager);
        int pages = pager.getAdapter().getCount();
        // 末页是复制的最后一题，不计入题数
        assertEquals("/" + (pages - 1), text(a, R.id.subject_number_all));
        // Clicking pages - 1 times from the first page lands on the copied last page; with 20
        // questions there are 21 pages and 20 clicks. Reaching that page brings a new batch, and
        // the pager is back at page 0.
        for (int i = 1; i < pages; i++) app.click(R.id.exam_next_question);
        assertEquals("再次为您随机抽取20道练习题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1", text(a, R.id.subject_number));
    }

    @Test
    public void comprehensiveAndCaseQuestionsAndTheFirstPickCounts() {
        String phone = AppDriver.newPhone();
        app.loggedIn(phone);
        app.chapter("安全生产管理制度");
        // 综合分析选择题：单选小题选错即标出；多选小题确定前只标所选
        app.choose("较大事故");
        assertTrue(app.pageTexts().contains("我的答案\nB"));
        assertEquals(color(R.color.color_F34548), textColor(app.page(), "较大事故"));
        app.choose("全员安全生产责任制");
        assertEquals(color(R.color.color_theme), textColor(app.page(), "全员安全生产责任制"));
        assertEquals(color(R.color.color_333333), textColor(app.page(), "隐患排查治理制度"));
        app.choose("确定");
        assertTrue(app.pageTexts().contains("我的答案\nA"));
        // 综合分析题：解析随“查看解析”开关
        app.click(R.id.exam_next_question);
        // This page type shows its analysis in analysis_group, not exam_analyze_content_group.
        assertFalse(shown(R.id.analysis_group));
        app.clickText("查看解析");
        assertTrue(shown(R.id.analysis_group));
        app.leave();
        // 两道小题各计一次：多选小题在确定时计入，不在每次点选时
        assertEquals("2", studied(phone));
        // 单项选择题只认第一次所选
        app.chapter("安全生产法");
        app.choose("以人为本、安全发展", "安全第一、预防为主、综合治理");
        assertTrue(app.pageTexts().contains("我的答案\nB"));
        assertEquals(color(R.color.color_F34548), textColor(app.page(), "以人为本、安全发展"));
    }

    @Test
    public void theStarCollectsAndUncollectsOnTheServer() {
        app.loggedIn();
        Activity a = app.chapter("安全生产法");
        app.click(R.id.view_collect);
        assertEquals("[1]", ids(api("api/collect/list?qtype=0")).toString());
        // The star's picture follows the collect state: ic_chapter_collect once collected and
        // ic_chapter_collect_un after the second click.
        assertEquals(R.mipmap.ic_chapter_collect, star(a));
        app.click(R.id.view_collect);
        assertEquals("[]", ids(api("api/collect/list?qtype=0")).toString());
        assertEquals(R.mipmap.ic_chapter_collect_un, star(a));
    }

    @Test
    public void aGuestIsAskedToLogInAtTheThirdAndFifthQuestionAndToCollectOrSeeAnalyses() {
        assertTrue(app.startAsGuest() instanceof AqMainActivityAQ);
        assertFalse(AqMMKVUtils.isLogin());
        assertTrue(app.shows("登录即可查看更多章节"));
        Activity a = app.chapter("安全生产法");
        app.click(R.id.view_collect);
        assertTrue(app.shows("登录即可收藏"));
        app.clickText("取消");
        app.clickText("查看解析");
        assertTrue(app.shows("登录即可查看解析"));
        app.clickText("取消");
        // Counting from the first question, this click shows the second with no prompt, and the
        // next shows the third with the prompt. After 继续做题, two more clicks reach the fifth and
        // prompt again, and 暂不登录 then closes the practice screen.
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

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private boolean shown(int id) {
        return app.page().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The picture the star shows. */
    private static int star(Activity a) {
        // Robolectric's shadow records the resource id a drawable was created from, so the star
        // can be compared with mipmap ids.
        return shadowOf(((android.widget.ImageView) a.findViewById(R.id.view_collect)).getDrawable()).getCreatedFromResId();
    }

    /** "纠错" in the more-popup, sent with this text. */
    private void correction(String text) {
        // The ex_id sent is that of the page shown when the popup opens, so call this on the page
        // to be corrected.
        app.more(R.id.popup_error_correction);
        ((TextView) app.root().findViewById(R.id.dialog_input_content)).setText(text);
        app.click(R.id.dialog_button);
    }

    /** The number of questions the server's ranking counts for this user. */
    private static String studied(String phone) {
        // Masks the number as AqServer's ranking does: the first three characters, four stars,
        // then everything from index 7. An 11-digit number therefore keeps seven digits visible.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        for (JsonElement e : api("api/study/ranking").getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("nickname").getAsString().equals(masked)) return row.get("study_question_num").getAsString();
        }
        // AqServer's ranking leaves out users whose summed total is zero, so a user with nothing
        // counted gives null here.
        return null;
    }

    private static List<Integer> ids(JsonObject response) {
        List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement e : response.getAsJsonObject("data").getAsJsonArray("list")) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }
}
