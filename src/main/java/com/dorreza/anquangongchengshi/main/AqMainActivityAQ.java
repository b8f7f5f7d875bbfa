/*
 * Hosts four tab fragments in a pager and keeps it in step with a grid RecyclerView tab bar. A tap
 * on the bar sets the pager item, and the pager's onPageSelected then moves the bar highlight
 * through setSelector, so selection always flows from pager to bar. On data load it shows a dialog
 * when no user is logged in. It also watches LoginEvent and shows a second dialog for newly
 * registered users. Back first returns to tab 0, then needs a second press within two seconds to
 * exit.
 */
package com.dorreza.anquangongchengshi.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.dorreza.anquangongchengshi.main.aqadapter.AqMainBottomAdapter;
import com.dorreza.anquangongchengshi.main.aqadapter.AqMainPageAdapter;
import com.dorreza.anquangongchengshi.main.mainbean.ZhuYeBean;
import com.dorreza.anquangongchengshi.main.ui.ShouYeFragmentAq;
import com.dorreza.anquangongchengshi.main.ui.TiKuFragmentAq;
import com.dorreza.anquangongchengshi.main.ui.WdFragmentAq;
import com.dorreza.anquangongchengshi.main.ui.ZhiXunFragmentAq;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.dorreza.anquangongchengshi.widgets.AANoScrollViewPager;

import java.util.ArrayList;

public class AqMainActivityAQ extends AQBaseActivity implements ViewPager.OnPageChangeListener,OnItemClickListener {
    /**
     * List order defines the tab indices; scrollTo assumes TiKuFragmentAq sits at index 1.
     */
    private ArrayList<Fragment> pageList;
    /**
     * Starts at 0, so the first back press on tab 0 always shows the toast, since currentTime
     * minus 0 exceeds 2000.
     */
    private long lastClickBackTime;

    private AANoScrollViewPager viewPager;
    private AqMainPageAdapter pageAdapter;
    private AqMainBottomAdapter bottomAdapter;

    /**
     * Finishes the caller after starting this screen, so context must be an Activity.
     */
    public static void actionStart(Context context){
        context.startActivity(new Intent(context,AqMainActivityAQ.class));
        ((Activity)context).finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager=findViewById(R.id.main_NoScrollViewPager);
        //初始化底部Tab
        RecyclerView recyclerView=findViewById(R.id.main_Bottom_RecyclerView);

        //初始化Fragment
        pageList= new ArrayList<>();
        pageList.add(new ShouYeFragmentAq());
        pageList.add(new TiKuFragmentAq());
        pageList.add(new ZhiXunFragmentAq());
        pageList.add(new WdFragmentAq());

        // The limit equals the page count (4), so no fragment is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(pageList.size());
        // With this behaviour only the visible fragment reaches RESUMED; the others stay STARTED.
        pageAdapter=new AqMainPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,pageList);
        viewPager.setAdapter(pageAdapter);
        // Span count equals the page count, giving one row with a column of equal width per tab.
        recyclerView.setLayoutManager(new GridLayoutManager(this,pageList.size()));

        // Bean order must match pageList, because a bar position is passed straight to
        // setCurrentItem.
        ArrayList<ZhuYeBean> list=new ArrayList<>();
        list.add(new ZhuYeBean(getResources().getString(R.string.bottom_tab_home_page),R.mipmap.ic_bottom_tab_shouye,R.mipmap.ic_bottom_tab_shouye_un,R.color.color_theme,R.color.color_666666));
        list.add(new ZhuYeBean(getResources().getString(R.string.bottom_tab_exam),R.mipmap.ic_bottom_tab_lianxi,R.mipmap.ic_bottom_tab_lianxi_un,R.color.color_theme,R.color.color_666666));
        list.add(new ZhuYeBean(getResources().getString(R.string.bottom_tab_information),R.mipmap.ic_bottom_tab_zixun,R.mipmap.ic_bottom_tab_zixun_un,R.color.color_theme,R.color.color_666666));
        list.add(new ZhuYeBean(getResources().getString(R.string.bottom_tab_mine),R.mipmap.ic_bottom_tab_mine,R.mipmap.ic_bottom_tab_mine_un,R.color.color_theme,R.color.color_666666));

        // Initial selection 0 matches the pager's default first page.
        recyclerView.setAdapter(bottomAdapter=new AqMainBottomAdapter(list,0));

        viewPager.addOnPageChangeListener(this);
        bottomAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        if(!AqMMKVUtils.isLogin()) {
            AqDialogUtils.readPaperDialog(this);
        }

        // The observer is bound to this activity's lifecycle. It acts only on type 1, and shows
        // readPaperDialog2 only when the stored user has is_new equal to 1.
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                if(loginEvent.getmType()==1){
                    if(AqMMKVUtils.getLoginData().getIs_new()==1){
                        AqDialogUtils.readPaperDialog2(AqMainActivityAQ.this);
                    }
                }

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        bottomAdapter.setSelector(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The bar is not updated here; setCurrentItem fires onPageSelected, which calls
        // setSelector.
        viewPager.setCurrentItem(position);
    }

    /**
     * Pressing back on any tab other than 0 only switches to tab 0; exiting needs two presses on
     * tab 0.
     */
    @Override
    public void onBackPressed() {
        /**
         * Tab回到首页
         * */
        if(bottomAdapter.getSelectedPosition()!=0){
            viewPager.setCurrentItem(0);
        }else {
            //双击退出
            long currentTime=System.currentTimeMillis();
            // Example: a press at 10000 ms with last at 0 gives a diff over 2000, so it toasts and
            // stores 10000. A press at 11500 gives a diff of 1500 and finishes. A press at 12500
            // instead would toast again.
            if((currentTime-lastClickBackTime)>2000) {
                lastClickBackTime=currentTime;
                AqToastUtils.show(this,getResources().getString(R.string.toast_01));
            }else {
                finish();
            }
        }
    }

    /**
     * Switches the pager when index is between 0 and the pager's child count inclusive. When type
     * is not -1 it then forwards type to the fragment at index 1, whatever index was.
     */
    public void scrollTo(int index, int type){
        if(index>=0&&index<=viewPager.getChildCount()){
            viewPager.setCurrentItem(index);
            if(type!=-1){
                ((TiKuFragmentAq)pageList.get(1)).scrollTo(type);
            }
        }
    }
}
