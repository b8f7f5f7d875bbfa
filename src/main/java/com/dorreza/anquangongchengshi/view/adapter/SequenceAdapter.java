/*
 * Binds ranking entries to item_sequence rows, one row per SequenceItemBean, through
 * BaseQuickAdapter, which also holds the header that InformationView attaches.
 */
package com.dorreza.anquangongchengshi.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.utils.GlideUtils;
import com.dorreza.anquangongchengshi.view.bean.SequenceBean;

import java.util.List;

/**
 * @ClassName: SequenceAdapter
 */
public class SequenceAdapter extends BaseQuickAdapter<SequenceBean.SequenceItemBean, BaseViewHolder> {
    public SequenceAdapter(List<SequenceBean.SequenceItemBean> data) {
        super(R.layout.item_sequence, data);
    }

    /**
     * Runs for each row as it is bound. The rank is turned into text with String.valueOf, accuracy
     * gets a label prefix and a percent sign, and the avatar is loaded through GlideUtils with the
     * adapter's context.
     */
    @Override
    protected void convert(BaseViewHolder holder, SequenceBean.SequenceItemBean item) {
        holder.setText(R.id.sequence_serial_number,String.valueOf(item.getRank()));
        holder.setText(R.id.sequence_name,item.getNickname());
        holder.setText(R.id.sequence_accuracy,"正确率："+item.getAccuracy()+"%");
        holder.setText(R.id.sequence_number,item.getStudy_question_num());
        ImageView image = holder.getView(R.id.sequence_image);
        GlideUtils.initCircleCropImage(getContext(),image,item.getAvatar());
    }
}
