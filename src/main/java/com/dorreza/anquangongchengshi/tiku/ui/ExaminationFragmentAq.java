/*
 * Shows a horizontal tab strip above a ViewPager for either mock or past-exam papers in one
 * category. getData fetches the tab list. It then refills tabList and fragments in place, creating
 * one ExaminationItemFragmentAq per tab with that tab's id, and notifies both adapters. Because
 * the adapters hold those same list objects, initView must run before getData. Tapping a tab moves
 * the pager, and the selected page updates the tab highlight and scrolls the strip.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExaminationPageAdapter;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExaminationTabAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.TabLayoutBean;
import com.dorreza.anquangongchengshi.widgets.AAContentViewPager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟试题 真题试题 二级tab页面
 */
public class ExaminationFragmentAq extends AqBaseFragment implements OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * The value passed in examination_type is forwarded unchanged to every child page fragment.
     */
    public static final int EXAMINATION_TYPE_MO_NI = 1;//模拟试题
    public static final int EXAMINATION_TYPE_ZHEN_TI = 2;//真题试题

    private List<TabLayoutBean.DataInfoBean> tabList;
    private ArrayList<Fragment> fragments;

    private RecyclerView tabRecyclerView;
    private ExaminationTabAdapter examTabAdapter;
    private ExaminationPageAdapter pageAdapter;
    private AAContentViewPager viewPager;

    private int chapter_category;//顶级目录
    private int examination_type;//模拟试题，真题试题

    public static ExaminationFragmentAq newInstance(int chapter_category, int examination_type) {
        ExaminationFragmentAq examinationFragment = new ExaminationFragmentAq();
        Bundle args = new Bundle();
        args.putInt("chapter_category", chapter_category);
        args.putInt("examination_type", examination_type);
        examinationFragment.setArguments(args);
        return examinationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is read under its own null check. Without arguments, both fields keep the
        // default 0.
        if (getArguments() != null) {
            chapter_category = getArguments().getInt("chapter_category");
        }
        if (getArguments() != null) {
            examination_type = getArguments().getInt("examination_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_fragment_examination;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // This list is handed to the tab adapter and later filled in place, so it must not be
        // replaced by a new list object.
        tabList = new ArrayList<>();
        tabRecyclerView = rootView.findViewById(R.id.tab_recyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        examTabAdapter = new ExaminationTabAdapter(tabList, 0);
        tabRecyclerView.setAdapter(examTabAdapter);

        viewPager = rootView.findViewById(R.id.content_viewPager);
        fragments = new ArrayList<>();
        // The same fragments list is shared with the page adapter. With this behaviour only the
        // current page fragment reaches the resumed state.
        pageAdapter = new ExaminationPageAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(pageAdapter);


        //tab标签的点击事件
        examTabAdapter.setOnItemClickListener(this);

        //viewPager的滑动,页面切换
        viewPager.addOnPageChangeListener(this);


    }

    @Override
    protected void getData(int page, boolean isRfresh) {

        // The request uses chapter_category from onCreate, and the adapters built in initView must
        // already exist.
        TiKuExamModel.getTabLayoutData(getContext(), chapter_category, new AqJsonCallback<AqBaseResponseBean<TabLayoutBean>>(getContext(), false) {

            @Override
            public void onSuccess(Response<AqBaseResponseBean<TabLayoutBean>> response) {
                // Missing data leaves the existing tabs and pages unchanged.
                if (response.body().getData() == null) return;
                List<TabLayoutBean.DataInfoBean> list = response.body().getData().getList();
                // An empty or null tab list also keeps the current tabs and pages instead of
                // clearing the screen.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Clearing and then calling addAll replaces the tabs while keeping the list object
                // that the adapter reads.
                if (tabList.size() > 0) {
                    tabList.clear();
                }
                tabList.addAll(list);
                examTabAdapter.notifyDataSetChanged();


                if (fragments.size() > 0) {
                    fragments.clear();
                }
                // Builds one page per tab in the same order, so tab position i and page position i
                // always refer to the same entry.
                for (int i = 0; i < list.size(); i++) {
                    fragments.add(ExaminationItemFragmentAq.newInstance(examination_type, chapter_category, list.get(i).getId()));
                }
                pageAdapter.notifyDataSetChanged();
                // After a reload the pager returns to the first page.
                viewPager.setCurrentItem(0);
                // The offscreen limit is set to the page count, so all pages are kept. For
                // example, with 5 tabs the limit is 5 and no page is destroyed when the user
                // swipes.
                viewPager.setOffscreenPageLimit(fragments.size());
            }

        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Moving the pager fires onPageSelected when the page actually changes, and that callback
        // updates the tab highlight.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight and the strip's scroll position matched to the page, whether the
        // page changed by a swipe or by a tab tap.
        examTabAdapter.setItem_selector(position);
        tabRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
