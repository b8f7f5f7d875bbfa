/*
 * Shows the stem statements of a matching question as a plain list. Each ChapterOptionBean gives
 * its item number followed by a period and its content in an AAExamItemView. The text colour is a
 * fixed grey, and no answer state is involved.
 */
package com.dorreza.anquangongchengshi.exam.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.widgets.AAExamItemView;

import java.util.List;

public class CompatibilityStemAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    public CompatibilityStemAdapter( List<ChapterOptionBean> data) {
        super(R.layout.item_single_choice, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChapterOptionBean bean) {
        // The number is rendered as given plus a period, so an item_number of "1" shows as "1.".
        helper.setText(R.id.type_num, bean.getItem_number() + ".");
        //题干
        AAExamItemView itemView = helper.getView(R.id.exam_itemView);
        itemView.init(bean.getItem_metatype(), bean.getItem_content());
        itemView.setTextColor(R.color.color_666666);
    }

    /**
     * Applies one colour resource to the number text and the content text, and a drawable to the
     * number's background.
     */
    private void upData(BaseViewHolder helper, AAExamItemView itemView, int textColor, int backgroundRes) {
        helper.setTextColorRes(R.id.type_num, textColor);
        helper.setBackgroundResource(R.id.type_num, backgroundRes);
        itemView.setTextColor(textColor);
    }
}
