/*
 * Builds a random-practice screen whose top tabs and swipeable pages come from one server request
 * for the category's groups. getData fills tabList and creates one ExamRandomFragmentAq per group
 * in the same order, so tab index and page index match. A tab tap moves the pager to that index. A
 * page change updates the tab adapter's selection and scrolls the tab strip, keeping the two in
 * step in both directions.
 */
package com.dorreza.anquangongchengshi.tiku;

import android.content.Context;
import android.content.Intent;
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
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExaminationPageAdapter;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExaminationTabAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.TabLayoutBean;
import com.dorreza.anquangongchengshi.tiku.ui.ExamRandomFragmentAq;
import com.dorreza.anquangongchengshi.widgets.AAContentViewPager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机练习
 */
public class AqExamRandomActivityAQ extends AQBaseActivity implements OnItemClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private RecyclerView tabRecyclerView;
    private AAContentViewPager viewPager;
    private ExaminationTabAdapter examTabAdapter;//tab适配器
    private ExaminationPageAdapter pageAdapter;//viewpager适配器
    /**
     * Same list the tab adapter was built with; it is cleared and refilled in place.
     */
    private List<TabLayoutBean.DataInfoBean> tabList;//试题大类的集合
    /**
     * Shared with the page adapter; its order must match tabList so indexes line up.
     */
    private ArrayList<Fragment> fragments;//试题具体小分类页面
    private int chapter_category;

    public static void actionStart(Context context,int chapter_category) {
        Intent intent = new Intent(context, AqExamRandomActivityAQ.class);
        // Uses the literal key that initView reads; there is no constant in this class.
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_exam_random;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView view_title = findViewById(R.id.view_title);
        view_title.setText("随机练习");
        findViewById(R.id.view_back).setOnClickListener(this);

        // Defaults to -1 when the extra is missing; it is used both for the tab request and for
        // each fragment.
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY",-1);
        //顶部Tab
        tabRecyclerView = findViewById(R.id.tab_recyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tabList = new ArrayList<>();
        examTabAdapter = new ExaminationTabAdapter(tabList, 0);
        tabRecyclerView.setAdapter(examTabAdapter);

        //试题具体小分类页面
        viewPager = findViewById(R.id.content_viewPager);
        fragments = new ArrayList<>();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, and the other pages stay started.
        pageAdapter = new ExaminationPageAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(pageAdapter);
        examTabAdapter.setOnItemClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void getData(int page, boolean showDialog) {
        // No loading dialog is shown for this request.
        TiKuExamModel.getTabLayoutData(this, chapter_category, new AqJsonCallback<AqBaseResponseBean<TabLayoutBean>>(this,false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<TabLayoutBean>> response) {
                if (response.body().getData() == null) return;
                ArrayList<TabLayoutBean.DataInfoBean> list = response.body().getData().getList();
                // An empty or missing list keeps whatever tabs and pages were already there.
                if (list == null || list.size() == 0) return;
                if (tabList.size()>0){
                    tabList.clear();
                }
                tabList.addAll(list);
                examTabAdapter.notifyDataSetChanged();
                if (fragments.size()>0){
                    fragments.clear();
                }
                // One page per group in server order, e.g. groups with ids 7 and 9 become pages 0
                // and 1 built for those ids.
                for (int i = 0; i < list.size(); i++) {
                    fragments.add(ExamRandomFragmentAq.newInstance(chapter_category, list.get(i).getId()));
                }
                // The adapter holds this fragments list, so notifying it after the refill makes
                // the pager show the new pages.
                pageAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0);//选中第一个条目
                // Sets the limit to the page count, e.g. 4 for four groups, so pages stay attached
                // once created and switching tabs does not rebuild them.
                viewPager.setOffscreenPageLimit(fragments.size());
            }

        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Tab position equals page position because both lists were filled from the same response.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and also for tab taps that change the page, because setCurrentItem
        // triggers this callback too.
        examTabAdapter.setItem_selector(position);
        tabRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back) {
            finish();
        }
    }
}
