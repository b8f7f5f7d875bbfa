/*
 * Shows a paged list of articles, with a header holding a banner image and the first article's
 * title. initView builds the list, the header and the click handlers. getData asks for one page of
 * articles and for the banner picture. Pull-to-refresh resets mPage to 1 and load-more requests
 * the current mPage. mPage is shared between these callbacks and the article response: it only
 * advances when a page arrives, and a response that arrives while it is 1 replaces the list
 * instead of appending to it.
 */
package com.dorreza.anquangongchengshi.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.http.Config;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.aqmodel.AqMainModel;
import com.dorreza.anquangongchengshi.main.mainbean.ImageBean;
import com.dorreza.anquangongchengshi.main.mainbean.PicBean;
import com.dorreza.anquangongchengshi.utils.AqGlideUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.zixun.adapter.ZiXunAdapter;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.dorreza.anquangongchengshi.zixun.model.ZiXunModel;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ZhiXunFragmentAq extends AqBaseFragment implements OnRefreshLoadMoreListener {

    private ImageView imageViewBanner;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ZiXunAdapter ziXunAdapter;
    private List<ZiXunItemBean> ziXunItemBeans;
    private TextView bannerTitle;

    /**
     * Next page to request. It starts at 1, is set back to 1 on refresh, and goes up by one after
     * each page of articles arrives.
     */
    private int mPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        view.findViewById(R.id.view_back).setVisibility(View.GONE);
        TextView textView = view.findViewById(R.id.view_title);
        textView.setText(getResources().getString(R.string.information_title));

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // This fragment is passed as the OnRefreshLoadMoreListener, which is how pulls reach
        // onRefresh and onLoadMore below.
        AqInitSmartRefreshLayout(getContext(), smartRefreshLayout, true, true, this);
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getData later clears and appends to this same list and then calls notifyDataSetChanged,
        // rather than giving the adapter a new list.
        ziXunItemBeans = new ArrayList<>();
        ziXunAdapter = new ZiXunAdapter(ziXunItemBeans);
        recyclerView.setAdapter(ziXunAdapter);
        ziXunAdapter.setEmptyView(R.layout.aq_view_empty);
        // Keeps the banner header visible even while the empty view is shown because there are no
        // articles.
        ziXunAdapter.setHeaderWithEmptyEnable(true);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.aq_header_view_information_page, null, false);
        imageViewBanner = headerView.findViewById(R.id.banner);
        bannerTitle = headerView.findViewById(R.id.banner_title);
        ziXunAdapter.setHeaderView(headerView);
        imageViewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, tapping the banner opens login with argument 0.
                // When the user is logged in, the tap does nothing.
                if (!AqMMKVUtils.isLogin()) {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
            }
        });

        bannerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header title shows the first article's title, so tapping it opens item 0.
                // The size check keeps an empty list from throwing.
                if (ziXunItemBeans != null) {
                    if (ziXunItemBeans.size() > 0) {
                        ZiXunModel.actionMetaTypeArticle(getActivity(), ziXunItemBeans.get(0));
                    }
                }
            }
        });

        ziXunAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked position is used directly as an index into ziXunItemBeans.
                ZiXunModel.actionMetaTypeArticle(getActivity(), ziXunItemBeans.get(position));
            }
        });
    }

    @Override
    protected void getData(int page, boolean isShowDialog) {
        // Runs for both refresh and load-more with the page passed in. What happens to the list
        // depends on mPage at the time the response arrives.
        ZiXunModel.getArticle(getContext(), page, String.valueOf(Config.PARAMS_SUBJECT_ID), new AqJsonCallback<AqBaseResponseBean<ZixunBean>>(getContext(), false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<ZixunBean>> response) {
                AqBaseResponseBean<ZixunBean> body = response.body();
                // A missing body or missing data leaves both the list and mPage unchanged.
                // onFinish below still ends the refresh indicator.
                if (body == null) {
                    return;
                }
                if (body.getData() == null) {
                    return;
                }
                // The clear is keyed on mPage, not on the page argument. For example, after pages
                // 1 and 2 have loaded, mPage is 3. A refresh sets it to 1, this response then
                // clears the list and adds page 1, and mPage becomes 2.
                if (mPage == 1) {
                    ziXunItemBeans.clear();
                }
                ArrayList<ZiXunItemBean> list = body.getData().getList();
                ziXunItemBeans.addAll(list);
                ziXunAdapter.notifyDataSetChanged();

                // After every load the header title is reset to whatever item is now first.
                if (ziXunItemBeans.size() > 0) {
                    bannerTitle.setText(ziXunItemBeans.get(0).getTitle());
                }
                mPage++;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and failure alike, so the indicator is always stopped through
                // finishSmartRefreshLayout.
                finishSmartRefreshLayout(smartRefreshLayout);
            }
        });

        // Fetched on every getData call, so each refresh and each load-more reloads the banner as
        // well.
        AqMainModel.getPic(getContext(), 22, new AqJsonCallback<AqBaseResponseBean<PicBean>>(getContext(), false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<PicBean>> response) {
                PicBean picBean = response.body().getData();
                if (picBean == null) {
                    return;
                }
                ArrayList<ImageBean> list = picBean.getList();
                if (list != null) {
                    if (list.size() > 0) {
                        // Only the first image of the returned list is shown.
                        String image = list.get(0).getImage();
                        AqGlideUtils.intoImageView(getContext(), image, imageViewBanner);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_currency;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage has already moved past the last loaded page, so this asks for the next one.
        getData(mPage, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Must be reset before the request so that the response's mPage == 1 check clears the old
        // items.
        mPage = 1;
        getData(mPage, false);
    }
}
