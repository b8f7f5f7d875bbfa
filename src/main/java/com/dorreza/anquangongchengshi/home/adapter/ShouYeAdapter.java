/*
 * Fills the home page list with three kinds of rows, choosing a layout from each ShouYeItemBean's
 * item type and casting its obj to the matching data. Type 1 is a banner image with eight shortcut
 * buttons, type 2 is a countdown figure, and type 3 is a two-column grid of courses. The adapter
 * registers itself as the click listener for the banner and the shortcuts, and onClick dispatches
 * on the view id. Shortcuts either scroll the main activity through the stored context or open a
 * screen. Every shortcut that opens a screen checks the login state first and opens
 * UmLoginActivityAQ instead when the user is signed out.
 */
package com.dorreza.anquangongchengshi.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.WebViewActivity;
import com.dorreza.anquangongchengshi.tiku.AqExamCollectActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamErrorActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamPapersActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamRandomActivityAQ;
import com.dorreza.anquangongchengshi.home.bean.ShouYeItemBean;
import com.dorreza.anquangongchengshi.main.mainbean.ImageBean;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.wode.ui.FeedbackActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqGlideUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouYeAdapter extends BaseMultiItemQuickAdapter<ShouYeItemBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * Kept alongside getContext() because the shortcut clicks cast it to AqMainActivityAQ. The adapter
     * must be built with an AqMainActivityAQ context, or those clicks throw.
     */
    private Context context;

    /**
     * Item types 1, 2 and 3 are tied to the three row layouts. The switch in convert uses the same
     * numbers, so each item's type must be one of them.
     */
    public ShouYeAdapter(List<ShouYeItemBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_home_page_type_1);
        addItemType(2, R.layout.item_home_page_type_2);
        addItemType(3, R.layout.item_home_page_type_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouYeItemBean item) {
        // obj is cast without checks. Each item's obj must therefore hold what its type expects: a
        // list of ImageBean for 1, a CountdownBean for 2, a list of CourseBean for 3. Any mismatch
        // throws ClassCastException.
        switch (helper.getItemViewType()) {
            case 1:
                // Pictures of position 25; only the first one is shown in the banner.
                ArrayList<ImageBean> bannerBean = (ArrayList<ImageBean>) item.getObj();
                ImageView image_banner = helper.getView(R.id.image_banner);
                // A null or empty list loads no image. Since rows are recycled, the view may then
                // keep the image from an earlier bind.
                if (bannerBean != null && bannerBean.size() > 0) {
                    AqGlideUtils.intoImageView(getContext(), bannerBean.get(0).getImage(), image_banner);
                }
                // Listeners are set again on every bind. Each call replaces the previous listener,
                // so repeated binds do not stack them.
                image_banner.setOnClickListener(this);
                helper.getView(R.id.seq_exam_1).setOnClickListener(this);
                helper.getView(R.id.seq_exam_2).setOnClickListener(this);
                helper.getView(R.id.seq_exam_3).setOnClickListener(this);
                helper.getView(R.id.seq_exam_4).setOnClickListener(this);
                helper.getView(R.id.seq_exam_5).setOnClickListener(this);
                helper.getView(R.id.seq_exam_6).setOnClickListener(this);
                helper.getView(R.id.seq_exam_7).setOnClickListener(this);
                helper.getView(R.id.seq_exam_8).setOnClickListener(this);

                break;
            case 2:
                ZixunBean.CountdownBean countdown = (ZixunBean.CountdownBean) item.getObj();
                // A null countdown returns before setText, which leaves the text from a previous
                // bind on a recycled row.
                if (countdown == null) {
                    return;
                }
                // Divides by 60, then 60, then 24, which is 86400 in total, so 172800 shows as 2.
                // With integer values the part under a full day is dropped, so 259199 also shows
                // 2.
                helper.setText(R.id.countdown, String.valueOf((countdown.getAnquan() / 60) / 60 / 24));
                break;
            case 3:
                ArrayList<ZixunBean.CourseBean> course = (ArrayList<ZixunBean.CourseBean>) item.getObj();
                if (course == null) {
                    return;
                }
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // A new two-column grid and a new adapter are built on every bind. Both scroll
                // directions are disabled so the inner grid does not scroll on its own inside the
                // home list.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                CourseAdapter adapter = new CourseAdapter(course);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // position indexes the inner course list, so it selects from course
                        // directly. The course's page_url and title go to the web view.
                        WebViewActivity.actionStartUrl(getContext(), course.get(position).getPage_url(), course.get(position).getTitle());
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_banner:
                // The banner acts only when the user is signed out, opening the login screen. A
                // tap while signed in does nothing.
                if (!AqMMKVUtils.isLogin()) {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
                break;
            // Shortcuts 1, 3 and 4 all call scrollTo with 1 as the first value. They differ only
            // in the second value: 0, 1 and 2.
            case R.id.seq_exam_1:
                ((AqMainActivityAQ) context).scrollTo(1, 0);
                break;
            case R.id.seq_exam_2:
                // Shortcuts 2, 5, 6 and 7 share one pattern. When signed in they open their screen
                // with 43; otherwise they open the login screen with 0.
                if (AqMMKVUtils.isLogin()) {
                    AqExamRandomActivityAQ.actionStart(context, 43);
                } else {
                    UmLoginActivityAQ.actionStart(context, 0);
                }
                break;
            case R.id.seq_exam_3:
                ((AqMainActivityAQ) context).scrollTo(1, 1);
                break;
            case R.id.seq_exam_4:
                ((AqMainActivityAQ) context).scrollTo(1, 2);
                break;
            case R.id.seq_exam_5:
                if (AqMMKVUtils.isLogin()) {
                    AqExamPapersActivityAQ.actionStart(context, 43);
                } else {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
                break;
            case R.id.seq_exam_6:
                if (AqMMKVUtils.isLogin()) {
                    AqExamCollectActivityAQ.actionStart(context, 43);
                } else {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
                break;
            case R.id.seq_exam_7:
                if (AqMMKVUtils.isLogin()) {
                    AqExamErrorActivityAQ.actionStart(context, 43);
                } else {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
                break;
            case R.id.seq_exam_8:
                // The feedback screen takes only the context, with no category value, but it still
                // requires a login.
                if (AqMMKVUtils.isLogin()) {
                    FeedbackActivityAQ.actionStart(context);
                } else {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
                break;
        }
    }
}
