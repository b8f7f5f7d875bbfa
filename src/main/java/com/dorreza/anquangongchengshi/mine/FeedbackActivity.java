/*
 * Collects feedback text and a contact phone from two input fields and passes both to
 * MineModel.addFeedback when the submit button is pressed. Validation, the loading dialog and
 * closing the screen all happen in MineModel, which finishes this activity from its delayed
 * callback, so this class only wires views and clicks.
 */
package com.dorreza.anquangongchengshi.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseActivity;
import com.dorreza.anquangongchengshi.mine.model.MineModel;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both fields are assigned in initView and read only on submit, so they must be bound before
     * any click arrives.
     */
    private EditText content,phone;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.view_title)).setText("问题反馈");
        content=findViewById(R.id.content);
        phone=findViewById(R.id.phone);
        findViewById(R.id.feedback_button).setOnClickListener(this);
    }

    @Override
    protected void getData(int page, boolean isShowLoading) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back:
                finish();
                break;
            case R.id.feedback_button:
                // Raw text is passed through; empty content, content over 300 characters or an
                // empty phone is rejected in MineModel with a toast, and the screen stays open.
                MineModel.addFeedback(FeedbackActivity.this,content.getText().toString(),phone.getText().toString());
                break;
        }
    }
}
