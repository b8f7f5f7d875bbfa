/*
 * Lists the shared option texts for matching questions. Each row shows its item number followed by
 * a dot and renders the content through AAExamItemView according to the item's metatype. Every row
 * gets the same text colour, with no selection or answer state.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.widgets.AAExamItemView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CompatibilityStemAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    public CompatibilityStemAdapter(List<ChapterOptionBean> data) {
        super(R.layout.aq_item_single_choice, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull ChapterOptionBean chapterOptionBean) {
        baseViewHolder.setText(R.id.type_num, chapterOptionBean.getItem_number() + ".");
        AAExamItemView exam_itemView = baseViewHolder.getView(R.id.exam_itemView);
        exam_itemView.init(chapterOptionBean.getItem_metatype(), chapterOptionBean.getItem_content());

        exam_itemView.setTextColor(R.color.color_666666);

    }

    /**
     * Sets the number's text colour and background as a pair, and passes the same colour id on to
     * the item view.
     */
    private void upData(@NotNull BaseViewHolder baseViewHolder, AAExamItemView exam_itemView, int textColor, int background) {
        baseViewHolder.setTextColorRes(R.id.type_num, textColor);
        baseViewHolder.setBackgroundResource(R.id.type_num, background);
        exam_itemView.setTextColor(textColor);
    }

}
