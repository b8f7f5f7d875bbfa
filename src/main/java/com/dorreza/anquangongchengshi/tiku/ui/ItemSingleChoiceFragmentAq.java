/*
 * Shows one single-choice question as a RecyclerView list: the stem as header, options through
 * SingleChoiceAdapter and an analysis view as footer, all sharing one ChapterInfoItemBean. There
 * is no confirm step: in practice modes the first tap stores the option's item number as the
 * selection, shows the analysis and reports whether it matches the answer, and the now non-empty
 * selection blocks later taps. In the two exam modes a tap just replaces the selection and rebinds
 * the rows, with no analysis or scoring. Preview and analysis modes open with a preset selection.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.SingleChoiceAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

public class ItemSingleChoiceFragmentAq extends AqBaseFragment implements OnItemClickListener {

    private SingleChoiceAdapter mAdapter;

    /**
     * Holds the question and, through its selector answer, the current pick; the adapter receives
     * the same instance.
     */
    private ChapterInfoItemBean itemBean;
    private AAExamAnalyzeView foot_view;

    /**
     * Takes no callback: this fragment has no confirm button and never asks a host to advance. The
     * question is stored under "itemBean" and read back in onCreate.
     */
    public static ItemSingleChoiceFragmentAq newInstance(ChapterInfoItemBean itemBean) {
        ItemSingleChoiceFragmentAq fragment = new ItemSingleChoiceFragmentAq();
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
        return R.layout.aq_item_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View v) {
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built once per fragment instance; a repeated initView only attaches the existing
        // adapter, with its header, footer and selection, to the new RecyclerView.
        if (mAdapter == null) {
            mAdapter = new SingleChoiceAdapter(itemBean.getItemList(), itemBean);

            AAExamContentView examContentView = new AAExamContentView(getContext(), null);
            examContentView.setStemData(itemBean.getQu_metatype(), itemBean.getQu_content(), "单项选择题");
            mAdapter.setHeaderView(examContentView);


            // The footer is the analysis view itself, created in code, with no confirm button
            // around it.
            foot_view = new AAExamAnalyzeView(getContext(), null);
            foot_view.init(itemBean.getAnswer(), itemBean);
            mAdapter.setFooterView(foot_view);

            // These modes open already answered: preset the selection and show the analysis
            switch (itemBean.getAction_type()) {
                case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
                case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                    // Analysis modes show the stored selection with true passed in place of
                    // ChapterActivityAQ.IS_ANALYZE.
                    foot_view.setSelector(itemBean.getSelector_answer(), true);
                    break;
                case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                    // Error preview restores the user's recorded answer and collect preview the
                    // correct one, so the question opens with a non-empty selection.
                    itemBean.setSelector_answer(itemBean.getUser_answer());
                    foot_view.setSelector(itemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                    break;
                case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
                    itemBean.setSelector_answer(itemBean.getAnswer());
                    foot_view.setSelector(itemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
            }
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // The fragment is the lifecycle owner, so events arrive only while it is active and the
        // observer ends with it.
        LiveEventBus
                .get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // As in initView: modes 7 to 10 keep what they show, mode 5 always follows
                        // the switch, and in the others a non-empty selection is the "answered"
                        // marker, so an unanswered question does not reveal the analysis.
                        if (itemBean.getAction_type() > 6 || itemBean.getAction_type() != ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW && TextUtils.isEmpty(itemBean.getSelector_answer())) return;
                        // The posted Boolean is not read; the shared ChapterActivityAQ.IS_ANALYZE
                        // flag decides what the footer shows.
                        foot_view.setSelector(itemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (itemBean.getAction_type()) {
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                // A non-empty selection means already answered, so only the first tap counts and a
                // pick cannot be changed in practice modes.
                if (!TextUtils.isEmpty(itemBean.getSelector_answer())) return;
                ChapterOptionBean optionBean = mAdapter.getData().get(position);
                itemBean.setSelector_answer(optionBean.getItem_number());
                foot_view.setSelector(itemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);

                // Options occupy positions 1 onward because the header takes position 0; the
                // footer was already updated above.
                mAdapter.notifyItemRangeChanged(1, mAdapter.getData().size());


                // Reports under the two chapter ids whether the picked item number equals the
                // answer string exactly; this runs only on the first tap because of the emptiness
                // check above.
                ChapterActivityAQ.AddQuestionCount(itemBean.getTwo_chaptercate_id(),itemBean.getChapter_category_id(),itemBean.getSelector_answer().equals(itemBean.getAnswer()));

                break;
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                break;
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                // Each tap overwrites the selection without showing analysis or scoring, so the
                // last tap is the answer kept in the bean.
                optionBean = mAdapter.getData().get(position);
                itemBean.setSelector_answer(optionBean.getItem_number());
                mAdapter.notifyItemRangeChanged(1, mAdapter.getData().size());
                break;
        }
    }

}
