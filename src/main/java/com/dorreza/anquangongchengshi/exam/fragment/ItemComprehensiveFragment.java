/*
 * Shows one case-based question as a list of its sub-questions, with a header stem built from the
 * bean's case type and case content. The bean comes from the arguments in onCreate. This fragment
 * has no analysis footer of its own. When an analysis event is posted, it only makes the adapter
 * rebind every row, so the adapter decides what each row shows.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ComprehensiveAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

public class ItemComprehensiveFragment extends BaseFragment {
    private ComprehensiveAdapter comprehensiveAdapter;



    public ItemComprehensiveFragment() {
        // Required empty public constructor
    }

    private ChapterInfoItemBean itemBean;


    /**
     * Stores the bean under "itemBean", the key onCreate reads back, so it survives recreation
     * along with the arguments.
     */
    public static ItemComprehensiveFragment newInstance(ChapterInfoItemBean itemBean) {
        ItemComprehensiveFragment fragment = new ItemComprehensiveFragment();
        Bundle args = new Bundle();

        args.putSerializable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            itemBean = (ChapterInfoItemBean) getArguments().getSerializable("itemBean");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recycler_view;
    }


    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the sub-question list and the whole bean.
        comprehensiveAdapter = new ComprehensiveAdapter(itemBean.getQu_list(),itemBean);
        recyclerView.setAdapter(comprehensiveAdapter);
        //头部
        AAExamContentView examContentView=new AAExamContentView(getContext(),null);
        // The header shows the case stem, not a question stem, with a fixed type label.
        examContentView.setStemData(itemBean.getCase_metatype(),itemBean.getCase_content(),"综合分析选择题");
        comprehensiveAdapter.setHeaderView(examContentView);
    }

    @Override
    protected void getData(int tag, boolean isReferesh) {
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Rebinds every row so each one can redraw against the current switch state; the
                // posted Boolean itself is not read.
                comprehensiveAdapter.notifyDataSetChanged();
            }
        });
    }
}
