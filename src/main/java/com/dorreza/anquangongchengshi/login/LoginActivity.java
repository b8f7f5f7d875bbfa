package com.dorreza.anquangongchengshi.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseActivity;
import com.dorreza.anquangongchengshi.login.model.LoginModel;
import com.dorreza.anquangongchengshi.utils.TimeCountUtils;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText login_phone;
    private EditText login_code;
    private TextView login_send_code;
    private CheckBox login_checkbox;

    private TimeCountUtils timeCountUtils;

    /**
     * Starts the login screen. The type travels as the "TYPE" extra and is read back when the
     * login button is pressed.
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
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
        login_phone = findViewById(R.id.login_phone);
        login_code = findViewById(R.id.login_code);
        login_send_code = findViewById(R.id.login_send_code);
        login_checkbox = findViewById(R.id.login_checkbox);
        // The countdown is tied to the send-code view, so it must be built after login_send_code
        // is found. The same instance is handed to LoginModel.sendCode on every tap.
        timeCountUtils = new TimeCountUtils(TimeCountUtils.MILLIS_IN_FUTURE, TimeCountUtils.COUNT_DOWN_INTERVAL, login_send_code);
        login_send_code.setOnClickListener(this);
    }

    @Override
    protected void getData(int mCurPage, boolean mIsRefresh) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.login_button:
                // Raw input text and checkbox state are passed unchanged, with no checks here.
                // "TYPE" falls back to 0 when the screen was not opened through actionStart.
                LoginModel.login(this, login_phone.getText().toString(), login_code.getText().toString(), login_checkbox.isChecked(), getIntent().getIntExtra("TYPE", 0));
                break;
            case R.id.login_send_code:
                // The phone text and the "mobilelogin" value are passed as they are.
                LoginModel.sendCode(this, login_phone.getText().toString().toString(), "mobilelogin", timeCountUtils);
                break;
        }
    }
}
