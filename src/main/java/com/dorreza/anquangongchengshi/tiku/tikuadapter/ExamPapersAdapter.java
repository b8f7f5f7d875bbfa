/*
 * Binds exam paper rows: the title plus a done-count line and an average-score line, each rendered
 * from HTML built by initTextColor.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamPapersItemBean;

import java.util.List;

public class ExamPapersAdapter extends BaseQuickAdapter<ExamPapersItemBean, BaseViewHolder> {
    public ExamPapersAdapter(List<ExamPapersItemBean> data) {
        super(R.layout.aq_item_exam_papers, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExamPapersItemBean item) {
        holder.setText(R.id.item_exam_papers_title, item.getPaper_title());

        // Gives e.g. 已做：2次 with only the number in 5468FF; the score line passes null, so it has
        // no suffix.
        holder.setText(R.id.item_exam_count_show, Html.fromHtml(initTextColor("已做：", String.valueOf(item.getCount()), "次")));
        holder.setText(R.id.item_exam_score_show, Html.fromHtml(initTextColor("平均得分：", String.valueOf(item.getAvg_score()), null)));

    }

    /**
     * Label and suffix segments use 999999 and the value 5468FF; the suffix is appended only when
     * non-empty, so null and "" both omit it.
     */
    public String initTextColor(String text1, String text2, String text3) {
        StringBuffer result = new StringBuffer();
        result.append("<font color=\"#999999\">" + text1 + "</font>");
        result.append("<font color=\"#5468FF\">" + text2 + "</font>");
        if (!TextUtils.isEmpty(text3)) {
            result.append("<font color=\"#999999\">" + text3 + "</font>");
        }
        return result.toString();
    }
}
