/*
 * Shows the feedback screen, with a content field and a phone field. The back button closes the
 * screen, and the submit button hands both texts to MineModel.addFeedback. Nothing is loaded on
 * entry.
 */
package com.dorreza.anquangongchengshi.wode;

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
 * 意见反馈
 */
public class AAAAAAFeedbackActivityAQ extends AQBaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView; onClick reads both fields on submit.
     */
    private EditText content;
    private EditText phone;

    /**
     * Starts the screen from any Context. A non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AAAAAAFeedbackActivityAQ.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The same listener handles back and submit, and onClick tells them apart by view id.
        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title)).setText("问题反馈");

        content = findViewById(R.id.content);
        phone = findViewById(R.id.phone);
        findViewById(R.id.feedback_button).setOnClickListener(this);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_feedback;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.feedback_button:
                // Sends both fields as typed, even when empty. Any checks and the result handling
                // are inside MineModel.addFeedback.
                MineModel.addFeedback(this, content.getText().toString(), phone.getText().toString());
                break;
        }

    }
}
