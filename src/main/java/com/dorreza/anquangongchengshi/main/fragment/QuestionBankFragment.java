/*
 * Lists question chapters for the subject in Config. An InformationView sits on top as the header,
 * and for logged-out users a footer opens a login dialog before more chapters can be seen. Each
 * load asks the header to fetch its own data, then replaces the adapter's list with the chapters
 * returned. A login-status event adds or removes the footer and reloads. Pull gestures are turned
 * off, so loading happens through getData calls such as the one that event makes.
 */
package com.dorreza.anquangongchengshi.main.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.http.Config;
import com.dorreza.anquangongchengshi.login.LoginActivity;
import com.dorreza.anquangongchengshi.questionbank.adapter.ChapterAdapter;
import com.dorreza.anquangongchengshi.questionbank.bean.ChapterBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterFirstBean;
import com.dorreza.anquangongchengshi.questionbank.model.ChapterModel;
import com.dorreza.anquangongchengshi.utils.DialogUtils;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.dorreza.anquangongchengshi.view.InformationView;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class QuestionBankFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout smartRefreshLayout;
    private ChapterAdapter chapterAdapter;
    private View foot_view_login;
    private InformationView informationView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // With both gestures disabled, pulling does not trigger the listener set below, and
        // onRefresh stays only as a method that reloads.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(chapterAdapter = new ChapterAdapter());
        chapterAdapter.setEmptyView(R.layout.view_empty);
        // Built in code with no attributes and set as the list header, so it scrolls with the
        // chapters and stays visible when the list is empty.
        informationView = new InformationView(getContext(), null);
        chapterAdapter.setHeaderView(informationView);
        chapterAdapter.setHeaderWithEmptyEnable(true);
        // The footer is always created so it can be shown again after a logout
        foot_view_login = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_login, null, false);
        foot_view_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.loginDialog(getContext(), "登录即可查看更多章节", "取消", "登录", true, new DialogUtils.I_LoginDialog() {
                    @Override
                    public void cancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(AlertDialog dialog) {
                        dialog.dismiss();
                        LoginActivity.actionStart(getActivity(), 0);
                    }
                });
            }
        });
        // The footer's starting state follows the stored login flag, and the event observer below
        // keeps it in step afterwards.
        if (!MMKVUtils.isLogin()) {
            chapterAdapter.setFooterView(foot_view_login);
        }

        LiveEventBus.get("LIVE_EVENT_KEY_LOGIN", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                // Only the exact string "登录" counts as a login. Any other status re-adds the
                // footer. Both branches then reload, so the chapters shown match the new login
                // state.
                if (status.equals("登录")) {
                    chapterAdapter.removeFooterView(foot_view_login);
                } else {
                    chapterAdapter.setFooterView(foot_view_login);
                }
                getData(1, false);
            }
        });

    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // Every call reloads both the header's data and the whole chapter list, starting the
        // header request before the chapter request.
        informationView.getData();
        ChapterModel.getChapterList(getContext(), Config.PARAMS_SUBJECT_ID, new AqJsonCallback<ChapterBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<ChapterBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    List<ChapterFirstBean> chapterBeanList = response.body().getData().getList();
                    // setList replaces the adapter's contents rather than appending. When the body
                    // or its data is null, the previous chapters stay on screen.
                    chapterAdapter.setList(chapterBeanList);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure and stops whichever indicator is active. The null
                // check covers a callback arriving while the layout field is still unset.
                super.onFinish();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the header and chapters the same way the login event does.
        getData(1, false);
    }
}
