/*
 * Shows a comprehensive analysis choice question. The case stem sits in a header with a fixed
 * label, and the sub-questions come from qu_list, drawn by ComprehensiveAdapter, which also gets
 * the whole bean. Unlike the sibling fragments, it sets no visibility itself. On each analysis
 * event it rebinds every row, so the adapter decides what each row shows.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ComprehensiveAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

public class ItemComprehensiveFragmentAq extends AqBaseFragment {
    private ChapterInfoItemBean itemBean;

    public static ItemComprehensiveFragmentAq newInstance(ChapterInfoItemBean itemBean) {
        ItemComprehensiveFragmentAq fragment = new ItemComprehensiveFragmentAq();
        Bundle args = new Bundle();
        args.putSerializable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemBean = (ChapterInfoItemBean) getArguments().getSerializable("itemBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_item_recycler_view;
    }

    @Override
    protected void initView( Bundle savedInstanceState,  View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Like the other item fragments, this one reads the bean without a null check and depends
        // on newInstance having set the arguments.
        comprehensiveAdapter = new ComprehensiveAdapter(itemBean.getQu_list(), itemBean);
        recyclerView.setAdapter(comprehensiveAdapter);
        // The header is built in code with no attributes and always carries the label "综合分析选择题".
        AAExamContentView contentView = new AAExamContentView(getContext(), null);
        contentView.setStemData(itemBean.getCase_metatype(), itemBean.getCase_content(), "综合分析选择题");
        comprehensiveAdapter.setHeaderView(contentView);
    }

    @Override
    protected void getData(int page, boolean isLoad) {
        LiveEventBus
                .get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged( Boolean aBoolean) {
                        // The event value is ignored. Every row is bound again so that the adapter
                        // can read the current state for itself.
                        comprehensiveAdapter.notifyDataSetChanged();
                    }
                });
    }

    private ComprehensiveAdapter comprehensiveAdapter;
}
