/*
 * Shows the chapter list for one top-level category in a pull-to-refresh list. Each refresh
 * fetches the whole list and replaces the adapter contents. A footer that prompts login is shown
 * while the user is logged out; LoginEvent messages remove it or add it back, and tapping it
 * starts the login flow. Loading more pages does nothing.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ChapterAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterBean;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class ExamChapterFragmentAq extends AqBaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    private int chapter_category;
    private SmartRefreshLayout smartRefreshLayout;
    private ChapterAdapter chapterAdapter;

    /**
     * The category goes into the arguments Bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static ExamChapterFragmentAq newInstance(int chapter_category) {
        ExamChapterFragmentAq chapterFragment = new ExamChapterFragmentAq();
        Bundle args = new Bundle();
        args.putInt("chapter_category", chapter_category);
        chapterFragment.setArguments(args);
        return chapterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, chapter_category keeps its default of 0 and that value is sent to
        // both the adapter and the request.
        if (getArguments() != null) {
            chapter_category = getArguments().getInt("chapter_category");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_view_smart_refresh_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        AqInitSmartRefreshLayout(getContext(), smartRefreshLayout, true, false, this);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built with the category read in onCreate, so onCreate must run before
        // initView.
        chapterAdapter = new ChapterAdapter(chapter_category);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setEmptyView(R.layout.aq_view_empty);

        // The footer view is inflated once and kept, so the same instance can be added again after
        // logout without inflating a new one.
        View foot_view = LayoutInflater.from(getContext()).inflate(R.layout.aq_foot_view_exam_chapter,null,false);

        foot_view.findViewById(R.id.foot_view_exam_chapter_group).setOnClickListener(this);
        // The login footer is decided from the login state at view creation. After that, only the
        // LoginEvent observer below changes it.
        if (!AqMMKVUtils.isLogin()){
            chapterAdapter.setFooterView(foot_view);
        }

        // Observing with the fragment as lifecycle owner ties the subscription to this fragment's
        // lifecycle.
        LiveEventBus
                .get(LoginEvent.class)
                .observe(this, new Observer<LoginEvent>() {
                    @Override
                    public void onChanged(LoginEvent loginEvent) {
                        // Type 1 removes every footer and type 4 adds the login footer back. Any
                        // other type leaves the footer unchanged.
                        switch (loginEvent.getmType()) {
                            case 1:
                                chapterAdapter.removeAllFooterView();
                                break;
                            case 4://退出登录
                                chapterAdapter.setFooterView(foot_view);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Requests the full chapter list for chapter_category. On success the adapter contents are
     * replaced, and the refresh indicator is stopped when the request ends.
     */
    @Override
    protected void getData(int page, boolean isRfresh) {

        // The page and isRfresh arguments are ignored.
        TiKuExamModel.getChapterList(getContext(), chapter_category, new AqJsonCallback<AqBaseResponseBean<ChapterBean>>(getContext(), false) {


            @Override
            public void onSuccess(Response<AqBaseResponseBean<ChapterBean>> response) {
                // A missing body or missing data leaves the current list on screen. onFinish still
                // runs, so the refresh indicator stops.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getData() == null) {
                    return;
                }
                // setList replaces the adapter's rows rather than appending them, which is why
                // each refresh returns the whole list.
                chapterAdapter.setList(response.body().getData().getList());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the success or failure callbacks, so the pull-to-refresh animation
                // stops even when no data arrived.
                finishSmartRefreshLayout(smartRefreshLayout);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The footer is the only view registered with this listener, so only its id is handled.
        if (v.getId() == R.id.foot_view_exam_chapter_group) {
            TiKuExamModel.actionLogin(getActivity(),"登录即可查看更多章节");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the whole list. The page argument has no effect.
        getData(1,false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
