/*
 * Checks the collected-questions list and the error book, both reached from the mine tab, by
 * driving the whole app through AppDriver against the stub backend. Each test logs in first. It
 * then fills a list, either by collecting a question in chapter practice or by submitting a mock
 * paper with wrong or blank answers. It then opens the list and checks its two row buttons:
 * analysis opens the question read-only with the recorded answer, and redo opens it for a fresh
 * answer. Removing the last entry of a list brings up the empty view.
 */
package com.dorreza.anquangongchengshi;

import static com.dorreza.anquangongchengshi.AppDriver.color;
import static com.dorreza.anquangongchengshi.AppDriver.textColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.anquangongchengshi.main.ui.WdFragmentAq;
import com.dorreza.anquangongchengshi.tiku.AqExamCollectActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamCorrectionActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamErrorActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** Collected questions and the error book, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CollectErrorTest {

    /**
     * JUnit 4 builds a new test-class instance for every test method, so each test starts with a
     * driver of its own.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void aQuestionCollectedInPracticeOpensInPreviewAndRedoAndLeavesWhenUncollected() {
        app.loggedIn();
        app.chapter("安全生产单行法律");
        app.click(R.id.exam_next_question);
        app.click(R.id.exam_next_question);
        // The collected question is the third of the chapter, which the list later shows as its
        // single multiple-choice entry.
        app.click(R.id.view_collect);
        app.leave();
        assertTrue(mine("试题收藏") instanceof AqExamCollectActivityAQ);
        assertTrue(app.shows("多项选择题") && app.shows("已收藏题目：1道"));
        // 解析：预选正确答案并打开解析
        app.click(R.id.collect_analysis);
        // The "/1" counter shows that the analysis screen holds only the one collected question.
        assertTrue(app.follow() instanceof ChapterActivityAQ && app.shows("关闭解析") && app.shows("/1"));
        // The saved answer A,B,C is shown, and there is no 确定 text, so this page offers nothing to
        // submit.
        assertTrue(app.pageTexts().contains("我的答案\nA,B,C") && !app.pageTexts().contains("确定"));
        app.leave();
        // 再做：重新作答，取消收藏后列表不再有它
        app.click(R.id.collect_again);
        app.follow();
        // Redo starts blank: the earlier answer A,B,C is not carried over.
        assertTrue(app.shows("查看解析") && !app.pageTexts().contains("我的答案\nA,B,C"));
        app.choose("落实消防安全责任制", "确定");
        assertTrue(app.pageTexts().contains("我的答案\nA"));
        // Tapping collect a second time takes the question out of the collection, so after
        // leaving, the list falls back to its empty view.
        app.click(R.id.view_collect);
        app.leave();
        assertFalse(app.shows("多项选择题"));
        assertTrue(app.shows("暂无数据"));
        // 多于一页的收藏：第二页没载入，回到末页时再要这一页
        for (int id = 1; id <= 11; id++) AppDriver.api("api/collect/add?ex_id=" + id);
        ChapterActivityAQ.actionStartErrorAndCollect(app.current(), ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN, 43, "全部", 0, 11);
        ViewPager pager = app.follow().findViewById(R.id.viewPager);
        // Eight taps from the first question reach the ninth page.
        for (int i = 1; i < 9; i++) app.click(R.id.exam_next_question);
        // The tenth tap runs while every request fails, so the next page cannot arrive then. Going
        // back and forward again has to ask for it anew, and the adapter reaching 11 pages proves
        // that second request loaded it.
        AppDriver.intercepting(chain -> {
            throw new IOException("offline");
        }, () -> app.click(R.id.exam_next_question));
        app.click(R.id.exam_last_question);
        app.click(R.id.exam_next_question);
        assertEquals(11, pager.getAdapter().getCount());
    }

    @Test
    public void wrongAnswersOfASubmittedExamShowInTheErrorBookAndOneIsRemoved() {
        app.loggedIn();
        // 模拟试卷（三）（题 2 单选、6 单选、7 多选、1 单选）交卷：题 6、7 答错
        app.startPaper(2, "安全生产法律法规模拟试卷（三）");
        app.choose("全面");
        app.click(R.id.exam_next_question);
        app.choose("安全第一、预防为主");
        app.click(R.id.exam_next_question);
        app.choose("落实消防安全责任制", "确定");
        app.click(R.id.exam_next_question);
        app.choose("安全第一、预防为主、综合治理");
        // All four questions are answered, so submitting opens the report without a confirmation
        // dialog.
        app.click(R.id.exam_submit);
        assertTrue(app.follow() instanceof AqExamCorrectionActivityAQ);
        app.click(R.id.view_back);
        assertTrue(mine("错题本") instanceof AqExamErrorActivityAQ);
        assertTrue(app.texts().containsAll(List.of("单项选择题", "多项选择题", "已记录错题：1道")));
        // 解析：显示用户当时的错误答案
        app.click(R.id.collect_analysis);
        app.follow();
        // B is the option picked for question 6 in the exam above, and the analysis shows it as
        // the user's answer.
        assertTrue(app.shows("关闭解析") && app.pageTexts().contains("我的答案\nB"));
        app.leave();
        // 再做：重新作答，再从更多里移除这道错题
        app.click(R.id.collect_again);
        app.follow();
        assertFalse(app.pageTexts().contains("我的答案\nB"));
        app.choose("预防为主、防消结合");
        assertTrue(app.pageTexts().contains("我的答案\nA"));
        // The more menu's remove item deletes the error, and a toast confirms it.
        app.more(R.id.popup_remove_error);
        assertEquals("已移除错题", ShadowToast.getTextOfLatestToast());
        app.leave();
        // Only the single-choice row goes, because question 7 is still recorded as a
        // multiple-choice error.
        assertFalse(app.shows("单项选择题"));
        assertTrue(app.shows("多项选择题"));
    }

    @Test
    public void unansweredQuestionsOfAnExamFollowTheAnalysisSwitchAndCaseQuestionsAreMarkedInTheErrorBook() {
        app.loggedIn();
        // 模拟试卷（一）一题未做即交卷：各题以空答案记入错题本
        app.startPaper(0, "安全生产法律法规模拟试卷（一）");
        // Submitting with nothing answered asks for confirmation first, hence the 确定 tap.
        app.click(R.id.exam_submit);
        app.clickText("确定");
        assertTrue(app.follow() instanceof AqExamCorrectionActivityAQ);
        app.click(R.id.view_back);
        mine("错题本");
        // 解析：未答的单选题、配伍题，解析随开关收起、打开
        for (String type : List.of("单项选择题", "配伍选择题")) {
            open(type, R.id.collect_analysis);
            assertTrue(analysisShown());
            app.clickText("关闭解析");
            assertFalse(analysisShown());
            app.clickText("查看解析");
            assertTrue(analysisShown());
            app.leave();
        }
        // 综合分析选择题：解析标出正确答案，再做标出所选
        open("综合分析选择题", R.id.collect_analysis);
        // In the analysis, each option's text colour marks it as the right answer or not.
        assertEquals(color(R.color.color_00C691), textColor(app.page(), "一般事故"));
        assertEquals(color(R.color.color_F34548), textColor(app.page(), "较大事故"));
        assertEquals(color(R.color.color_FF5D65), textColor(app.page(), "职工福利分配制度"));
        app.leave();
        open("综合分析选择题", R.id.collect_again);
        app.choose("较大事故", "全员安全生产责任制");
        // After redo, a picked wrong option and a picked option take different colours.
        assertEquals(color(R.color.color_F34548), textColor(app.page(), "较大事故"));
        assertEquals(color(R.color.color_theme), textColor(app.page(), "全员安全生产责任制"));
    }

    @Test
    public void emptyListsShowTheEmptyView() {
        app.loggedIn();
        mine("试题收藏");
        assertTrue(app.shows("暂无数据"));
        app.click(R.id.view_back);
        mine("错题本");
        assertTrue(app.shows("暂无数据"));
    }

    /** Taps this button on the list's row of this question type and follows to the screen it opens. */
    private void open(String type, int button) {
        // The match is the type label inside a row, so the code climbs to the RecyclerView's
        // direct child to search only that row's buttons.
        View row = AppDriver.find(app.root(), type);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(button).performClick();
        // Settling first lets the work posted by the click run, so follow finds the screen it
        // opened.
        app.settle();
        app.follow();
    }

    /** Whether the analysis at the foot of the question page is shown. */
    private boolean analysisShown() {
        RecyclerView list = app.page().findViewById(R.id.recyclerView);
        // A RecyclerView only holds laid-out children, so the last child is the list's foot only
        // when the whole list fits, which the tall screen set in @Config allows.
        return list.getChildAt(list.getChildCount() - 1).findViewById(R.id.exam_analyze_content_group).getVisibility() == View.VISIBLE;
    }

    /** Taps a row of the mine tab. */
    private Activity mine(String row) {
        // The tab index is 3, and the fragment class lets tab() return the mine fragment to tap
        // in.
        app.tap(app.tab(3, WdFragmentAq.class), row);
        return app.follow();
    }
}
