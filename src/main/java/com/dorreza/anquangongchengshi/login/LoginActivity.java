/*
 * Login screen that reads the phone number, SMS code, image code and agreement checkbox and hands
 * them to LoginModel. Callers open it through actionStart with an integer TYPE extra, which the
 * back button reads and the login call passes on. The send-code tap passes the typed image code,
 * the nonce held by image_code_view and the shared countdown helper to LoginModel.sendCode.
 */
package com.dorreza.anquangongchengshi.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.login.model.LoginModel;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqTimeCountUtils;
import com.dorreza.anquangongchengshi.widgets.AAImageCodeView;

/**
 * 登录
 *
 */
public class LoginActivity extends AQBaseActivity implements View.OnClickListener {

    private EditText login_phone;
    private EditText login_code;
    private TextView login_send_code;
    private CheckBox login_checkbox;
    private EditText login_image_code;
    private AAImageCodeView image_code_view;

    private AqTimeCountUtils timeCountUtils;

    /**
     * The TYPE extra stored here is read again on each back or login tap; an Intent built without
     * it reads as 0.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
        login_phone = findViewById(R.id.login_phone);
        login_code = findViewById(R.id.login_code);
        login_send_code = findViewById(R.id.login_send_code);
        login_checkbox = findViewById(R.id.login_checkbox);
        login_image_code = findViewById(R.id.login_image_code);
        image_code_view = findViewById(R.id.image_code_view);
        // A tap on the image code loads one for the typed phone number.
        image_code_view.setOnClickListener(this);
        // A single countdown helper is built over the send-code TextView and handed to every
        // sendCode call, so repeated taps share one timer rather than making new ones.
        timeCountUtils = new AqTimeCountUtils(AqTimeCountUtils.MILLIS_IN_FUTURE, AqTimeCountUtils.COUNT_DOWN_INTERVAL, login_send_code);
        login_send_code.setOnClickListener(this);
    }

    @Override
    protected void getData(int mCurPage, boolean mIsRefresh) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                // Type 5 came from the splash, which is already finished, so the main screen is opened.
                if (getIntent().getIntExtra("TYPE", 0) == 5) {
                    AqMainActivityAQ.actionStart(this);
                } else {
                    finish();
                }
                break;
            case R.id.login_button:
                // The field texts are passed as typed, with no trimming or empty check here, and
                // the checkbox state is passed as a boolean.
                LoginModel.login(this, login_phone.getText().toString(), login_code.getText().toString(), login_checkbox.isChecked(), getIntent().getIntExtra("TYPE", 0));
                break;
            case R.id.login_send_code:
                // The nonce is read from image_code_view at tap time, so it belongs to whatever
                // image that view last loaded; "mobilelogin" is passed as a fixed literal.
                LoginModel.sendCode(this, login_phone.getText().toString(), "mobilelogin", login_image_code.getText().toString(), image_code_view.getNonceStr(), timeCountUtils);
                break;
            case R.id.image_code_view:
                image_code_view.setImagePath(login_phone.getText().toString());
                break;
        }
    }
}
