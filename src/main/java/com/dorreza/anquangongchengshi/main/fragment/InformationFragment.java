/*
 * Shows a paged list of articles for the subject set in Config, under a banner header whose image
 * comes from the response and whose title copies the first article's title. The pull-to-refresh
 * layout drives loading. A refresh resets the page counter to 1, a load-more request reuses the
 * counter, and each response with data appends its items to the one list the adapter wraps and
 * then advances the counter. Tapping a row opens that article's body in WebActivity.
 */
package com.dorreza.anquangongchengshi.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.find.adapter.ArticleListAdapter;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.dorreza.anquangongchengshi.find.model.FindModel;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.http.Config;
import com.dorreza.anquangongchengshi.utils.GlideUtils;
import com.dorreza.anquangongchengshi.WebActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request. It starts at 1, is set back to 1 by onRefresh and grows by one only
     * after a response that carries data, so a failed request leaves the counter on the same page.
     */
    private int mPage = 1;
    private ArticleListAdapter articleListAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so it is changed in place and
     * followed by notifyDataSetChanged rather than swapped for a new list.
     */
    private List<ZiXunItemBean> articleItemBeans;
    private ImageView imageViewBanner;
    private TextView bannerTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        ((TextView) view.findViewById(R.id.view_title)).setText("行业资讯");

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        articleItemBeans = new ArrayList<>();
        recyclerView.setAdapter(articleListAdapter = new ArticleListAdapter(articleItemBeans));
        articleListAdapter.setEmptyView(R.layout.view_empty);
        // Keeps the banner header on screen even while the empty view is shown.
        articleListAdapter.setHeaderWithEmptyEnable(true);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_industry_info_header, null, false);
        imageViewBanner = headView.findViewById(R.id.banner);
        bannerTitle = headView.findViewById(R.id.banner_title);
        articleListAdapter.setHeaderView(headView);
        articleListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The tapped row's article is looked up in the backing list and opened with the
                // detail page title.
                WebActivity.actionStartBody(getContext(), articleItemBeans.get(position), "资讯详情");
            }
        });
        LiveEventBus.get("LIVE_EVENT_KEY_LOGIN", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

            }
        });

    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // The page argument goes into the request, while mPage is read again inside the callback
        // to decide whether to clear the list.
        FindModel.getArticle(getContext(), page, String.valueOf(Config.PARAMS_SUBJECT_ID), new AqJsonCallback<AqBaseResponseBean<ZixunBean>>(getContext(), false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<ZixunBean>> response) {
                AqBaseResponseBean<ZixunBean> articleListBean = response.body();
                if (articleListBean != null && articleListBean.getData() != null) {
                    // On page 1 the old rows are dropped before the new ones are appended, so a
                    // refresh replaces the list and later pages extend it. For example, after
                    // pages 1 and 2 have loaded, mPage is 3, and a refresh sets it to 1, clears
                    // the rows and reloads the first page.
                    if (mPage == 1) {
                        articleItemBeans.clear();
                    }
                    ArrayList<ZiXunItemBean> list = articleListBean.getData().getList();

                    articleItemBeans.addAll(list);
                    articleListAdapter.notifyDataSetChanged();
                    // An empty result leaves the banner title unchanged instead of indexing an
                    // empty list.
                    if (articleItemBeans.size() > 0) {
                        bannerTitle.setText(articleItemBeans.get(0).getTitle());
                    }
                    GlideUtils.intoImageView(getContext(), articleListBean.getData().getHeadimg(), imageViewBanner);
                    mPage++;
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, so both the refresh and load-more
                // indicators are stopped whichever gesture started the request. The null check
                // covers a callback arriving while the field is still unset.
                super.onFinish();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData(mPage, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request makes the success callback clear the old rows.
        mPage = 1;
        getData(mPage, false);
    }
}
