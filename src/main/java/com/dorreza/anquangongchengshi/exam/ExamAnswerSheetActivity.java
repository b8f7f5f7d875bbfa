/*
 * Groups an exam's answers into sections by question type and lets the user pick one, returning
 * its position to the caller. actionStart sends the answer list and starts this screen for a
 * result. getData gives each answer its index in the flat list and sorts it into one of five fixed
 * type sections or a fallback section. It then fills the list the adapter received in initView. A
 * tap reaches onItemClick, which finishes with RESULT_OK and ANSWER_POSITION.
 */
package com.dorreza.anquangongchengshi.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamAnswerSheetAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.AnswerBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.AnswerSheetBean;
import com.dorreza.anquangongchengshi.utils.LogUtils;

import java.util.ArrayList;

public class ExamAnswerSheetActivity extends AQBaseActivity implements View.OnClickListener, ExamAnswerSheetAdapter.I_ExamAnswerSheetAdapter {
    /**
     * ANSWER_SHEET carries the answer list in, and ANSWER_POSITION carries the chosen position
     * back to the caller.
     */
    public static final String ANSWER_SHEET = "ANSWER_SHEET";
    public static final String ANSWER_POSITION = "ANSWER_POSITION";

    private ExamAnswerSheetAdapter answerSheetAdapter;
    /**
     * The adapter holds this same list instance, so getData only adds to it and then notifies.
     */
    private ArrayList<AnswerSheetBean> answerSheetBeans;

    public static void actionStart(Context context, ArrayList<AnswerBean> answerBeanList) {
        Intent intent = new Intent(context, ExamAnswerSheetActivity.class);
        intent.putParcelableArrayListExtra(ANSWER_SHEET, answerBeanList);
        ((Activity) context).startActivityForResult(intent, 1002);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_answer_sheet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title)).setText("答题卡");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        answerSheetBeans = new ArrayList<>();
        answerSheetAdapter = new ExamAnswerSheetAdapter(answerSheetBeans, this);
        recyclerView.setAdapter(answerSheetAdapter);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // The extra must be present, because size() is called on this list directly.
        ArrayList<AnswerBean> answerList = getIntent().getParcelableArrayListExtra(ANSWER_SHEET);
        // One section per item_type from 1 to 5; the -1 section collects any other type value.
        AnswerSheetBean answerSheetBean_item_type_1 = new AnswerSheetBean(1, "单项选择题");
        AnswerSheetBean answerSheetBean_item_type_2 = new AnswerSheetBean(2, "配伍选择题");
        AnswerSheetBean answerSheetBean_item_type_3 = new AnswerSheetBean(3, "综合分析选择题");
        AnswerSheetBean answerSheetBean_item_type_4 = new AnswerSheetBean(4, "多项选择题");
        AnswerSheetBean answerSheetBean_item_type_5 = new AnswerSheetBean(5, "综合分析题");
        AnswerSheetBean answerSheetBean_item_type_default = new AnswerSheetBean(-1, "不支持该题型");

        for (int i = 0; i < answerList.size(); i++) {
            // Regrouping changes the order, so each answer keeps its flat-list index: for types
            // [4, 1], the type-4 answer keeps show_position 0 even though its section is shown
            // second.
            answerList.get(i).setShow_position(i);
            switch (answerList.get(i).getItem_type()) {
                case 1:
                    answerSheetBean_item_type_1.getItems().add(answerList.get(i));
                    break;
                case 2:
                    answerSheetBean_item_type_2.getItems().add(answerList.get(i));
                    break;
                case 3:
                    answerSheetBean_item_type_3.getItems().add(answerList.get(i));
                    break;
                case 4:
                    answerSheetBean_item_type_4.getItems().add(answerList.get(i));
                    break;
                case 5:
                    answerSheetBean_item_type_5.getItems().add(answerList.get(i));
                    break;
                default:
                    answerSheetBean_item_type_default.getItems().add(answerList.get(i));
                    break;
            }
        }

        // Sections are added in the fixed order 1 to 5 and then -1, and only when non-empty. For
        // example, types [1, 1, 4] give two sections: 单项选择题 with 2 items and 多项选择题 with 1.
        if (answerSheetBean_item_type_1.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean_item_type_1);
        }
        if (answerSheetBean_item_type_2.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean_item_type_2);
        }
        if (answerSheetBean_item_type_3.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean_item_type_3);
        }
        if (answerSheetBean_item_type_4.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean_item_type_4);
        }

        if (answerSheetBean_item_type_5.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean_item_type_5);
        }
        if (answerSheetBean_item_type_default.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean_item_type_default);
        }

        // A single refresh after all sections have been added.
        answerSheetAdapter.notifyDataSetChanged();
        LogUtils.e("TAG", new Gson().toJson(answerSheetBeans));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The launching Intent is reused as the result data, so the answer list extra goes back
        // along with ANSWER_POSITION.
        Intent intent = getIntent();
        intent.putExtra(ANSWER_POSITION, position);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
