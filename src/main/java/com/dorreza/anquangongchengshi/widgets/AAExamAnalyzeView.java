package com.dorreza.anquangongchengshi.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;

/**
 * Shows the correct answer, the user's answer coloured by correctness, and an optional analysis
 * block.
 */
public class AAExamAnalyzeView extends LinearLayout {
    private String answer = null;
    private final View exam_answer_group;
    private final TextView exam_correct_answer;
    private final TextView exam_my_answer;
    private final View exam_analyze_content_group;
    private final AAExamContentView exam_analyze_content;

    public AAExamAnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.aq_view_exam_analyze, this, true);
        exam_answer_group = findViewById(R.id.exam_answer_group);
        exam_correct_answer = findViewById(R.id.exam_correct_answer);
        exam_my_answer = findViewById(R.id.exam_my_answer);
        exam_analyze_content_group = findViewById(R.id.exam_analyze_content_group);
        exam_analyze_content = findViewById(R.id.exam_analyze_content);
    }

    /**
     * Stores the correct answer for setSelector, so it must be called before setSelector.
     */
    public void init(String correctAnswer, ChapterInfoItemBean chapterInfoItemBean) {
        answer = correctAnswer;
        exam_correct_answer.setText(Html.fromHtml(initTextColor("正确答案", correctAnswer, true)));
        exam_analyze_content.setAnalysisData(chapterInfoItemBean.getAn_detail_metatype(), chapterInfoItemBean.getAn_detail_content());
    }

    /**
     * Exact string comparison, so "AB" and "BA" count as different answers. showAnalyze decides
     * whether the analysis block is shown.
     */
    public void setSelector(String selection, boolean showAnalyze) {
        exam_my_answer.setText(Html.fromHtml(initTextColor("我的答案", selection, answer.equals(selection))));
        exam_answer_group.setVisibility(View.VISIBLE);
        exam_analyze_content_group.setVisibility(showAnalyze ? VISIBLE : GONE);
    }

    /**
     * 答案
     *
     * @param correctAns 正确答案
     * @param myAns      我的答案
     */
    public void initAnswer(String correctAns, String myAns) {
        // correctAns must be non-null because equals is called on it. A null myAns is shown as
        // wrong.
        exam_correct_answer.setText(Html.fromHtml(initTextColor("正确答案", correctAns, true)));
        exam_my_answer.setText(Html.fromHtml(initTextColor("我的答案", myAns, correctAns.equals(myAns))));
        exam_answer_group.setVisibility(View.VISIBLE);
    }

    /**
     * 解析
     *
     * @param chapterInfoItemBean 数据
     * @param showAnalyze         是否显示解析
     */
    public void initAnalyze(ChapterInfoItemBean chapterInfoItemBean, boolean showAnalyze) {
        // Only the analysis content is set here; the answer group's visibility is left unchanged.
        exam_analyze_content.setAnalysisData(chapterInfoItemBean.getAn_detail_metatype(), chapterInfoItemBean.getAn_detail_content());
        exam_analyze_content_group.setVisibility(showAnalyze ? VISIBLE : GONE);
    }

    /**
     * Builds HTML for Html.fromHtml: a dark grey title, a line break, then the content in green
     * when isRight is true or red when false. For example, ("正确答案", "A", true) puts "A" in #08CA4F. The
     * content is appended as-is, so tags inside it are read as HTML.
     */
    public String initTextColor(String title, String content, boolean isRight) {
        StringBuffer result = new StringBuffer();
        result.append("<font color=\"#333333\">")
                .append(title)
                .append("</font>");
        if (isRight) {
            result.append("<br><font color=\"#08CA4F\">");
        } else {
            result.append("<br><font color=\"#E73928\">");
        }

        result.append(content)
                .append("</font><br/>");
        return result.toString();
    }

}
