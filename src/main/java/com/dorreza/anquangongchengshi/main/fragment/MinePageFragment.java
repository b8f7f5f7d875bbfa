/*
 * Profile tab. Its rows open the bundled privacy policy and user agreement pages, the feedback
 * screen, the settings screen, or the login screen when no one is logged in. onResume rewrites the
 * header label from the stored login state each time the tab is shown again, giving either the
 * masked mobile number or a login/register prompt.
 */
package com.dorreza.anquangongchengshi.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.login.LoginActivity;
import com.dorreza.anquangongchengshi.mine.FeedbackActivity;
import com.dorreza.anquangongchengshi.mine.SettingActivity;
import com.dorreza.anquangongchengshi.utils.CheckUtils;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.dorreza.anquangongchengshi.WebActivity;

public class MinePageFragment extends BaseFragment implements View.OnClickListener {

    private TextView minePhone;
    private ImageView mineImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        view.findViewById(R.id.mine_group).setOnClickListener(this);
        minePhone = view.findViewById(R.id.mine_phone);
        mineImage = view.findViewById(R.id.mine_image);
        view.findViewById(R.id.view_title_setting).setOnClickListener(this);
        view.findViewById(R.id.feedback_group).setOnClickListener(this);
        view.findViewById(R.id.set_currency_group).setOnClickListener(this);
        view.findViewById(R.id.set_network_group).setOnClickListener(this);
    }

    /**
     * The tab has no remote data, so the loading hook does nothing.
     */
    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_network_group:
                WebActivity.actionStartUrl(getActivity(), "file:///android_asset/PrivacyPolicy.html", "隐私政策");
                break;
            case R.id.set_currency_group:
                WebActivity.actionStartUrl(getActivity(), "file:///android_asset/RegistrAgreement.html", "用户协议");
                break;
            case R.id.feedback_group:
                FeedbackActivity.actionStart(getActivity());
                break;
            case R.id.mine_group:
                // When a user is already logged in, tapping the profile group does nothing.
                if (!MMKVUtils.isLogin()) {
                    LoginActivity.actionStart(getActivity(), 0);
                }
                break;
            case R.id.view_title_setting:
                SettingActivity.actionStart(getActivity());
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this in onResume rather than initView lets the label pick up a login or logout
        // made in another activity as soon as this fragment is visible again.
        if (MMKVUtils.isLogin()) {
            MMKVUtils.getLoginData();
            minePhone.setText(CheckUtils.hidePhone(MMKVUtils.getLoginData().getMobile()));
        } else {
            minePhone.setText("登录/注册");
        }
    }
}
