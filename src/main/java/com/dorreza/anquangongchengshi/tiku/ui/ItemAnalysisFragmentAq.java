/*
 * Shows one comprehensive analysis question from the ChapterInfoItemBean passed in its arguments.
 * The case stem goes on top, the problem comes next, and the answer detail sits inside
 * analysis_group. initView sets the group's visibility from the bean's action type. getData
 * subscribes to the analysis event so that practice modes can follow later changes to
 * ChapterActivityAQ.IS_ANALYZE.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

public class ItemAnalysisFragmentAq extends AqBaseFragment {
    private ChapterInfoItemBean itemBean;
    private View analysis_group;

    /**
     * initView reads the bean without a null check, so the fragment has to be created through this
     * method.
     */
    public static ItemAnalysisFragmentAq newInstance(ChapterInfoItemBean itemBean) {
        ItemAnalysisFragmentAq fragment = new ItemAnalysisFragmentAq();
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
        return R.layout.aq_fragment_item_analysis;
    }

    @Override
    protected void initView( Bundle savedInstanceState,  View view) {
        AAExamContentView content = view.findViewById(R.id.content);
        // The stem always carries the fixed label "综合分析题", whatever the bean's own data holds.
        content.setStemData(itemBean.getCase_metatype(), itemBean.getCase_content(), "综合分析题");
        AAExamContentView content2 = view.findViewById(R.id.content2);
        content2.setAnalysisData(itemBean.getProblem(), itemBean.getProblem_content());
        analysis_group = view.findViewById(R.id.analysis_group);
        AAExamContentView content3 = view.findViewById(R.id.content3);
        content3.setAnalysisData(itemBean.getAn_detail_metatype(), itemBean.getAn_detail_content());
        // Practice and review modes follow the global analysis switch, both exam types always hide
        // the answer detail, and the two analysis types always show it. Any other action type
        // keeps the visibility set in the layout.
        switch (itemBean.getAction_type()) {
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                analysis_group.setVisibility(ChapterActivityAQ.IS_ANALYZE ? View.VISIBLE : View.GONE);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                analysis_group.setVisibility(View.GONE);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                analysis_group.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int page, boolean isLoad) {
        // The event value is ignored and the static flag is read again; types 7 to 10 keep the
        // visibility initView gave them. With this fragment as owner, delivery stops once it is
        // destroyed.
        LiveEventBus
                .get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged( Boolean aBoolean) {
                        if (itemBean.getAction_type() > 6) return;
                        analysis_group.setVisibility(ChapterActivityAQ.IS_ANALYZE ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
