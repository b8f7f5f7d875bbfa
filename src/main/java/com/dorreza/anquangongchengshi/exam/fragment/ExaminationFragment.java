/*
 * Tabbed screen of exam lists: a horizontal tab strip sits above a ViewPager. getData fetches the
 * tab list for chapter_category, fills tabList, and builds one ExaminationItemFragment per tab
 * from examination_type and that tab's id. tabList and fragments are the same list objects held by
 * the two adapters. They are changed in place and the adapters are then notified. Tab index and
 * page index match one to one, so tapping a tab moves the pager, and selecting a page highlights
 * and reveals its tab.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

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
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExaminationPageAdapter;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExaminationTabAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.TabLayoutBean;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.widgets.AAContentViewPager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ExaminationFragment extends BaseFragment
        implements OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * One of these values arrives as examination_type and is passed on to each page as its
     * page_type.
     */
    public static final int EXAMINATION_TYPE_MO_NI = 1;// 模拟考试
    public static final int EXAMINATION_TYPE_ZHEN_TI = 2;// 真题
    private int examination_type;
    private int chapter_category;

    private RecyclerView tabRecyclerView;
    private ExaminationTabAdapter examTabAdapter;
    /**
     * The tab adapter holds this same list object, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<TabLayoutBean.DataInfoBean> tabList;

    private AAContentViewPager viewPager;
    private ExaminationPageAdapter pageAdapter;
    /**
     * Shared with ExaminationPageAdapter in the same way as tabList.
     */
    private ArrayList<Fragment> fragments;


    public static ExaminationFragment newInstance(int chapter_category, int examination_type) {
        ExaminationFragment fragment = new ExaminationFragment();
        Bundle args = new Bundle();
        args.putInt("chapter_category", chapter_category);
        args.putInt("examination_type", examination_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chapter_category = getArguments().getInt("chapter_category");
        }
        if (getArguments() != null) {
            examination_type = getArguments().getInt("examination_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examination;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mContentView) {

        tabList = new ArrayList<>();
        tabRecyclerView = mContentView.findViewById(R.id.tab_recyclerView);
        tabRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.setAdapter(
                examTabAdapter = new ExaminationTabAdapter(tabList, 0));

        viewPager = mContentView.findViewById(R.id.content_viewPager);
        fragments = new ArrayList<>();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
        // ExaminationItemFragment reloads in onResume, so a page reloads each time it becomes
        // current.
        viewPager.setAdapter(pageAdapter = new ExaminationPageAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));

        examTabAdapter.setOnItemClickListener(this);
        viewPager.addOnPageChangeListener(this);


    }

    @Override
    protected void getData(int page,boolean isRefresh) {

        TiKuExamModel.getTabLayoutData(getContext(), chapter_category, new AqJsonCallback<AqBaseResponseBean<TabLayoutBean>>(getContext(),false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<TabLayoutBean>> response) {
                // No data or an empty list returns early, so earlier tabs and pages stay in place.
                if (response.body().getData() == null) return;
                ArrayList<TabLayoutBean.DataInfoBean> list = response.body().getData().getList();
                if (list == null || list.size() == 0) return;
                // Clearing and adding into the same list keeps the adapter's reference valid.
                if (tabList.size() > 0) tabList.clear();
                tabList.addAll(list);
                examTabAdapter.notifyDataSetChanged();

                if (fragments.size() > 0) fragments.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Page i is built from tab i, which is what keeps onItemClick and
                    // onPageSelected in step.
                    fragments.add(
                            ExaminationItemFragment.newInstance(examination_type, chapter_category, list.get(i).getId()));
                }

                // Notified only after the list is fully rebuilt, so the pager never sees a partial
                // set.
                pageAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0);// 切换页面
                // The limit equals the page count, so every page is kept alive. For 5 tabs it is
                // 5. The list is non-empty here because of the check above.
                viewPager.setOffscreenPageLimit(fragments.size());

            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tab position is also the page index, because both lists are built in the same order.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tells the tab adapter which index to draw as selected.
        examTabAdapter.setItem_selector(position);
        // Brings the selected tab into view when the user swipes to a page whose tab is off
        // screen.
        tabRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
