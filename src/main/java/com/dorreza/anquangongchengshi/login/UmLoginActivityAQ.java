/*
 * Runs the Umeng one-tap phone-number login and falls back to the ordinary LoginActivity. initView
 * builds the token listener, binds it to the shared UMVerifyHelper and styles the auth page
 * through init; getData then shows a loading dialog and asks for the token. Each token callback
 * and the buttons on the custom auth layout quit the auth page and then close this screen, open
 * the main screen, or switch to LoginActivity, depending on type_page. type_page comes from the
 * TYPE extra, and the value 5 changes what closing does.
 */
package com.dorreza.anquangongchengshi.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.login.model.LoginModel;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UmLoginActivityAQ extends AQBaseActivity {
    private AlertDialog loadingDialog;
    private UMTokenResultListener mTokenResultListener;
    private UMVerifyHelper mPhoneNumberAuthHelper;
    /**
     * Copied from the TYPE intent extra, defaulting to 0; only the value 5 changes behaviour, and
     * it is also passed on to LoginModel and LoginActivity.
     */
    private int type_page;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_um_login;
    }

    /**
     * With type_page 5 the caller is finished after the launch, so context must then be an
     * Activity or the cast throws; any other value leaves the caller open.
     */
    public static void actionStart(Context context, int type_page) {
        Intent intent = new Intent(context, UmLoginActivityAQ.class);
        intent.putExtra("TYPE", type_page);
        context.startActivity(intent);
        if (type_page == 5) {
            ((Activity) context).finish();
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before any listener can fire, since every callback branches on it.
        type_page = getIntent().getIntExtra("TYPE", 0);
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                // Dismissed on every success callback, including the 600001 one that only reports
                // the page was shown.
                loadingDialog.dismiss();
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                    switch (umTokenRet.getCode()) {
                        case "600000":
                            //一键登录
                            AqLogUtils.e("TAG", "一键登录 获取token成功");
                            // The token from the 600000 reply goes to LoginModel.umengLogin along
                            // with type_page; the auth page is quit only after that call has been
                            // made.
                            LoginModel.umengLogin(UmLoginActivityAQ.this, "YOUR_UMENG_APP_KEY", umTokenRet.getToken(), type_page);
                            mPhoneNumberAuthHelper.quitLoginPage();
                            break;
                        case "600001":
                            AqLogUtils.e("TAG", "唤起授权页成功：" + s);
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String msg) {
                // Every failure dismisses the dialog and quits the auth page before the code is
                // read. If parsing throws, only the stack trace is printed, and this screen stays
                // open.
                loadingDialog.dismiss();
                Log.e("TAG", "获取token失败：" + msg);
                mPhoneNumberAuthHelper.quitLoginPage();
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(msg);
                    // Code 700000 acts like the close button: without type 5 this screen just
                    // finishes; with type 5 the caller is already gone, so the main screen is
                    // opened instead. Any other code switches to the password login with the same
                    // type_page.
                    if ("700000".equals(umTokenRet.getCode())) {
                        if (type_page != 5) {
                            finish();
                        } else {
                            AqMainActivityAQ.actionStart(UmLoginActivityAQ.this);
                        }
                    } else {
                        //跳转登录
                        LoginActivity.actionStart(UmLoginActivityAQ.this, type_page);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // The listener must exist before this call, because the helper reports every token result
        // to it.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_UMENG_AUTH_SDK_INFO");

        //此处可以自定义其他页面和ui等相关操作
        init();
        // Created here and used by getData, so getData must not run before initView has finished.
        loadingDialog = AqDialogUtils.loadingDialog(this);
    }


    @Override
    protected void getData(int page, boolean isRefresh) {
        // The dialog stays up until onTokenSuccess or onTokenFailed dismisses it; 5000 is the
        // timeout argument passed to getLoginToken.
        loadingDialog.show();
        //获取登录Token
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is a singleton: detach the listener so it no longer holds this screen.
        mPhoneNumberAuthHelper.setAuthListener(null);
    }


    /**
     * 设置页面ui
     */
    public void init() {
        // Clears any XML or view configs left on the shared helper before this screen adds its
        // own, so two layouts are never registered at once.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();

        int orientation;
        // Only API level 26 exactly gets SCREEN_ORIENTATION_BEHIND; every other level locks the
        // auth page to sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {//在这边添加视图的点击事件，或者获取视图对象去设置展示内容。
                        // The back and close buttons share one rule: quit the auth page, then
                        // finish this screen, or with type 5 open the main screen.
                        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPhoneNumberAuthHelper.quitLoginPage();
                                if (type_page != 5) {
                                    finish();
                                } else {
                                    AqMainActivityAQ.actionStart(UmLoginActivityAQ.this);
                                }
                            }
                        });
                        // Switching to another login method always opens LoginActivity with the
                        // current type_page and finishes this screen, whatever the type.
                        view.findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPhoneNumberAuthHelper.quitLoginPage();
                                LoginActivity.actionStart(UmLoginActivityAQ.this, UmLoginActivityAQ.this.type_page);
                                finish();
                            }
                        });
                        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPhoneNumberAuthHelper.quitLoginPage();
                                if (type_page != 5) {
                                    finish();
                                } else {
                                    AqMainActivityAQ.actionStart(UmLoginActivityAQ.this);
                                }
                            }
                        });
                    }
                })
                .build());
        // The offsets and sizes set here are passed straight to the auth page; the privacy
        // checkbox starts unchecked, and the two agreement links open HTML files bundled in the
        // app's assets.
        mPhoneNumberAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setProtocolLayoutGravity(Gravity.CENTER)
                .setPrivacyMargin(55)//协议文字左右zheng长度
                .setPrivacyOffsetY(550)//协议内容y轴开始位置
                .setPrivacyTextSize(12)//协议尺寸
                .setPrivacyBefore("登录代表您同意")
                .setPrivacyEnd("并使用本机号码登录")
                .setAppPrivacyOne("《用户协议》", "file:///android_asset/RegistrAgreement.html")
                .setAppPrivacyTwo("《隐私政策》", "file:///android_asset/PrivacyPolicy.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#3E7EFF"))
                .setNavHidden(true)
                .setLogoHidden(false)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)//切换其他登录方式
                .setPrivacyState(false)//默认勾选状态
                .setCheckboxHidden(false)//是否隐藏协议checkbox
                .setCheckedImgPath("icon_um_checkbox")
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(26)
                .setNumberColor(getResources().getColor(R.color.color_333333))
                .setNumFieldOffsetY(330)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("icon_logo")
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(380)
                .setLogBtnWidth(300)
                .setLogBtnHeight(44)
                .setLogBtnBackgroundPath("bg_login_button_radius_25")
                .setScreenOrientation(orientation)
                .create());

    }
}
