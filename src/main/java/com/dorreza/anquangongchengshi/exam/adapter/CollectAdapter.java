/*
 * Lists collection categories, one row per CollectItemBean, with the item's name and a count line.
 * The constructor's type picks the count label: 1 gives the saved-questions wording and 2 gives
 * the recorded-wrong-questions wording. initTextColor builds a small HTML string (grey label,
 * green number, grey unit), and Html.fromHtml turns it into styled text for the row.
 */
package com.dorreza.anquangongchengshi.exam.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.CollectDataBean;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectDataBean.CollectItemBean, BaseViewHolder> {

    /**
     * Read on every bind to choose the label. A value other than 1 or 2 sets no count text.
     */
    private int type;


    public CollectAdapter(List<CollectDataBean.CollectItemBean> data, int type) {
        super(R.layout.item_collect, data);
        this.type = type;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectDataBean.CollectItemBean bean) {
        helper.setText(R.id.collect_type, bean.getName());
        switch (type){
            case 1:
                helper.setText(R.id.collect_number, Html.fromHtml(initTextColor("已收藏题目：", String.valueOf(bean.getNum()), "道")));
                break;
            case 2:
                helper.setText(R.id.collect_number, Html.fromHtml(initTextColor("已记录错题：", String.valueOf(bean.getNum()), "道")));
                break;
        }

    }


    /**
     * Wraps each part in its own font tag and leaves out the third part when it is null or empty.
     * For example, a num of 5 becomes the grey label, then a green "5", then the grey unit.
     */
    public String initTextColor(String text1, String text2, String text3) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<font color=\"#999999\">");
        buffer.append(text1);
        buffer.append("</font>");

        buffer.append("<font color=\"#35C24E\">");
        buffer.append(text2);
        buffer.append("</font>");


        if (!TextUtils.isEmpty(text3)) {
            buffer.append("<font color=\"#999999\">");
            buffer.append(text3);
            buffer.append("</font>");
        }

        return buffer.toString();
    }

}
