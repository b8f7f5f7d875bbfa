/*
 * Profile-page fragment listing seven fixed menu rows under a header that shows either the masked
 * login mobile number or a logged-out text. Rows are dispatched by their title text, not their
 * position; the rows that open AqExamCollectActivityAQ, AqExamErrorActivityAQ and
 * AqExamPapersActivityAQ require login and otherwise open UmLoginActivityAQ. getData sets the
 * header text from the stored login state and then observes LoginEvent, so the header also changes
 * when type 1 or 4 events arrive.
 */
package com.dorreza.anquangongchengshi.main.ui;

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
import com.dorreza.anquangongchengshi.WebViewActivity;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.dorreza.anquangongchengshi.tiku.AqExamCollectActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamErrorActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqExamPapersActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqCheckUtils;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.wode.adapter.MineAdapter;
import com.dorreza.anquangongchengshi.wode.bean.MineItemBean;
import com.dorreza.anquangongchengshi.wode.ui.FeedbackActivityAQ;
import com.dorreza.anquangongchengshi.wode.ui.SettingActivityAQ;

import java.util.ArrayList;
import java.util.List;

public class WdFragmentAq extends AqBaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * onItemClick looks rows up here by the position it receives and switches on the title, so
     * titles must stay identical to its case labels.
     */
    private List<MineItemBean> mineList;
    /**
     * Set in initView from the header layout; getData writes to it, so initView must run first.
     */
    private TextView mine_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.aq_fragment_mine_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        ((TextView) view.findViewById(R.id.view_title)).setText(getResources().getString(R.string.bottom_tab_mine));

        view.findViewById(R.id.view_title_setting).setVisibility(View.VISIBLE);
        view.findViewById(R.id.view_title_setting).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineList = new ArrayList<>();

        // Titles double as dispatch keys in onItemClick; renaming one here without renaming its
        // case leaves that row doing nothing when tapped.
        mineList.add(new MineItemBean(R.mipmap.ic_mine_shoucang, "试题收藏", null));
        mineList.add(new MineItemBean(R.mipmap.ic_mine_cuoti, "错题本", null));
        mineList.add(new MineItemBean(R.mipmap.ic_mine_jilu, "做题记录", null));
        mineList.add(new MineItemBean(R.mipmap.ic_mine_fankui, "问题反馈", null));
        mineList.add(new MineItemBean(R.mipmap.ic_mine_yinsi, "隐私政策", null));
        mineList.add(new MineItemBean(R.mipmap.ic_mine_xieyi, "用户协议", null));
        // Only this row has a subtitle; the other six pass null.
        mineList.add(new MineItemBean(R.mipmap.ic_mine_phone, "联系我们", "周一至周五：9:00-17:00"));

        MineAdapter mineAdapter = new MineAdapter(mineList);
        recyclerView.setAdapter(mineAdapter);
        mineAdapter.setOnItemClickListener(this);

        // Inflated with a null parent, so layout attributes on the header's root are not applied
        // from a parent; the adapter attaches it as its header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.aq_header_view_mine_page, null, false);
        ImageView mine_image = headView.findViewById(R.id.mine_image);
        mine_phone = headView.findViewById(R.id.mine_phone);

        mineAdapter.setHeaderView(headView);
        // Tapping the header's mine_group opens settings when logged in, or the login screen with
        // argument 0 otherwise.
        headView.findViewById(R.id.mine_group).setOnClickListener(this);
        view.findViewById(R.id.view_title_setting).setOnClickListener(this);
    }

    @Override
    protected void getData(int page_index, boolean refersh) {
        if (AqMMKVUtils.isLogin()) {
            // getLoginData is read only after isLogin is true, and the mobile number goes through
            // AqCheckUtils.hidePhone before display.
            mine_phone.setText(AqCheckUtils.hidePhone(AqMMKVUtils.getLoginData().getMobile()));
        } else {
            mine_phone.setText("登录/注册");
        }
        // Observing with this fragment as the lifecycle owner ties event delivery to the
        // fragment's lifecycle and removes the observer when it is destroyed.
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                // Type 1 shows the masked mobile number again, type 4 restores the logged-out
                // text, and any other type leaves the header unchanged.
                switch (loginEvent.getmType()) {
                    case 1:
                        mine_phone.setText(AqCheckUtils.hidePhone(AqMMKVUtils.getLoginData().getMobile()));
                        break;
                    case 4:
                        mine_phone.setText("登录/注册");
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Both the title-bar settings icon and the header group route here by view id.
        switch (view.getId()) {
            case R.id.view_title_setting:
                SettingActivityAQ.actionStart(getActivity());
                break;
            case R.id.mine_group:
                if (AqMMKVUtils.isLogin()) {
                    SettingActivityAQ.actionStart(getContext());
                } else {
                    UmLoginActivityAQ.actionStart(getActivity(), 0);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String title = mineList.get(position).getTitle();
        // A String switch compares with equals, so a title must match its case exactly; an
        // unmatched title does nothing.
        switch (title) {
            case "试题收藏":
                if (AqMMKVUtils.isLogin()) {
                    AqExamCollectActivityAQ.actionStart(getContext(), 43);
                } else {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
                break;
            case "错题本":
                if (AqMMKVUtils.isLogin()) {
                    AqExamErrorActivityAQ.actionStart(getContext(), 43);
                } else {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
                break;
            case "做题记录":
                if (AqMMKVUtils.isLogin()) {
                    AqExamPapersActivityAQ.actionStart(getContext(), 43);
                } else {
                    UmLoginActivityAQ.actionStart(getContext(), 0);
                }
                break;
            case "联系我们":
                AqDialogUtils.phoneDialog(getActivity());
                break;
            case "问题反馈":
                FeedbackActivityAQ.actionStart(getActivity());
                break;
            case "隐私政策":
                WebViewActivity.actionStartUrl(getActivity(),"file:///android_asset/PrivacyPolicy.html","隐私政策");
                break;
            case "用户协议":
                WebViewActivity.actionStartUrl(getActivity(),"file:///android_asset/RegistrAgreement.html","用户协议");
                break;

        }
    }


}
