package com.dorreza.anquangongchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.tiku.AqCourseIntroductionActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamCorrectionActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamPapersRecordActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqStartTheExamActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamListAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.dorreza.anquangongchengshi.tiku.ui.ExaminationItemFragmentAq;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void papersPageOnAsTheListIsPulledUpAndALockedPaperOffersTheCourse() {
        Activity main = login();
        Fragment papers = papers(main, "模拟考试");
        assertTrue(AppDriver.texts(papers.getParentFragment().getView()).containsAll(Arrays.asList("安全生产法律法规", "安全生产管理", "安全生产技术基础")));
        RecyclerView grid = papers.getView().findViewById(R.id.recyclerView);
        assertEquals(6, grid.getAdapter().getItemCount());
        ((SmartRefreshLayout) papers.getView().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        app.await("the next page", () -> grid.getAdapter().getItemCount() == 7);
        assertEquals("安全生产法律法规模拟试卷（七）", ((ExamListAdapter) grid.getAdapter()).getData().get(6).getPapers_title());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // 试卷（二）, locked
        Activity intro = app.follow();
        assertTrue(intro instanceof AqCourseIntroductionActivityAQ);
        ImageView image = intro.findViewById(R.id.item_long_image);
        app.await("the course image", () -> image.getDrawable() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        app.click(R.id.action_zixun);
        Intent call = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void aTimedExamIsAnsweredSubmittedAndReportedWithTheServersScore() {
        Activity main = login();
        Activity exam = startPaper(main);
        assertTrue(app.shows("2:29:5"));
        tap("安全第一、预防为主、综合治理"); // index_1 right
        app.click(R.id.exam_next_question);
        for (String t : new String[]{"组织或者参与拟订安全生产规章制度", "组织或者参与安全生产教育和培训", "督促落实重大危险源的安全管理措施", "检查本单位的安全生产状况", "确定"}) tap(t);
        jump(exam, "10"); // the last question, from the answer sheet
        tap("间接"); // index_9 wrong
        app.click(R.id.exam_submit);
        assertTrue(app.shows("您还有6道题没做"));
        app.clickText("确定");
        Activity report = app.follow();
        assertTrue(report instanceof AqExamCorrectionActivityAQ);
        assertTrue(app.texts().containsAll(Arrays.asList("成绩单", "25%", "9", "3", "单项选择题", "1题", "3题")));

        app.click(R.id.error_group);
        assertTrue(app.follow() instanceof AqExamInfoActivityAQ && app.texts().containsAll(Arrays.asList("错误解析", "/5")));
        app.click(R.id.view_back);
        app.click(R.id.all_analysis_group);
        assertTrue(app.follow() instanceof AqExamInfoActivityAQ && app.texts().containsAll(Arrays.asList("全部解析", "/7")));
        app.click(R.id.view_back);
        app.click(R.id.again_make_group);
        assertTrue(app.follow() instanceof AqStartTheExamActivityAQ && app.shows("开始做题"));
    }

    @Test
    public void aSavedAttemptResumesFromTheRecordsAndAFinishedOneOpensItsReport() {
        Activity main = login();
        startPaper(main);
        tap("安全第一、预防为主、综合治理");
        app.click(R.id.view_back);
        assertTrue(app.shows("该试卷暂未做完"));
        app.clickText("保存进度");
        assertTrue(app.follow() == main);

        records(main);
        assertTrue(app.shows("继续做题"));
        app.clickText("继续做题");
        Activity exam = app.follow();
        assertTrue(exam instanceof AqExamInfoActivityAQ);
        app.click(R.id.exam_next_question);
        sheet();
        assertEquals(color(R.color.color_theme), badge("1"));
        app.click(R.id.view_back);
        app.click(R.id.exam_submit);
        app.clickText("确定");
        assertEquals("1", ((TextView) app.follow().findViewById(R.id.exam_writed_count)).getText().toString());

        app.click(R.id.view_back);
        app.click(R.id.view_back); // back to the papers done, and again into the attempts
        app.click(R.id.item_exam_button);
        app.follow();
        app.clickText("查看详情");
        Activity report = app.follow();
        assertTrue(report instanceof AqExamCorrectionActivityAQ && app.texts().containsAll(Arrays.asList("成绩单", "8%")));
    }

    @Test
    public void restoredAnswersKeepTheirNumbersPastASkippedQuestionAndShowOnTheSheet() {
        login();
        Map<String, Object> saved = new LinkedHashMap<>(); // index_1 skipped: no key
        saved.put("index_2", answer("A,B,C,E"));
        saved.put("index_9", answer("A"));
        exam(9000, 0, saved);
        for (int i = 0; i < 3; i++) app.click(R.id.exam_next_question); // page 4: sub-questions 4 to 6
        sheet();
        assertEquals(color(R.color.color_666666), badge("1"));
        assertEquals(color(R.color.color_theme), badge("2"));
        assertEquals(color(R.color.color_666666), badge("3"));
        assertEquals(color(R.color.color_FFFFFF), badge("5"));
        assertEquals(color(R.color.color_theme), badge("10"));
        app.click(R.id.view_back);
        app.click(R.id.exam_submit);
        app.clickText("确定");
        Activity report = app.follow();
        assertEquals("2", ((TextView) report.findViewById(R.id.exam_writed_count)).getText().toString());
        assertTrue(app.shows("25%"));
    }

    @Test
    public void theExamIsHandedInWhenTheCountdownEnds() {
        login();
        Activity exam = exam(3, 1, new LinkedHashMap<>());
        tap("安全第一、预防为主、综合治理");
        assertTrue(app.current() == exam);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        app.settle();
        Activity report = app.follow();
        assertTrue(report instanceof AqExamCorrectionActivityAQ && exam.isFinishing());
        assertEquals("1", ((TextView) report.findViewById(R.id.exam_writed_count)).getText().toString());
    }

    /** A new user on the main screen, past the welcome a new user may get. */
    private Activity login() {
        Activity main = app.startLoggedIn(AppDriver.newPhone());
        if (app.dialog() != null) app.clickText("以后再说");
        return main;
    }

    /** The paper grid of the question bank's page; its first tab is showing. */
    private Fragment papers(Activity main, String page) {
        app.clickText("题库");
        app.clickText(page);
        for (Fragment f : fragments(main)) if (f instanceof ExaminationItemFragmentAq && f.isResumed()) return f;
        throw new AssertionError("no paper grid");
    }

    /** Opens the first mock paper and starts it from its start screen. */
    private Activity startPaper(Activity main) {
        RecyclerView grid = papers(main, "模拟考试").getView().findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.follow() instanceof AqStartTheExamActivityAQ);
        assertTrue(app.texts().containsAll(Arrays.asList("安全生产法律法规模拟试卷（一）", "12分", "150分钟", "开始做题")));
        app.click(R.id.mack_info_button);
        return app.follow();
    }

    /** 我的 → 做题记录 → the first paper's attempts. */
    private Activity records(Activity main) {
        app.clickText("做题记录");
        app.follow();
        assertTrue(app.shows("安全生产法律法规模拟试卷（一）"));
        app.click(R.id.item_exam_button);
        assertTrue(app.follow() instanceof AqExamPapersRecordActivityAQ);
        return app.current();
    }

    /** The exam screen for paper 1, opened with this bean as the program passes it. */
    private Activity exam(int seconds, int isFinish, Map<String, Object> saved) {
        MockInfoBean bean = new MockInfoBean();
        bean.setId(1);
        bean.setTime_length(seconds);
        bean.setIs_finish(isFinish);
        bean.setUser_answer(saved);
        bean.setCache_file(AppDriver.server().baseUrl() + "api/exam/cache_file?paper_id=1");
        AqExamInfoActivityAQ.actionStart(app.current(), AqExamInfoActivityAQ.EXAM_TYPE_MO_NI, 43, bean, false);
        return app.follow();
    }

    private static Map<String, Object> answer(String answer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("answer", answer);
        m.put("result", 1);
        return m;
    }

    private Activity sheet() {
        app.click(R.id.exam_answer_sheet);
        return app.follow();
    }

    /** Taps a badge on the answer sheet and hands its result back to the exam. */
    private void jump(Activity exam, String badge) {
        Activity sheet = sheet();
        app.clickText(badge);
        shadowOf(exam).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        app.settle();
    }

    private int badge(String text) {
        return ((TextView) AppDriver.find(app.root(), text)).getCurrentTextColor();
    }

    private int color(int res) {
        return ContextCompat.getColor(app.current(), res);
    }

    /** Taps an option on the question page showing now. */
    private void tap(String text) {
        View page = null;
        for (Fragment f : fragments(app.current())) if (f.isResumed() && f.getView() != null) page = f.getView();
        View v = AppDriver.find(page, text);
        if (v == null) throw new AssertionError("no " + text + " on " + AppDriver.texts(page));
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        app.settle();
    }

    private static List<Fragment> fragments(Activity a) {
        List<Fragment> out = new ArrayList<>();
        List<Fragment> todo = new ArrayList<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            out.add(f);
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return out;
    }
}
