/*
 * Drives the app under Robolectric through AppDriver, starting from a logged-in main screen and
 * calling each screen's static start method. It then checks which screen opened and which texts it
 * shows. The first test is driven by a table in which each row holds a screen class, a start
 * callback and the expected texts. The second test stays with the exam package's ChapterActivity.
 * It sets up server state through AppDriver.api, reads recorded corrections through
 * AppDriver.server(), and uses AppDriver.intercepting to make one request throw so it can check
 * that the page is loaded later.
 */
package com.dorreza.anquangongchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.exam.CourseIntroductionActivity;
import com.dorreza.anquangongchengshi.exam.ExamAnswerSheetActivity;
import com.dorreza.anquangongchengshi.exam.ExamCollectActivity;
import com.dorreza.anquangongchengshi.exam.ExamCorrectionActivity;
import com.dorreza.anquangongchengshi.exam.ExamErrorActivity;
import com.dorreza.anquangongchengshi.main.MainActivity;
import com.dorreza.anquangongchengshi.mine.AboutUsActivity;
import com.dorreza.anquangongchengshi.mine.FeedbackActivity;
import com.dorreza.anquangongchengshi.mine.SettingActivity;
import com.dorreza.anquangongchengshi.wode.AAAAAAFeedbackActivityAQ;
import com.dorreza.anquangongchengshi.wode.AAAAAboutUsActivityAQ;
import com.dorreza.anquangongchengshi.wode.BBBBBBSettingActivityAQ;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Each screen of the other versions starts, logged in, with the extras its callers give, and shows its page. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

    /**
     * Packs the class, the start callback and the texts into one Object[] so the table can mix
     * these types. The loop casts them back by position (0, 1, 2), so this order must stay as it
     * is.
     */
    private static Object[] row(Class<? extends Activity> screen, Consumer<Activity> start, String... shown) {
        return new Object[]{screen, start, shown};
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyOtherVersionScreenStartsAndShowsItsPage() {
        AppDriver app = new AppDriver();
        // One driver and one main screen serve every row, so each row's start callback runs on the
        // same activity.
        Activity main = app.startLoggedIn(AppDriver.newPhone());
        // The MainActivity row starts SplashActivity and expects MainActivity, so it checks that
        // the splash forwards a logged-in user to the main screen. The questionbank
        // ChapterActivity shares its simple name with the imported exam ChapterActivity, so it is
        // written with its full name.
        Object[][] rows = {
                row(MainActivity.class, a -> a.startActivity(new Intent(a, SplashActivity.class)), "题库", "发现", "我的", "安全生产法律法规"),
                row(WebActivity.class, a -> WebActivity.actionStartUrl(a, "file:///android_asset/PrivacyPolicy.html", "隐私政策"), "隐私政策"),
                row(ChapterActivity.class, a -> ChapterActivity.actionStartRandom(a, ChapterActivity.ACTION_TYPE_RANDOM, 43, "随机练习", 44), "随机练习", "上一题", "A"),
                row(CourseIntroductionActivity.class, a -> CourseIntroductionActivity.actionStart(a, "4008000000", url("img/course_law.png")), "立即咨询"),
                row(ExamAnswerSheetActivity.class, a -> ExamAnswerSheetActivity.actionStart(a, new ArrayList<>()), "答题卡"),
                row(ExamCollectActivity.class, a -> ExamCollectActivity.actionStart(a, 43), "试题收藏"),
                row(ExamErrorActivity.class, a -> ExamErrorActivity.actionStart(a, 43), "错题本"),
                row(ExamCorrectionActivity.class, a -> ExamCorrectionActivity.actionStart(a, 1, 43, null, false), "交卷", "试卷正在批阅中，请前往做题记录进行查看～"),
                row(com.dorreza.anquangongchengshi.questionbank.ChapterActivity.class,
                        a -> com.dorreza.anquangongchengshi.questionbank.ChapterActivity.actionStart(a, "111", "总则"), "总则", "/"),
                row(SettingActivity.class, SettingActivity::actionStart, "设置", "清除缓存", "退出登录"),
                row(AboutUsActivity.class, AboutUsActivity::actionStart, "关于我们", "用户协议", "隐私政策"),
                row(FeedbackActivity.class, FeedbackActivity::actionStart, "问题反馈"),
                row(BBBBBBSettingActivityAQ.class, BBBBBBSettingActivityAQ::actionStart, "设置"),
                row(AAAAAboutUsActivityAQ.class, AAAAAboutUsActivityAQ::actionStart, "关于我们"),
                row(AAAAAAFeedbackActivityAQ.class, AAAAAAFeedbackActivityAQ::actionStart, "问题反馈"),
        };
        // For each row the loop starts the screen from main, takes the screen that opened with
        // follow(), checks its class, and then checks each expected text. Failure messages include
        // the screen and all shown texts.
        for (Object[] r : rows) {
            ((Consumer<Activity>) r[1]).accept(main);
            Activity shown = app.follow();
            // isInstance also accepts a subclass of the row's class.
            assertTrue(r[0] + " opened " + shown, ((Class<?>) r[0]).isInstance(shown));
            for (String text : (String[]) r[2]) assertTrue(r[0] + " shows " + app.texts(), app.shows(text));
            // The screen is finished and the driver settled before the next row, so every row
            // begins again from the main screen.
            shown.finish();
            app.settle();
        }
    }

    /**
     * Practice of the other version: the page comes back when the system recreates the screen, "纠错" acts on the
     * question shown, and a page of collected questions that failed to load is loaded when the last page is shown again.
     * In the error book's preview of a paper handed in unanswered, the analysis follows the switch.
     */
    @Test
    public void theOtherVersionsPracticeActsOnTheQuestionShownAndPagesOnAfterAFailure() {
        AppDriver app = new AppDriver();
        Activity main = app.loggedIn();
        ChapterActivity.actionStart(main, ChapterActivity.ACTION_TYPE_CHAPTER, 43, 112, "安全生产管理机构");
        app.follow();
        app.screens.get(app.screens.size() - 1).recreate(); // on a multiple choice page
        app.settle();
        // After recreation the question text and the 确定 button are both back, so the unconfirmed
        // multiple-choice page was rebuilt.
        assertTrue(app.texts().toString(), app.shows("决定本单位的经营方针") && app.shows("确定"));
        // The two corrections are sent on consecutive pages and must carry ex_id 3 and then 4.
        // This shows that "纠错" uses the question on screen at that moment.
        for (int id : new int[]{3, 4}) {
            app.more(R.id.popup_error_correction);
            ((TextView) app.root().findViewById(R.id.dialog_input_content)).setText("有误");
            app.click(R.id.dialog_button);
            // Only the last entry is checked, which is the one this click sent.
            List<JsonObject> sent = AppDriver.server().corrections();
            assertEquals(id, sent.get(sent.size() - 1).get("ex_id").getAsInt());
            app.click(R.id.exam_next_question);
        }
        app.current().finish();

        // Eleven collects are more than the ten per page that AqServer's collect list returns, so
        // the eleventh question lies on page 2.
        for (int id = 1; id <= 11; id++) AppDriver.api("api/collect/add?ex_id=" + id);
        ChapterActivity.actionStartErrorAndCollect(main, ChapterActivity.ACTION_TYPE_COLLECT_AGAIN, 43, "全部", 0, 11);
        ViewPager pager = app.follow().findViewById(R.id.viewPager);
        // Eight clicks from the first page reach the ninth question; the ninth click, made inside
        // intercepting, shows the tenth and last loaded page.
        for (int i = 1; i < 9; i++) app.click(R.id.exam_next_question);
        // Every request made during the click throws IOException, as if the phone were offline, so
        // the load of page 2 does not succeed.
        AppDriver.intercepting(chain -> {
            throw new IOException("offline");
        }, () -> app.click(R.id.exam_next_question)); // the last page asks for page 2, and fails
        // Going back and forward shows the last page again, which asks for page 2 once more; the
        // count of 11 proves the eleventh question arrived this time.
        app.click(R.id.exam_last_question);
        app.click(R.id.exam_next_question);
        assertEquals(11, pager.getAdapter().getCount());
        app.current().finish();

        // With AqServer behind it, a submit without user_answer counts as finished and grades
        // every question as wrong, which fills the error book that the preview opens.
        AppDriver.api("api/exam/submit?paper_id=1");
        ChapterActivity.actionStartErrorAndCollect(main, ChapterActivity.ACTION_TYPE_ERROR_PREVIEW, 43, "单项选择题", 1, 3);
        app.follow();
        // In the error preview the analysis is open from the start.
        assertEquals(View.VISIBLE, app.page().findViewById(R.id.exam_analyze_content_group).getVisibility());
        app.clickText("关闭解析");
        assertEquals(View.GONE, app.page().findViewById(R.id.exam_analyze_content_group).getVisibility());
    }

    /**
     * Prefixes AqAPI.BASE_URL to a path relative to it.
     */
    private static String url(String path) {
        return com.dorreza.anquangongchengshi.http.AqAPI.BASE_URL + path;
    }
}
