/*
 * Shows one multiple-choice question as a list of options, with the stem above and a footer
 * holding a confirm button and an analysis view. Each tap toggles an option in the bean's selected
 * list, which is sorted and joined with commas into the bean's selector answer. In practice modes,
 * confirming marks the bean confirmed, reveals the analysis per ChapterActivity.IS_ANALYZE and
 * records right or wrong through ChapterActivity.AddQuestionCount. In the two exam modes,
 * confirming only asks the host callback to advance. Preview and analysis modes start confirmed,
 * and the bus observer re-applies the switch only to confirmed questions.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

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
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.MultipleChoiceAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.utils.LogUtils;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

import java.util.ArrayList;
import java.util.Collections;

public class ItemMultipleChoiceFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Host callback, used only to advance in exam modes; onClick checks it for null before calling
     * it.
     */
    private I_MultipleChoiceFragment iMultipleChoiceFragment;

    /**
     * Confirm button from the footer layout; hidden as soon as the question is marked confirmed.
     */
    private TextView determine_button;
    private AAExamAnalyzeView examAnalyzeView;

    private MultipleChoiceAdapter mAdapter;


    /**
     * Used by the system when it recreates the fragment; the callback is then null.
     */
    public ItemMultipleChoiceFragment() {
    }

    /**
     * The callback is held only by this instance and is not put into the arguments.
     */
    public ItemMultipleChoiceFragment(I_MultipleChoiceFragment iMultipleChoiceFragment) {
        this.iMultipleChoiceFragment = iMultipleChoiceFragment;
    }


    private ChapterInfoItemBean itemBean;

    /**
     * The bean goes into the arguments under "itemBean", while the callback goes through the
     * constructor.
     */
    public static ItemMultipleChoiceFragment newInstance(ChapterInfoItemBean itemBean, I_MultipleChoiceFragment iMultipleChoiceFragment) {
        ItemMultipleChoiceFragment fragment = new ItemMultipleChoiceFragment(iMultipleChoiceFragment);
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
        // The adapter, header and footer are built only once per instance; if initView runs again,
        // the existing adapter and its views are attached to the new RecyclerView.
        if (mAdapter == null) {
            mAdapter = new MultipleChoiceAdapter(itemBean.getItemList(),itemBean);
            //头部
            AAExamContentView examContentView=new AAExamContentView(getContext(),null);
            examContentView.setStemData(itemBean.getQu_metatype(),itemBean.getQu_content(),"多项选择题");
            mAdapter.setHeaderView(examContentView);

            // The footer comes from a layout that holds both the confirm button and the analysis
            // view, so both are looked up inside it.
            View footView= LayoutInflater.from(getContext()).inflate(R.layout.foot_view_multiple_choice,null,false);
            determine_button=footView.findViewById(R.id.determine_button);
            determine_button.setOnClickListener(this);
            examAnalyzeView=footView.findViewById(R.id.exam_analysis);
            //初始化解析，显示题库答案
            examAnalyzeView.init(itemBean.getAnswer(),itemBean);
            mAdapter.setFooterView(footView);

            // Preview and analysis modes start confirmed with the button hidden. The collection
            // preview fills the selection with the correct answer and the error preview with the
            // user's stored answer, both gated by the switch. The analysis modes keep the bean's
            // existing selection but always show the analysis. Practice and exam modes keep the
            // button visible.
            switch (itemBean.getAction_type()){
                case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
                    itemBean.setDetermine(true);
                    determine_button.setVisibility(View.GONE);
                    itemBean.setSelector_answer(itemBean.getAnswer());
                    examAnalyzeView.setSelector(itemBean.getSelector_answer(),ChapterActivity.IS_ANALYZE);
                    break;
                case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                    itemBean.setDetermine(true);
                    determine_button.setVisibility(View.GONE);
                    itemBean.setSelector_answer(itemBean.getUser_answer());
                    examAnalyzeView.setSelector(itemBean.getSelector_answer(),ChapterActivity.IS_ANALYZE);
                    break;
                case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
                case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                    itemBean.setDetermine(true);
                    determine_button.setVisibility(View.GONE);
                    examAnalyzeView.setSelector(itemBean.getSelector_answer(),true);
                    break;
            }
        }
        // Attached on every initView call, outside the once-only block, and the click listener is
        // registered each time as well.
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void getData(int tag, boolean isReferesh) {
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // Until the answer is confirmed, the analysis stays hidden whatever the switch
                // says; types 7 to 10 keep what initView set.
                if (!itemBean.isDetermine() || itemBean.getAction_type() > 6) return;

                examAnalyzeView.setSelector(itemBean.getSelector_answer(),ChapterActivity.IS_ANALYZE);


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.determine_button:
                // Only these practice modes confirm locally; the exam modes below only navigate.
                switch (itemBean.getAction_type()) {
                    case ChapterActivity.ACTION_TYPE_CHAPTER:
                    case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
                    case ChapterActivity.ACTION_TYPE_RANDOM:
                    case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                        //手动点击
                        itemBean.setDetermine(true);
                        // Once the confirmed flag is set, onItemClick ignores further taps in
                        // these modes.
                        determine_button.setVisibility(View.GONE);
                        examAnalyzeView.setSelector(itemBean.getSelector_answer(),ChapterActivity.IS_ANALYZE);
                        // Rebinds the option rows after the header at position 0 so they show the
                        // confirmed state; with 4 options this covers positions 1 to 4.
                        mAdapter.notifyItemRangeChanged(1, mAdapter.getData().size());
                        // Counts the question under its two chapter ids. It is correct only if the
                        // stored answer equals the sorted, comma-joined selection exactly: "A,C"
                        // matches "A,C", but selecting only A gives "A" and is counted wrong.
                        ChapterActivity.AddQuestionCount(itemBean.getTwo_chaptercate_id(), itemBean.getChapter_category_id(), itemBean.getAnswer().equals(itemBean.getSelector_answer()));

                        break;
                    // In exam modes nothing is recorded or revealed here; the button only
                    // advances, and only if a callback is present.
                    case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
                    case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                        if (iMultipleChoiceFragment != null)
                            iMultipleChoiceFragment.nextPosition();
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Practice modes accept taps only before confirmation, and exam modes accept them every
        // time. Preview and analysis modes have no case here, so taps do nothing.
        switch (itemBean.getAction_type()) {
            case ChapterActivity.ACTION_TYPE_CHAPTER:
            case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivity.ACTION_TYPE_RANDOM:
            case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                //手动选择
                if (!itemBean.isDetermine())
                    actionChapter(position);

                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                actionChapter(position);
                break;
        }
    }

    /**
     * Toggles the tapped option and rebuilds the selector answer from the whole list. For example,
     * tapping B then A sorts to [A, B] and gives "A,B", and tapping A again leaves "B". Both
     * callers ignore the return value, which is always false.
     */
    private boolean actionChapter(int position) {

        ChapterOptionBean optionBean = mAdapter.getData().get(position);

        ArrayList<String> arrayList = itemBean.getArrayList();

        //已选存在，移除；否，添加
        if (arrayList.contains(optionBean.getItem_number())) {
            // The argument is a String, so this is remove(Object): it removes the matching option
            // number, not an index.
            arrayList.remove(optionBean.getItem_number());
        } else {
            arrayList.add(optionBean.getItem_number());
        }
        // Sorting makes the joined answer the same whatever order the options were tapped in, so
        // it can be compared with the stored answer.
        Collections.sort(arrayList);
        String seleceor_answer = String.join(",", arrayList);

        LogUtils.e("TAG", "已选：" + seleceor_answer);

        itemBean.setSelector_answer(seleceor_answer);

        // Rebinds the option rows after the header so the toggled option's checked state updates.
        mAdapter.notifyItemRangeChanged(1, mAdapter.getData().size());

        return false;
    }

    /**
     * Implemented by the host to move to the next question when the confirm button is pressed in
     * an exam mode.
     */
    public interface I_MultipleChoiceFragment {
        void nextPosition();

    }


}
