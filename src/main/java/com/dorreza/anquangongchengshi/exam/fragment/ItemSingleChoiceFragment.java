/*
 * Shows one single-choice question as a list of options, with the stem above and an analysis view
 * below. In practice modes the first tap fixes the answer: it stores the answer in the bean, shows
 * the analysis per ChapterActivity.IS_ANALYZE, rebinds the rows and records the result through
 * ChapterActivity.AddQuestionCount. Later taps are ignored. In the two exam modes each tap
 * replaces the answer without revealing or recording anything. The bus observer re-applies the
 * switch only where an answer exists or the error preview is shown.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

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
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.SingleChoiceAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

public class ItemSingleChoiceFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Footer analysis view, used by initView, the tap handler and the bus observer.
     */
    private AAExamAnalyzeView foot_view;
    private SingleChoiceAdapter mAdapter;



    public ItemSingleChoiceFragment() {
        // Required empty public constructor
    }

    private ChapterInfoItemBean itemBean;


    /**
     * Stores the bean under "itemBean", the key onCreate reads back.
     */
    public static ItemSingleChoiceFragment newInstance(ChapterInfoItemBean itemBean) {
        ItemSingleChoiceFragment fragment = new ItemSingleChoiceFragment();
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
        // The adapter, header and footer are built once per instance; a repeated initView only
        // reattaches them.
        if (mAdapter == null) {
            mAdapter = new SingleChoiceAdapter(itemBean.getItemList(),itemBean);
            //头部
            AAExamContentView examContentView=new AAExamContentView(getContext(),null);
            examContentView.setStemData(itemBean.getQu_metatype(),itemBean.getQu_content(),"单项选择题");
            mAdapter.setHeaderView(examContentView);
            //底部
            foot_view=new AAExamAnalyzeView(getContext(),null);
            foot_view.init(itemBean.getAnswer(),itemBean);
            mAdapter.setFooterView(foot_view);

            // The collection preview shows the correct answer as selected and the error preview
            // shows the user's stored answer, both gated by the switch. The analysis modes show
            // the existing selection with the analysis forced on. There is no confirm button, so
            // no confirmed flag is set.
            switch (itemBean.getAction_type()){
                case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
                    itemBean.setSelector_answer(itemBean.getAnswer());
                    foot_view.setSelector(itemBean.getSelector_answer(),ChapterActivity.IS_ANALYZE);
                    break;
                case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                    itemBean.setSelector_answer(itemBean.getUser_answer());
                    foot_view.setSelector(itemBean.getSelector_answer(),ChapterActivity.IS_ANALYZE);
                    break;
                case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
                case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                    foot_view.setSelector(itemBean.getSelector_answer(),true);
                    break;

            }
        }

        // Set on every initView call, outside the once-only block.
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


    }

    @Override
    protected void getData(int tag, boolean isReferesh) {
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // As in initView: types 7 to 10 keep what they show, type 5 always follows the
                // switch, and in the others, with no selection yet, the switch does not reveal the
                // analysis.
                if (itemBean.getAction_type() <= 6 && (itemBean.getAction_type() == ChapterActivity.ACTION_TYPE_ERROR_PREVIEW || !TextUtils.isEmpty(itemBean.getSelector_answer()))) {
                    foot_view.setSelector(itemBean.getSelector_answer(),ChapterActivity.IS_ANALYZE);
                }

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (itemBean.getAction_type()) {
            case ChapterActivity.ACTION_TYPE_CHAPTER:
            case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivity.ACTION_TYPE_RANDOM:
            case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                //答题
                if (!TextUtils.isEmpty(itemBean.getSelector_answer())) break;
                // Reached only while the selector answer is null or empty, so the first tap is the
                // one that counts.
                ChapterOptionBean optionBean = mAdapter.getData().get(position);
                itemBean.setSelector_answer(optionBean.getItem_number());

                foot_view.setSelector(itemBean.getSelector_answer(),ChapterActivity.IS_ANALYZE);

                // Rebinds the option rows after the header at position 0 so they show the picked
                // and correct options.
                mAdapter.notifyItemRangeChanged(1,mAdapter.getData().size());

                // Compares the picked option number with the stored answer: picking "B" when the
                // answer is "B" records it as correct. Each question is recorded only once,
                // because later taps break out above.
                ChapterActivity.AddQuestionCount(itemBean.getTwo_chaptercate_id(), itemBean.getChapter_category_id(), itemBean.getSelector_answer().equals(itemBean.getAnswer()));
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                // Exam modes overwrite the selection on every tap and leave the footer unchanged,
                // so the analysis stays as initView set it.
                itemBean.setSelector_answer(mAdapter.getData().get(position).getItem_number());
                mAdapter.notifyItemRangeChanged(1,mAdapter.getData().size());

                break;
        }

    }


}
