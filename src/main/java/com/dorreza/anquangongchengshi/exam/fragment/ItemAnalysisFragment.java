/*
 * Shows one case-analysis question held in a ChapterInfoItemBean passed in the arguments. The
 * stem, the problem and the answer analysis are each shown in an AAExamContentView. In chapter and
 * random modes, the visibility of the analysis group follows the static flag
 * ChapterActivity.IS_ANALYZE when the view is built. It is set again every time
 * "LIVE_EVENT_KEY_ANALYSIS" is posted.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

public class ItemAnalysisFragment extends BaseFragment {


    /**
     * Set from the arguments in onCreate. initView reads it without a null check, so the fragment
     * must be made through newInstance.
     */
    private ChapterInfoItemBean itemBean;
    private View analysis_group;

    public static ItemAnalysisFragment newInstance(ChapterInfoItemBean itemBean) {
        ItemAnalysisFragment fragment = new ItemAnalysisFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemBean = (ChapterInfoItemBean)getArguments().getSerializable("itemBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_analysis;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mContentView) {

        ((AAExamContentView)mContentView.findViewById(R.id.content))
                .setStemData(itemBean.getCase_metatype(),itemBean.getCase_content(),"综合分析题");

        ((AAExamContentView)mContentView.findViewById(R.id.content2))
                .setAnalysisData(itemBean.getProblem(),itemBean.getProblem_content());

        // Kept as a field so the LiveEventBus observer can toggle it later.
        analysis_group = mContentView.findViewById(R.id.analysis_group);

        ((AAExamContentView)mContentView.findViewById(R.id.content3))
                .setAnalysisData(itemBean.getAn_detail_metatype(),itemBean.getAn_detail_content());

        int action_type = itemBean.getAction_type();
        // For other action types the group keeps the visibility given by the layout.
        if (action_type==ChapterActivity.ACTION_TYPE_CHAPTER||action_type==ChapterActivity.ACTION_TYPE_RANDOM){
            analysis_group.setVisibility(ChapterActivity.IS_ANALYZE?View.VISIBLE:View.GONE);
        }

    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // The posted Boolean is ignored and IS_ANALYZE is read instead, so the flag must be set
        // before the event is posted. The observer applies the flag for every action type, not
        // only chapter and random.
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean b) {
                        analysis_group.setVisibility(ChapterActivity.IS_ANALYZE?View.VISIBLE:View.GONE);
                    }
                });

    }

}
