/*
 * Question-bank fragment pairing a horizontal tab strip with a ViewPager of three child pages: an
 * ExamChapterFragmentAq and two ExaminationFragmentAq pages of different exam types, all built
 * with the same id 43. Tab clicks move the pager, and page changes move the tab highlight back, so
 * the two stay in sync through this fragment acting as the listener for both. A separate button
 * opens a random exam when logged in and the login screen otherwise.
 */
package com.dorreza.anquangongchengshi.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.aqadapter.AqMainPageAdapter;
import com.dorreza.anquangongchengshi.tiku.AqExamRandomActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamTabAdapter;
import com.dorreza.anquangongchengshi.tiku.ui.ExamChapterFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ExaminationFragmentAq;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.widgets.AAContentViewPager;

import java.util.ArrayList;
import java.util.List;

public class TiKuFragmentAq extends AqBaseFragment implements OnItemClickListener, ViewPager.OnPageChangeListener {

    private ExamTabAdapter examTabAdapter;
    private AAContentViewPager contentViewPager;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        ((TextView) view.findViewById(R.id.view_title)).setText(getResources().getString(R.string.exam_title));
        RecyclerView tab_Recycler = view.findViewById(R.id.tab_recyclerView);
        contentViewPager = view.findViewById(R.id.content_viewPager);

        // Tab labels are matched to pages by index, so this list and fragments must keep the same
        // order and length.
        List<String> tab_array = new ArrayList<>();
        tab_array.add("章节练习");
        tab_array.add("历年真题");
        tab_array.add("模拟考试");

        tab_Recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The 0 passed here lines up with the ViewPager's default current item of 0.
        examTabAdapter = new ExamTabAdapter(tab_array, 0);
        tab_Recycler.setAdapter(examTabAdapter);


        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ExamChapterFragmentAq.newInstance(43));
        fragments.add(ExaminationFragmentAq.newInstance(43, ExaminationFragmentAq.EXAMINATION_TYPE_ZHEN_TI));
        fragments.add(ExaminationFragmentAq.newInstance(43, ExaminationFragmentAq.EXAMINATION_TYPE_MO_NI));

        // A limit equal to the page count (3) keeps every page alive instead of destroying
        // off-screen fragments; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible one is
        // resumed.
        contentViewPager.setOffscreenPageLimit(fragments.size());
        AqMainPageAdapter pageAdapter =
                new AqMainPageAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        contentViewPager.setAdapter(pageAdapter);

        // Listeners are attached only after both fields are assigned, since onItemClick and
        // onPageSelected use contentViewPager and examTabAdapter.
        examTabAdapter.setOnItemClickListener(this);
        contentViewPager.addOnPageChangeListener(this);

        view.findViewById(R.id.exam_suiji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AqMMKVUtils.isLogin()) {
                    AqExamRandomActivityAQ.actionStart(getActivity(), 43);
                } else {
                    UmLoginActivityAQ.actionStart(getActivity(),0);
                }
            }
        });
    }

    @Override
    protected void getData(int page_index, boolean refersh) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examaq_;
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Changing the item makes the ViewPager call onPageSelected, which then updates the tab
        // highlight.
        contentViewPager.setCurrentItem(position);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        examTabAdapter.setItem_selector(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Lets outside code switch pages by index (0 to 2); it needs initView to have run, because
     * contentViewPager is null before that.
     */
    public void scrollTo(int index) {
        contentViewPager.setCurrentItem(index);
    }
}
