package com.dorreza.anquangongchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.anquangongchengshi.main.ui.WdFragmentAq;
import com.dorreza.anquangongchengshi.tiku.AqExamCollectActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamErrorActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Collected questions and the error book (issue 9), from the mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CollectErrorTest {

    @Test
    public void aQuestionCollectedInPracticeOpensInPreviewAndRedoAndLeavesWhenUncollected() {
        AppDriver app = new AppDriver();
        login(app);
        app.clickText("安全生产单行法律");
        app.follow();
        app.click(R.id.exam_next_question);
        app.click(R.id.exam_next_question);
        app.click(R.id.view_collect);
        leave(app);
        assertTrue(mine(app, "试题收藏") instanceof AqExamCollectActivityAQ);
        assertTrue(app.shows("多项选择题") && app.shows("已收藏题目：1道"));
        // 解析：预选正确答案并打开解析
        app.click(R.id.collect_analysis);
        Activity a = app.follow();
        assertTrue(a instanceof ChapterActivityAQ && app.shows("关闭解析") && app.shows("/1"));
        assertTrue(texts(a).contains("我的答案\nA,B,C") && !texts(a).contains("确定"));
        leave(app);
        // 再做：重新作答，取消收藏后列表不再有它
        app.click(R.id.collect_again);
        a = app.follow();
        assertTrue(app.shows("查看解析") && !texts(a).contains("我的答案\nA,B,C"));
        tap(app, page(a), "落实消防安全责任制");
        tap(app, page(a), "确定");
        assertTrue(texts(a).contains("我的答案\nA"));
        app.click(R.id.view_collect);
        leave(app);
        assertFalse(app.shows("多项选择题"));
        assertTrue(app.shows("暂无数据"));
    }

    @Test
    public void wrongAnswersOfASubmittedExamShowInTheErrorBookAndOneIsRemoved() {
        AppDriver app = new AppDriver();
        login(app);
        // 试卷 2（题 6 单选、7 多选、2 单选）交卷：前两题答错
        String answers = "{\"index_1\":{\"answer\":\"B\"},\"index_2\":{\"answer\":\"A\"},\"index_3\":{\"answer\":\"A\"}}";
        api("api/exam/submit?chapter_category=43&paper_id=2&is_finish=1&user_answer=" + URLEncoder.encode(answers, StandardCharsets.UTF_8));
        assertTrue(mine(app, "错题本") instanceof AqExamErrorActivityAQ);
        assertTrue(app.texts().containsAll(List.of("单项选择题", "多项选择题", "已记录错题：1道")));
        // 解析：显示用户当时的错误答案
        app.click(R.id.collect_analysis);
        Activity a = app.follow();
        assertTrue(app.shows("关闭解析") && texts(a).contains("我的答案\nB"));
        leave(app);
        // 再做：重新作答，再从更多里移除这道错题
        app.click(R.id.collect_again);
        a = app.follow();
        assertFalse(texts(a).contains("我的答案\nB"));
        tap(app, page(a), "预防为主、防消结合");
        assertTrue(texts(a).contains("我的答案\nA"));
        app.click(R.id.view_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_remove_error).performClick();
        app.settle();
        assertEquals("已移除错题", ShadowToast.getTextOfLatestToast());
        leave(app);
        assertFalse(app.shows("单项选择题"));
        assertTrue(app.shows("多项选择题"));
    }

    @Test
    public void emptyListsShowTheEmptyView() {
        AppDriver app = new AppDriver();
        login(app);
        mine(app, "试题收藏");
        assertTrue(app.shows("暂无数据"));
        app.click(R.id.view_back);
        mine(app, "错题本");
        assertTrue(app.shows("暂无数据"));
    }

    private static void login(AppDriver app) {
        app.startLoggedIn(AppDriver.newPhone());
        if (app.dialog() != null) app.clickText("以后再说");
    }

    /** Taps a row of the mine tab. */
    private static Activity mine(AppDriver app, String row) {
        FragmentActivity main = (FragmentActivity) app.current();
        ((RecyclerView) main.findViewById(R.id.main_Bottom_RecyclerView)).getChildAt(3).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WdFragmentAq) tap(app, f.getView(), row);
        }
        return app.follow();
    }

    private static View page(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static List<String> texts(Activity a) {
        return AppDriver.texts(page(a));
    }

    private static void tap(AppDriver app, View root, String text) {
        View v = AppDriver.find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        app.settle();
    }

    /** Back from the practice screen, which Android destroys, to the list, which it resumes. */
    private static void leave(AppDriver app) {
        app.click(R.id.view_back);
        app.screens.get(app.screens.size() - 1).pause().stop().destroy();
        for (org.robolectric.android.controller.ActivityController<?> c : app.screens) {
            if (c.get() == app.current()) c.pause().resume();
        }
        app.settle();
    }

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
