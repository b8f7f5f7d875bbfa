/*
 * Shows a matching question as one list. The header holds the shared options from itemList, each
 * row is a sub-question from qu_list drawn by CompatibilityContentAdapter, and the footer is an
 * AAExamAnalyzeView. What the footer shows depends on the action type, and in most practice modes
 * also on whether every row has an answer and on the global ChapterActivityAQ.IS_ANALYZE switch.
 * getData applies these rules again each time the analysis event fires.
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
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.CompatibilityContentAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamCompatibilityView;

public class ItemCompatibilityFragmentAq extends AqBaseFragment {

    private ChapterInfoItemBean itemBean;

    public static ItemCompatibilityFragmentAq newInstance(ChapterInfoItemBean itemBean) {
        ItemCompatibilityFragmentAq fragment = new ItemCompatibilityFragmentAq();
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
        // The adapter gets the whole bean as well as the row list. Its isAllSelector result later
        // decides whether the analysis may show.
        adapter = new CompatibilityContentAdapter(itemBean.getQu_list(), itemBean);
        recyclerView.setAdapter(adapter);
        // The header and footer views are built in code with no attributes and added after the
        // adapter is set.
        AAExamCompatibilityView headerView = new AAExamCompatibilityView(getContext(), null);
        headerView.initData(itemBean.getItemList());
        adapter.setHeaderView(headerView);
        analyzeView = new AAExamAnalyzeView(getContext(), null);
        adapter.setFooterView(analyzeView);
        // Error preview follows only the global switch. The other practice types also need every
        // row answered: with IS_ANALYZE true and one of three rows unanswered, false is passed.
        // Both exam types skip initAnalyze entirely, while the two analysis types always pass
        // true.
        switch (itemBean.getAction_type()) {
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                analyzeView.initAnalyze(itemBean, ChapterActivityAQ.IS_ANALYZE);
                break;
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                analyzeView.initAnalyze(itemBean, adapter.isAllSelector() && ChapterActivityAQ.IS_ANALYZE);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                analyzeView.initAnalyze(itemBean, true);
                break;
        }
    }

    @Override
    protected void getData(int page, boolean isLoad) {
        // On each analysis event, the footer is set again by the same type rules as in initView:
        // from the global switch (and, but for type 5, the current answers); types 7 to 10 keep
        // theirs. The event value itself is not used.
        LiveEventBus
                .get("LIVE_EVENT_KEY_ANALYSIS",Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged( Boolean aBoolean) {
                        if (itemBean.getAction_type() > 6) return;
                        analyzeView.initAnalyze(itemBean, (itemBean.getAction_type() == ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW || adapter.isAllSelector()) && ChapterActivityAQ.IS_ANALYZE);
                    }
                });
    }

    /**
     * Both fields are set in initView and read by the event observer registered in getData.
     */
    private CompatibilityContentAdapter adapter;
    private AAExamAnalyzeView analyzeView;
}
