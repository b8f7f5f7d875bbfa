/*
 * Lists collection summary rows, each showing a bean's name and a count line built as coloured
 * HTML. The type field picks the label text, so one layout serves both the collected-question list
 * (type 1) and the recorded-wrong-question list (type 2).
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.CollectDataBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectDataBean.CollectItemBean, BaseViewHolder> {

    /**
     * Fixed at construction. Values other than 1 and 2 skip setting collect_number, so a recycled
     * row keeps whatever count text it showed before.
     */
    private int type;

    public CollectAdapter(List<CollectDataBean.CollectItemBean> data, int type) {
        super(R.layout.aq_item_collect, data);
        this.type = type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull CollectDataBean.CollectItemBean collectItemBean) {
        baseViewHolder.setText(R.id.collect_type, collectItemBean.getName());
        switch (type) {
            case 1:
                // The count is turned into text and placed in green between a grey label and a
                // grey unit. For example, num 12 gives grey "已收藏题目：", green "12", grey "道".
                baseViewHolder.setText(R.id.collect_number, Html.fromHtml(initTextColor("已收藏题目：", String.valueOf(collectItemBean.getNum()), "道")));
                break;
            case 2:
                baseViewHolder.setText(R.id.collect_number, Html.fromHtml(initTextColor("已记录错题：", String.valueOf(collectItemBean.getNum()), "道")));
                break;
        }
    }

    /**
     * Concatenates up to three font-tagged runs: first in grey, second in green, and finial in
     * grey. The last run is added only when finial is non-null and non-empty. The strings are
     * inserted as given, so any markup in them is parsed by Html.fromHtml too.
     */
    public String initTextColor(String first, String second, String finial) {
        String graySrt = "<font color=\"#999999\">";
        String greenSrt = "<font color=\"#35C24E\">";
        String grayEnd = "</font>";
        StringBuffer sb = new StringBuffer();
        sb.append(graySrt);
        sb.append(first);
        sb.append(grayEnd);

        sb.append(greenSrt);
        sb.append(second);
        sb.append(grayEnd);

        if (!TextUtils.isEmpty(finial)) {
            sb.append(graySrt);
            sb.append(finial);
            sb.append(grayEnd);
        }
        return sb.toString();
    }

}
