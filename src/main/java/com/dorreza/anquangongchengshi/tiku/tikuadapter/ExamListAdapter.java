/*
 * Binds mock and paper list rows: tag, title, two coloured stat lines built as HTML by
 * initTextColor, and an action button whose visibility depends on is_finish.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockBean;

import java.util.List;

/**
 * mock 与 试卷列表adapter
 */
public class ExamListAdapter extends BaseQuickAdapter<MockBean.MockItemBean, BaseViewHolder> {
    private int type;

    public ExamListAdapter(int type, List<MockBean.MockItemBean> data) {
        super(R.layout.aq_item_mock_list, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MockBean.MockItemBean item) {

        holder.setText(R.id.item_mock_label, item.getTag_name());
        holder.setText(R.id.item_mock_title, item.getPapers_title());

        // Html.fromHtml turns the font tags into styled text, giving e.g. 已做：3次 with only the
        // number in FF9100.
        holder.setText(R.id.count, Html.fromHtml(initTextColor("已做：", String.valueOf(item.getCount()), "次")));
        // Passing null as the third part drops the suffix segment.
        holder.setText(R.id.avg_score, Html.fromHtml(initTextColor("平均得分：", String.valueOf(item.getAvg_score()), null)));

        // The label is set in both states, but when is_finish is 1 the button is hidden, so only
        // 继续做题 is ever visible.
        holder.setText(R.id.item_mock_button, item.getIs_finish() == 1 ? "开始做题" : "继续做题");
        if (item.getIs_finish() == 1) {
            holder.setVisible(R.id.item_mock_button, false);
        } else {
            holder.setVisible(R.id.item_mock_button, true);
            // The visible branch reapplies background and text colour on every bind.
            holder.setBackgroundResource(R.id.item_mock_button, R.drawable.aq_bg_radius_4035c24e_50);
            holder.setTextColorRes(R.id.item_mock_button, R.color.color_theme);
        }
    }

    /**
     * Concatenates font-tagged segments: label in 999999, value in FF9100, then the suffix in
     * 999999 only when it is non-empty, so null and "" both omit it.
     */
    public String initTextColor(String text1, String text2, String text3) {
        StringBuffer result = new StringBuffer();
        result.append("<font color=\"#999999\">" + text1 + "</font>");
        result.append("<font color=\"#FF9100\">" + text2 + "</font>");
        if (!TextUtils.isEmpty(text3)) {
            result.append("<font color=\"#999999\">" + text3 + "</font>");
        }
        return result.toString();
    }
}
