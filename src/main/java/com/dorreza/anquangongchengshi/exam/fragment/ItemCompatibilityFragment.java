/*
 * Shows one question made of sub-questions as a vertical list, with a header built from the bean's
 * item list above the rows and an analysis view below them. The question bean comes serialized in
 * the arguments and is read back in onCreate, and both initView and the bus observer depend on it.
 * Whether the analysis shows depends on the bean's action type, on the global
 * ChapterActivity.IS_ANALYZE switch and, for most action types, on whether the adapter reports
 * every row answered. The observer in getData applies the same rule again each time an analysis
 * event is posted.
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
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.CompatibilityContentAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamCompatibilityView;

public class ItemCompatibilityFragment extends BaseFragment {
    /**
     * Footer analysis view, kept in a field so the bus observer in getData can update it after
     * initView has built it.
     */
    private AAExamAnalyzeView examAnalyzeView;

    private CompatibilityContentAdapter adapter;


    public ItemCompatibilityFragment() {
        // Required empty public constructor
    }

    private ChapterInfoItemBean itemBean;

    /**
     * Stores the bean under "itemBean", the key onCreate reads back; because it travels in the
     * arguments, it is still there when the system recreates the fragment.
     */
    public static ItemCompatibilityFragment newInstance(ChapterInfoItemBean itemBean) {
        ItemCompatibilityFragment fragment = new ItemCompatibilityFragment();
        Bundle args = new Bundle();

        args.putSerializable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments itemBean stays null, and initView dereferences it at once, so the
        // fragment has to be created through newInstance.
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
        //内容
        adapter = new CompatibilityContentAdapter(itemBean.getQu_list(),itemBean);
        // Rows come from the bean's qu_list, and the adapter also gets the whole bean.
        recyclerView.setAdapter(adapter);
        //头部
        AAExamCompatibilityView examCompatibilityView=new AAExamCompatibilityView(getContext(),null);
        // The header is filled from the bean's item list rather than from its qu_list rows.
        examCompatibilityView.initData(itemBean.getItemList());
        adapter.setHeaderView(examCompatibilityView);
        //脚部
        examAnalyzeView=new AAExamAnalyzeView(getContext(),null);
        adapter.setFooterView(examAnalyzeView);

        // The practice and collection types need both the switch and every row answered. The error
        // preview follows the switch alone. The two analysis types always show the analysis. Any
        // other action type gets no initAnalyze call here.
        switch (itemBean.getAction_type()){
            case ChapterActivity.ACTION_TYPE_CHAPTER:
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
            case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivity.ACTION_TYPE_RANDOM:
            case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                examAnalyzeView.initAnalyze(itemBean,adapter.isAllSelector()&&ChapterActivity.IS_ANALYZE);
                break;
            case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                examAnalyzeView.initAnalyze(itemBean, ChapterActivity.IS_ANALYZE);
                break;

            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                examAnalyzeView.initAnalyze(itemBean, true);
                break;
        }
    }

    @Override
    protected void getData(int tag, boolean isReferesh) {
        // Observing with this fragment as owner stops delivery when it is destroyed. The posted
        // Boolean is ignored; the type rules of initView are re-evaluated against
        // ChapterActivity.IS_ANALYZE, and types 7 to 10 keep what initView set.
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (itemBean.getAction_type() > 6) return;
                // Merges the two switch-dependent branches of initView into one test: the error
                // preview skips the isAllSelector check, and every other type up to 6 requires it.
                examAnalyzeView.initAnalyze(itemBean,(itemBean.getAction_type()==ChapterActivity.ACTION_TYPE_ERROR_PREVIEW||adapter.isAllSelector())&&ChapterActivity.IS_ANALYZE);
            }
        });
    }


}
