/*
 * Main screen that shows three fragments in a pager, with a one-row grid of bottom tabs below it.
 * A tab tap sets the pager's current item, and the page-change callback moves the tab highlight,
 * so both routes end in the same state. The fragment list and the tab list are built in the same
 * order, because one position indexes both. Back presses close the screen only when two come
 * within two seconds.
 */
package com.dorreza.anquangongchengshi.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseActivity;
import com.dorreza.anquangongchengshi.main.adapter.MainBottomAdapter;
import com.dorreza.anquangongchengshi.main.aqadapter.AqMainPageAdapter;
import com.dorreza.anquangongchengshi.main.bean.MainBottomBean;
import com.dorreza.anquangongchengshi.main.fragment.InformationFragment;
import com.dorreza.anquangongchengshi.main.fragment.MinePageFragment;
import com.dorreza.anquangongchengshi.main.fragment.QuestionBankFragment;
import com.dorreza.anquangongchengshi.utils.ToastUtils;
import com.dorreza.anquangongchengshi.widgets.AANoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseActivity implements OnItemClickListener, ViewPager.OnPageChangeListener {

    private AANoScrollViewPager mainViewPager;
    private RecyclerView mainBottomRecyclerView;

    private MainBottomAdapter bottomAdapter;

    /**
     * Starts at 0, so the first back press always finds more than 2000 ms elapsed and shows the
     * toast.
     */
    private long lastClickBackTime;

    /**
     * The context is cast to Activity and finished after the start call, so a non-Activity context
     * throws ClassCastException.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mainViewPager = findViewById(R.id.main_ViewPager);
        mainBottomRecyclerView = findViewById(R.id.main_Bottom_RecyclerView);

        /*
         * 首页
         */
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Order is question bank, information, mine; the bottomBeans added below follow the same
        // order, so tab i opens page i.
        fragments.add(new QuestionBankFragment());
        fragments.add(new InformationFragment());
        fragments.add(new MinePageFragment());

        // 设置缓存页面数量
        mainViewPager.setOffscreenPageLimit(fragments.size());

        // 设置适配器
        AqMainPageAdapter mainPageAdapter = new AqMainPageAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mainViewPager.setCurrentItem(0);
        mainViewPager.setAdapter(mainPageAdapter);

        // 设置GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, fragments.size());
        mainBottomRecyclerView.setLayoutManager(gridLayoutManager);

        List<MainBottomBean> bottomBeans = new ArrayList<>();
        bottomBeans.add(new MainBottomBean(getResources().getString(R.string.bottom_tab_question_bank), R.drawable.icon_bottom_tab_lianxi2, R.drawable.icon_bottom_tab_lianxi_un2, R.color.color_FF9100, R.color.color_666666));
        bottomBeans.add(new MainBottomBean(getResources().getString(R.string.bottom_tab_find), R.drawable.icon_bottom_tab_zixun2, R.drawable.icon_bottom_tab_zixun_un2, R.color.color_FF9100, R.color.color_666666));
        bottomBeans.add(new MainBottomBean(getResources().getString(R.string.bottom_tab_mine), R.drawable.icon_bottom_tab_mine2, R.drawable.icon_bottom_tab_mine_un2, R.color.color_FF9100, R.color.color_666666));

        // 设置适配器
        bottomAdapter = new MainBottomAdapter(bottomBeans);
        bottomAdapter.setSelector(0);
        mainBottomRecyclerView.setAdapter(bottomAdapter);

        // 设置监听
        mainViewPager.addOnPageChangeListener(this);

        // 设置点击事件
        bottomAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void getData(int mCurPage, boolean mIsRefresh) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Setting the item fires onPageSelected, which updates the tab highlight; that keeps the
        // highlight in step with the tap.
        mainViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Also reached on swipes, and setSelector skips the redraw when the position is unchanged.
        bottomAdapter.setSelector(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis(); // 当前的系统时间
        // Example: with lastClickBackTime at 10000, a press at 11500 gives 1500, not above 2000,
        // so finish runs; a press at 12500 gives 2500, which shows the toast again and starts a
        // new window at 12500.
        if ((currentTime - lastClickBackTime) > 2000) {
            lastClickBackTime = currentTime;
            ToastUtils.show(this, "再按一次,退出应用!");
        } else {
            finish();
        }
    }

    /**
     * 滚到指定的界面
     */
    public void scrollTo(int position) {
        // Positions outside 0 to getChildCount() are ignored with no message.
        if (position >= 0 && position <= mainViewPager.getChildCount()) {
            mainViewPager.setCurrentItem(position);
        }
    }
}
