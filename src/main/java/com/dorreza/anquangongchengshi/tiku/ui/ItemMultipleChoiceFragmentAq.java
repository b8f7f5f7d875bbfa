/*
 * Shows one multiple-choice question as a RecyclerView list: the stem as header, the options
 * through MultipleChoiceAdapter, and a footer holding a confirm button and an analysis view.
 * Option taps toggle entries in the ChapterInfoItemBean's own list and store them as a sorted,
 * comma-joined selection on that same bean, which the adapter was also given. In practice modes
 * the confirm button locks the question, shows the analysis and reports whether the selection
 * matches the answer; in the two exam modes it only asks the host to move on. An analysis event on
 * LiveEventBus can redraw the analysis once the question is confirmed.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.dorreza.anquangongchengshi.tiku.tikuadapter.MultipleChoiceAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

import java.util.ArrayList;
import java.util.Collections;

public class ItemMultipleChoiceFragmentAq extends AqBaseFragment implements View.OnClickListener, OnItemClickListener {

    private MultipleChoiceAdapter mAdapter;
    /**
     * Host callback used only by the exam-mode confirm button. It is not kept in the arguments
     * bundle, so an instance made through the empty constructor has none, which is why onClick
     * checks it for null.
     */
    private I_MultipleChoiceFragment iMultipleChoiceFragment;

    public ItemMultipleChoiceFragmentAq() {
    }

    public ItemMultipleChoiceFragmentAq(I_MultipleChoiceFragment iMultipleChoiceFragment) {
        this.iMultipleChoiceFragment = iMultipleChoiceFragment;
    }

    private ChapterInfoItemBean itemBean;
    private TextView determine_button;
    private AAExamAnalyzeView examAnalyzeView;

    /**
     * The question travels in the arguments as a Serializable under "itemBean", which onCreate
     * reads back, while the callback goes straight to the constructor.
     */
    public static ItemMultipleChoiceFragmentAq newInstance(ChapterInfoItemBean itemBean, I_MultipleChoiceFragment iMultipleChoiceFragment) {
        ItemMultipleChoiceFragmentAq fragment = new ItemMultipleChoiceFragmentAq(iMultipleChoiceFragment);
        Bundle args = new Bundle();
        args.putSerializable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // initView uses itemBean without a null check, so this argument must be set before the
            // view is built.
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
        // The adapter, with its header and footer, is built once per fragment instance; if
        // initView runs again on a new view, the existing adapter and its selection state are
        // attached to the new RecyclerView.
        if (mAdapter == null) {
            mAdapter = new MultipleChoiceAdapter(itemBean.getItemList(), itemBean);

            AAExamContentView examContentView = new AAExamContentView(getContext(), null);
            examContentView.setStemData(itemBean.getQu_metatype(), itemBean.getQu_content(), "多项选择题");
            mAdapter.setHeaderView(examContentView);

            View foot = LayoutInflater.from(getContext()).inflate(R.layout.aq_foot_view_multiple_choice, null, false);

            determine_button = foot.findViewById(R.id.determine_button);
            determine_button.setOnClickListener(this);

            examAnalyzeView = foot.findViewById(R.id.exam_analysis);
            examAnalyzeView.init(itemBean.getAnswer(), itemBean);

            mAdapter.setFooterView(foot);

            // These modes open already answered: hide the confirm button and show the analysis
            switch (itemBean.getAction_type()) {
                case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
                case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                    // setDetermine(true) is the flag the analysis event listener in getData checks
                    // before redrawing.
                    itemBean.setDetermine(true);
                    determine_button.setVisibility(View.GONE);
                    // Both analysis modes pass true instead of ChapterActivityAQ.IS_ANALYZE, so
                    // they do not depend on that shared flag.
                    examAnalyzeView.setSelector(itemBean.getSelector_answer(), true);
                    break;
                case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                    itemBean.setDetermine(true);
                    determine_button.setVisibility(View.GONE);
                    // Error preview restores the user's recorded answer as the selection, while
                    // collect preview below uses the correct answer, so both open as a finished
                    // question with no tap needed.
                    itemBean.setSelector_answer(itemBean.getUser_answer());
                    examAnalyzeView.setSelector(itemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                    break;
                case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
                    itemBean.setDetermine(true);
                    determine_button.setVisibility(View.GONE);
                    itemBean.setSelector_answer(itemBean.getAnswer());
                    examAnalyzeView.setSelector(itemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
            }
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // The fragment is the lifecycle owner, so events are delivered only while it is active and
        // the observer is dropped when it is destroyed.
        LiveEventBus
                .get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Before confirmation, an analysis event must not reveal the analysis, so
                        // it is ignored; types 7 to 10 keep what initView set.
                        if (!itemBean.isDetermine() || itemBean.getAction_type() > 6) return;
                        // The posted Boolean is not read; the current value of the shared
                        // ChapterActivityAQ.IS_ANALYZE flag decides the display.
                        examAnalyzeView.setSelector(itemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.determine_button) {
            // Preview modes ignore the button, which initView has already hidden for them.
            switch (itemBean.getAction_type()) {
                case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                    break;
                case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
                    break;
                case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
                case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
                case ChapterActivityAQ.ACTION_TYPE_RANDOM:
                case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                    // Confirm order: lock the question so onItemClick rejects further taps, hide
                    // the button, show the analysis for the current selection, then rebind every
                    // option row.
                    itemBean.setDetermine(true);
                    determine_button.setVisibility(View.GONE);
                    examAnalyzeView.setSelector(itemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                    // Rows start at adapter position 1 because the header takes position 0, and
                    // the count equals the number of options, so the footer is not rebound.
                    mAdapter.notifyItemRangeChanged(1, mAdapter.getData().size());


                    // The correctness flag is an exact string match of answer and selection, which
                    // is why actionChapter sorts the picks; it runs once per confirm because the
                    // button is hidden afterwards.
                    ChapterActivityAQ.AddQuestionCount(itemBean.getTwo_chaptercate_id(),itemBean.getChapter_category_id(),itemBean.getAnswer().equals(itemBean.getSelector_answer()));

                    break;
                case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
                case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                    // Exam modes neither lock nor score the question here; the host is only asked
                    // to advance.
                    if (iMultipleChoiceFragment != null) {
                        iMultipleChoiceFragment.nextPosition();
                    }
                    break;
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Preview modes ignore taps, practice modes accept them until confirmed, and exam modes
        // always accept them, so an exam answer stays editable.
        switch (itemBean.getAction_type()) {
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                break;
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
                break;
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                if (itemBean.isDetermine()) return;
                actionChapter(position);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                actionChapter(position);
                break;
        }
    }

    private boolean actionChapter(int position) {
        ChapterOptionBean optionBean = mAdapter.getData().get(position);
        ArrayList<String> arrayList = itemBean.getArrayList();
        // The bean's own list is changed in place, so the selection lives in the bean; tapping a
        // chosen option again removes it, so no option is ever listed twice.
        if (arrayList.contains(optionBean.getItem_number())) {
            arrayList.remove(optionBean.getItem_number());
        } else {
            arrayList.add(optionBean.getItem_number());
        }

        //防止选项不排序
        Collections.sort(arrayList);
        // Example: tapping C then A gives [C, A], sorted to [A, C] and stored as "A,C"; tapping A
        // again leaves "C".
        String join = String.join(",", arrayList);
        AqLogUtils.e("TAG", "已选：" + join);

        itemBean.setSelector_answer(join);
        // Same row range as in onClick, so every option row is rebound after the selection
        // changes.
        mAdapter.notifyItemRangeChanged(1, mAdapter.getData().size());
        return false;
    }


    /**
     * Implemented by the caller of newInstance; nextPosition is called only when the confirm
     * button is pressed in an exam mode.
     */
    public interface I_MultipleChoiceFragment {
        void nextPosition();
    }

}
