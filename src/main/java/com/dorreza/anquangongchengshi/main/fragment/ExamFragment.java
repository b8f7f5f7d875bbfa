/*
 * Hosts the exam tab: a horizontal row of three tabs over a ViewPager with three pages, plus a
 * random-exam button. A tab click moves the pager, and a page change highlights the matching tab,
 * so the two stay in sync in both directions. scrollTo lets callers switch pages from outside.
 * getData does nothing here.
 */
package com.dorreza.anquangongchengshi.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.tiku.AqExamRandomActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamTabAdapter;
import com.dorreza.anquangongchengshi.exam.fragment.ExamChapterFragment;
import com.dorreza.anquangongchengshi.exam.fragment.ExaminationFragment;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.aqadapter.AqMainPageAdapter;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.dorreza.anquangongchengshi.widgets.AAContentViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExamFragment extends BaseFragment implements OnItemClickListener, ViewPager.OnPageChangeListener {

    private ExamTabAdapter examTabAdapter;
    private AAContentViewPager contentViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        TextView title = rootView.findViewById(R.id.view_title);
        title.setText(getResources().getString(R.string.exam_title));


        RecyclerView tabRecyclerView = rootView.findViewById(R.id.tab_recyclerView);
        contentViewPager = rootView.findViewById(R.id.content_viewPager);

        // These titles are index-aligned with fragmentList below: tab 0 is chapter practice, tab 1
        // past real papers and tab 2 mock exams, and the onItemClick and onPageSelected handlers
        // depend on that order.
        List<String> titleList = new ArrayList<>();
        titleList.add("章节练习");
        titleList.add("历年真题");
        titleList.add("模拟考试");

        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        examTabAdapter = new ExamTabAdapter(titleList, 0);
        tabRecyclerView.setAdapter(examTabAdapter);
        // All three pages, and the random exam, receive the same argument 43.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ExamChapterFragment.newInstance(43));
        fragmentList.add(ExaminationFragment.newInstance(43, ExaminationFragment.EXAMINATION_TYPE_ZHEN_TI));
        fragmentList.add(ExaminationFragment.newInstance(43, ExaminationFragment.EXAMINATION_TYPE_MO_NI));
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        contentViewPager.setOffscreenPageLimit(fragmentList.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other pages stay started.
        AqMainPageAdapter mainPageAdapter = new AqMainPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        contentViewPager.setAdapter(mainPageAdapter);
        examTabAdapter.setOnItemClickListener(this);
        contentViewPager.addOnPageChangeListener(this);
        rootView.findViewById(R.id.exam_suiji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the one-tap login with type 0, so closing that
                // screen simply returns here instead of opening the main screen.
                if (MMKVUtils.isLogin()) {
                    AqExamRandomActivityAQ.actionStart(getActivity(), 43);
                } else {
                    UmLoginActivityAQ.actionStart(getActivity(), 0);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A tab position maps directly to a page index; the highlight itself is updated in
        // onPageSelected once the pager reports the change.
        contentViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for both tab clicks and swipes, so the highlighted tab follows the pager either
        // way.
        examTabAdapter.setItem_selector(position);
    }

    /**
     * type is used directly as a page index: 0 chapters, 1 real papers, 2 mock exams.
     */
    public void scrollTo(int type) {
        contentViewPager.setCurrentItem(type);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
