/*
 * Runs the mock-exam flows end to end through AppDriver and the stub backend. One test loads the
 * papers grid page by page while the second page first fails and then arrives late, and opens the
 * course page behind a locked paper. Others answer, save, resume and submit papers, and check the
 * report, the error and full analyses, and the answer-sheet badge colours. Two tests skip the
 * papers list and open the exam screen straight away, with a bean built as the app would pass it.
 * This lets them set the time limit, the finished flag and the restored answers.
 */
package com.dorreza.anquangongchengshi;

import static com.dorreza.anquangongchengshi.AppDriver.color;
import static com.dorreza.anquangongchengshi.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.tiku.AqCourseIntroductionActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamCorrectionActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamPapersRecordActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqStartTheExamActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamListAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * Texts of the first paper's card, passed to startPaper together with its position.
     */
    private static final String[] PAPER_1 = {"安全生产法律法规模拟试卷（一）", "12分", "150分钟"};

    private final AppDriver app = new AppDriver();

    @Test
    public void papersPageOnAsTheListIsPulledUpAndALockedPaperOffersTheCourse() {
        Activity main = app.loggedIn();
        Fragment papers = app.papers("模拟考试");
        assertTrue(AppDriver.texts(papers.getParentFragment().getView()).containsAll(Arrays.asList("安全生产法律法规", "安全生产管理", "安全生产技术基础")));
        RecyclerView grid = papers.getView().findViewById(R.id.recyclerView);
        // The first page of the grid holds six papers.
        assertEquals(6, grid.getAdapter().getItemCount());
        SmartRefreshLayout layout = papers.getView().findViewById(R.id.smartRefreshLayout);
        // The one-element array lets the lambda count page-2 requests: the first one throws, and
        // every later one sleeps 2 seconds before going on.
        int[] asked = {0}; // page 2 fails once, then comes late
        AppDriver.intercepting(chain -> {
            boolean second = chain.request().url().toString().contains("&page=2");
            if (second && asked[0]++ == 0) throw new IOException("offline");
            if (second) AppDriver.sleep(2000);
            return chain.proceed(chain.request());
        }, () -> {
            layout.autoLoadMore();
            app.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer closes
            layout.autoLoadMore(); // page 2 again, and while it is on its way the screen shows again and asks for page 1
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Pausing and resuming the main screen makes it ask for page 1 again while the late
            // page 2 is still on its way.
            for (ActivityController<? extends Activity> c : app.screens) if (c.get() == main) c.pause().resume();
            app.settle();
        });
        // 7 = the six of page 1 plus one from page 2, so the page-1 reload neither dropped nor
        // doubled the late page.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals("安全生产法律法规模拟试卷（七）", ((ExamListAdapter) grid.getAdapter()).getData().get(6).getPapers_title());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // 试卷（二）, locked
        Activity intro = app.follow();
        assertTrue(intro instanceof AqCourseIntroductionActivityAQ);
        ImageView image = intro.findViewById(R.id.item_long_image);
        // The image loads asynchronously, so the test polls until a drawable is set instead of
        // checking at once.
        app.await("the course image", () -> image.getDrawable() != null);
        // With the permission granted, the consult tap starts an ACTION_CALL intent instead of
        // asking for permission, and the shadow records that intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        app.click(R.id.action_zixun);
        Intent call = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void aTimedExamIsAnsweredSubmittedAndReportedWithTheServersScore() {
        app.loggedIn();
        Activity exam = app.startPaper(0, PAPER_1);
        assertTrue(app.shows("2:29:5"));
        app.choose("安全第一、预防为主、综合治理"); // index_1 right
        app.click(R.id.exam_next_question);
        // The picks toggle four options of the multiple-choice question, and 确定 confirms them.
        app.choose("组织或者参与拟订安全生产规章制度", "组织或者参与安全生产教育和培训", "督促落实重大危险源的安全管理措施", "检查本单位的安全生产状况", "确定");
        jump(exam, "10"); // the last question, from the answer sheet
        app.choose("间接"); // index_9 wrong
        app.click(R.id.exam_submit);
        // Submitting with questions still open brings up a confirmation that counts them.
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
    public void theErrorAnalysisOfAPaperAnsweredAllRightOpensEmpty() {
        app.loggedIn();
        app.startPaper(2, "安全生产法律法规模拟试卷（三）"); // 题 2、6 单选，7 多选，1 单选
        app.choose("全面");
        app.click(R.id.exam_next_question);
        app.choose("预防为主、防消结合");
        app.click(R.id.exam_next_question);
        app.choose("落实消防安全责任制", "按照标准配置消防设施、器材", "保障疏散通道、安全出口畅通", "确定");
        app.choose("安全第一、预防为主、综合治理");
        app.click(R.id.exam_submit);
        assertTrue(app.follow() instanceof AqExamCorrectionActivityAQ && app.shows("100%"));
        app.click(R.id.error_group);
        assertTrue(app.follow() instanceof AqExamInfoActivityAQ && app.texts().containsAll(Arrays.asList("错误解析", "/0")));
    }

    @Test
    public void aSavedAttemptResumesFromTheRecordsAndAFinishedOneOpensItsReport() {
        Activity main = app.loggedIn();
        app.startPaper(0, PAPER_1);
        app.choose("安全第一、预防为主、综合治理");
        // Backing out of an unfinished paper offers to save progress.
        app.click(R.id.view_back);
        assertTrue(app.shows("该试卷暂未做完"));
        app.clickText("保存进度");
        assertTrue(app.follow() == main);

        records();
        assertTrue(app.shows("继续做题"));
        app.clickText("继续做题");
        Activity exam = app.follow();
        assertTrue(exam instanceof AqExamInfoActivityAQ);
        app.click(R.id.exam_next_question);
        sheet();
        // After resuming, badge 1 takes the theme colour because its saved answer was restored.
        assertEquals(color(R.color.color_theme), badge("1"));
        app.click(R.id.view_back);
        app.click(R.id.exam_submit);
        app.clickText("确定");
        // Only the one answer given before saving counts as written.
        assertEquals("1", text(app.follow(), R.id.exam_writed_count));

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
        app.loggedIn();
        Map<String, Object> saved = new LinkedHashMap<>(); // index_1 skipped: no key
        saved.put("index_2", answer("A,B,C,E"));
        saved.put("index_8", answer("A,B,C"));
        saved.put("index_9", answer("A"));
        exam(9000, 0, saved);
        app.click(R.id.exam_next_question);
        app.choose("决定本单位的经营方针", "决定本单位的经营方针"); // a pick taken back keeps the restored ones
        for (int i = 0; i < 2; i++) app.click(R.id.exam_next_question); // page 4: sub-questions 4 to 6
        // The restored answers skip index_1, and the badges must show which numbers have answers
        // and which are empty.
        sheet();
        assertEquals(color(R.color.color_666666), badge("1"));
        assertEquals(color(R.color.color_theme), badge("2"));
        assertEquals(color(R.color.color_666666), badge("3"));
        assertEquals(color(R.color.color_FFFFFF), badge("5"));
        assertEquals(color(R.color.color_theme), badge("10"));
        app.click(R.id.view_back);
        app.click(R.id.exam_next_question);
        ((RecyclerView) app.page().findViewById(R.id.recyclerView)).scrollToPosition(2); // sub-question 8
        app.settle();
        app.choose("职工福利分配制度", "职工福利分配制度");
        app.click(R.id.exam_submit);
        app.clickText("确定");
        Activity report = app.follow();
        // Three written: the three restored answers, because both in-test picks were tapped twice
        // and so taken back.
        assertEquals("3", text(report, R.id.exam_writed_count));
        assertTrue(app.shows("41%"));
    }

    @Test
    public void theExamIsHandedInWhenTheCountdownEnds() {
        app.loggedIn();
        // A 3-second limit, so the countdown runs out within the test.
        Activity exam = exam(3, 1, new LinkedHashMap<>());
        app.choose("安全第一、预防为主、综合治理");
        assertTrue(app.current() == exam);
        // Idling 4 seconds outruns the 3-second countdown, and the exam submits itself with no
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        app.settle();
        Activity report = app.follow();
        assertTrue(report instanceof AqExamCorrectionActivityAQ && exam.isFinishing());
        assertEquals("1", text(report, R.id.exam_writed_count));
    }

    /** 我的 → 做题记录 → the first paper's attempts. */
    private Activity records() {
        app.clickText("做题记录");
        app.follow();
        assertTrue(app.shows("安全生产法律法规模拟试卷（一）"));
        app.click(R.id.item_exam_button);
        assertTrue(app.follow() instanceof AqExamPapersRecordActivityAQ);
        return app.current();
    }

    /** The exam screen for paper 1, opened with this bean as the program passes it. */
    private Activity exam(int seconds, int isFinish, Map<String, Object> saved) {
        // Only these fields are set. The saved answers are keyed index_N, and each value holds an
        // answer string and a result flag.
        MockInfoBean bean = new MockInfoBean();
        bean.setId(1);
        bean.setTime_length(seconds);
        bean.setIs_finish(isFinish);
        bean.setUser_answer(saved);
        // The cache file points at the stub server, so the exam screen downloads its questions
        // from it.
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
        // Robolectric does not hand a finished activity's result back on its own, so the sheet's
        // result code and intent are passed to the exam by hand.
        shadowOf(exam).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        app.settle();
    }

    private int badge(String text) {
        // A badge's state is read as the text colour of its number label.
        return AppDriver.textColor(app.root(), text);
    }
}
