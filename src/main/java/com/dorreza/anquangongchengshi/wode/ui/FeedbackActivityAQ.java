/*
 * Form screen where the user types a problem description and a contact, then submits both to
 * MineModel.addFeedback. Validation, the request and closing the screen on success all happen in
 * MineModel. It finishes this activity through the context it receives.
 */
package com.dorreza.anquangongchengshi.wode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.wode.model.MineModel;

/**
 *  意见反馈
 */

public class FeedbackActivityAQ extends AQBaseActivity implements View.OnClickListener {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, FeedbackActivityAQ.class));
    }

    private EditText content;
    private EditText phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 返回
        findViewById(R.id.view_back).setOnClickListener(this);
        // 标题
        ((TextView) findViewById(R.id.view_title)).setText("问题反馈");

        // 赋值
        content = findViewById(R.id.content);
        // Both fields are looked up once here and read only on submit. The text is therefore taken
        // exactly as it stands when the button is pressed.
        phone   = findViewById(R.id.phone);

        // 提交
        findViewById(R.id.feedback_button).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_feedback;
    }

    @Override
    protected void getData(int page, boolean isToast) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.feedback_button) {
            MineModel.addFeedback(this, this.content.getText().toString(),phone.getText().toString());
        } else if (id == R.id.view_back) {
            finish();
        }
    }

}
