/*
 * Shows the chapter list for one chapter category in a pull-to-refresh list, loaded in one request
 * through TiKuExamModel.getChapterList into a ChapterAdapter. A footer that prompts for login is
 * attached only when the user is logged out as the view is built. After that, LoginEvent messages
 * on LiveEventBus remove it (type 1) or put it back (type 4). Pulling to refresh reloads the whole
 * list, and load-more has nothing to fetch. Tapping the footer starts the login flow with a prompt
 * message.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ChapterAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterFirstBean;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ExamChapterFragment extends AqBaseFragment implements View.OnClickListener,OnRefreshLoadMoreListener {

    /**
     * Read from the arguments in onCreate. It stays 0 if the fragment was made without arguments,
     * so use newInstance.
     */
    private int chapter_category;

    private SmartRefreshLayout smartRefreshLayout;
    private ChapterAdapter chapterAdapter;

    public static ExamChapterFragment newInstance(int chapter_category) {
        ExamChapterFragment fragment = new ExamChapterFragment();
        Bundle args = new Bundle();
        args.putInt("chapter_category", chapter_category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chapter_category = getArguments().getInt("chapter_category");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_smart_refresh_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mContentView) {

        smartRefreshLayout = mContentView.findViewById(R.id.smartRefreshLayout);
        // Passing this as the listener routes refresh and load-more gestures to onRefresh and
        // onLoadMore below.
        AqInitSmartRefreshLayout(getContext(),smartRefreshLayout,true,false,this);

        RecyclerView recyclerView = mContentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built with the category, so chapter_category must already be set here.
        recyclerView.setAdapter(chapterAdapter = new ChapterAdapter(chapter_category));
        chapterAdapter.setEmptyView(R.layout.view_empty);



        // Inflated without a parent and kept as a local, so the observer below can re-attach this
        // same view after a logout.
        View foot_view_exam_chapter = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_exam_chapter,null,false);
        foot_view_exam_chapter.findViewById(R.id.foot_view_exam_chapter_group).setOnClickListener(this);
        // The login state is checked once, when the view is built. Later changes arrive only
        // through LoginEvent.
        if (!MMKVUtils.isLogin()) chapterAdapter.setFooterView(foot_view_exam_chapter);

        // The observer is tied to this fragment's lifecycle. Event types other than 1 and 4 leave
        // the footer as it is.
        LiveEventBus.get(LoginEvent.class)
                .observe(this, new Observer<LoginEvent>() {
                    @Override
                    public void onChanged(LoginEvent loginEvent) {
                        switch (loginEvent.getmType()){
                            case 1:
                                chapterAdapter.removeAllFooterView();
                                break;
                            case 4:
                                chapterAdapter.setFooterView(foot_view_exam_chapter);
                                break;
                        }
                    }
                });

    }

    @Override
    protected void getData(int page, boolean isRefresh) {

        TiKuExamModel.getChapterList(getContext(), chapter_category, new AqJsonCallback<AqBaseResponseBean<ChapterBean>>(getContext(),false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<ChapterBean>> response) {
                // A missing body or data ends the callback without changes, so the list keeps its
                // previous items.
                if (response.body()==null||response.body().getData()==null) return;
                List<ChapterFirstBean> list = response.body().getData().getList();
                // setList replaces every item. The page argument is not used, because the server
                // returns the whole list at once.
                chapterAdapter.setList(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after error, so the refresh indicator stops
                // either way.
                finishSmartRefreshLayout(smartRefreshLayout);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {}

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // getData ignores the page number, so any value reloads the full list.
        getData(1,false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.foot_view_exam_chapter_group){
            TiKuExamModel.actionLogin(getActivity(),"登录即可查看更多章节");
        }
    }
}
