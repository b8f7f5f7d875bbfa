/*
 * Builds an exam answer sheet as a list of titled sections, each holding a five-column grid of
 * question cells drawn by ExamAnswerSheetItemAdapter. Tapping a cell reads that cell's
 * item_position and passes it to the I_ExamAnswerSheetAdapter callback given at construction, so
 * the host receives a question index rather than the cell's position inside its section.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.AnswerBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.AnswerSheetBean;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerSheetAdapter extends BaseQuickAdapter<AnswerSheetBean, BaseViewHolder> {

    /**
     * May be null, in which case cell taps do nothing.
     */
    private I_ExamAnswerSheetAdapter iExamAnswerSheetAdapter;

    public ExamAnswerSheetAdapter(List<AnswerSheetBean> data, I_ExamAnswerSheetAdapter iExamAnswerSheetAdapter) {
        super(R.layout.aq_item_exam_answer_sheet, data);
        this.iExamAnswerSheetAdapter = iExamAnswerSheetAdapter;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AnswerSheetBean item) {
        holder.setText(R.id.item_exam_title, initTitle(item));

        ArrayList<AnswerBean> itemBeans = item.getItems();

        RecyclerView itemRecyclerView = holder.getView(R.id.item_recyclerView);
        // A new grid manager is built on every bind with scrolling off in both directions, so the
        // nested grid does not scroll on its own inside the outer list.
        itemRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The inner adapter is also recreated on each bind and wraps this section's own item list.
        ExamAnswerSheetItemAdapter itemAdapter = new ExamAnswerSheetItemAdapter(itemBeans);
        itemRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The grid position restarts at 0 in every section, so it is mapped to the bean's
                // item_position before being reported.
                int item_position = itemAdapter.getData().get(position).getItem_position();
                if (null != iExamAnswerSheetAdapter) {
                    iExamAnswerSheetAdapter.onItemClick(item_position);
                }
            }
        });

    }

    /**
     * Wraps the section title in 【】, so 单选题 becomes 【单选题】.
     */
    private String initTitle(AnswerSheetBean item) {
        StringBuffer result = new StringBuffer();
        result.append("【");
        result.append(item.getItem_title());
        result.append("】");
        return result.toString();
    }

    /**
     * Implemented by the host to receive the item_position of a tapped cell.
     */
    public interface I_ExamAnswerSheetAdapter {
        public void onItemClick(int index);
    }
}
