/*
 * Binds one paper attempt row: title, prefixed update time, an HTML score line and a button whose
 * label depends on is_finish.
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

public class ExamPapersRecordAdapter extends BaseQuickAdapter<ExamPapersItemBean, BaseViewHolder> {
    public ExamPapersRecordAdapter(List<ExamPapersItemBean> data) {
        super(R.layout.aq_item_exam_papers_read, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExamPapersItemBean item) {
        holder.setText(R.id.item_exam_papers_title, item.getPaper_title());

        // The update time is shown exactly as returned after the 时间： prefix; no formatting is
        // applied here.
        holder.setText(R.id.item_exam_updata_time, "时间：" + item.getUpdatetime());
        holder.setText(R.id.item_exam_score_show, Html.fromHtml(initTextColor("得分:", String.valueOf(item.getScore()), null)));
        // Only is_finish 0 reads 继续做题; every other value, not just 1, gives 查看详情.
        holder.setText(R.id.item_exam_button, item.getIs_finish() == 0 ? "继续做题" : "查看详情");

    }

    /**
     * Label segment uses 8894A5 and value 5468FF; the optional third segment would use 666666, but
     * convert passes null, so score lines have two segments.
     */
    public String initTextColor(String text1, String text2, String text3) {
        StringBuffer result = new StringBuffer();
        result.append("<font color=\"#8894A5\">" + text1 + "</font>");
        result.append("<font color=\"#5468FF\">" + text2 + "</font>");
        if (!TextUtils.isEmpty(text3)) {
            result.append("<font color=\"#666666\">" + text3 + "</font>");
        }
        return result.toString();
    }
}
