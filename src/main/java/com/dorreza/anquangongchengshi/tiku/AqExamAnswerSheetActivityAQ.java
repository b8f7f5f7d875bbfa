/*
 * Builds an answer sheet for an exam and lets the user jump to a question. actionStart passes the
 * answers as a parcelable list and starts this screen for a result. getData sorts the answers into
 * sections by question type and fills the list that initView handed to the adapter, so it relies
 * on initView having run first. Choosing an item returns its position to the caller through
 * setResult and closes the screen.
 */
package com.dorreza.anquangongchengshi.tiku;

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
import com.dorreza.anquangongchengshi.utils.AqLogUtils;

import java.util.ArrayList;

public class AqExamAnswerSheetActivityAQ extends AQBaseActivity implements View.OnClickListener, ExamAnswerSheetAdapter.I_ExamAnswerSheetAdapter {

    private ExamAnswerSheetAdapter answerSheetAdapter;
    private ArrayList<AnswerSheetBean> answerSheetBeans;
    /**
     * Extra key for the incoming answer list.
     */
    public static final String ANSWER_SHEET = "ANSWER_SHEET";
    /**
     * Result extra key for the chosen position.
     */
    public static final String ANSWER_POSITION = "ANSWER_POSITION";

    /**
     * The context must be an Activity because it is cast for startActivityForResult. The caller
     * receives the choice under request code 1002.
     */
    public static void actionStart(Context context, ArrayList<AnswerBean> answerBeans) {
        Intent intent = new Intent(context, AqExamAnswerSheetActivityAQ.class);
        intent.putParcelableArrayListExtra(ANSWER_SHEET, answerBeans);
        ((Activity) context).startActivityForResult(intent, 1002);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.view_title);
        tvTitle.setText("答题卡");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        answerSheetBeans = new ArrayList<>();
        answerSheetAdapter = new ExamAnswerSheetAdapter(answerSheetBeans, this);
        recyclerView.setAdapter(answerSheetAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_exam_answer_sheet;
    }

    @Override
    protected void getData(int page, boolean isShowDialog) {
        ArrayList<AnswerBean> answerList = getIntent().getParcelableArrayListExtra(ANSWER_SHEET);

        // Section ids 1 to 5 match the item_type values handled by the switch below. Section -1
        // collects every other type.
        AnswerSheetBean answerSheetBean1 = new AnswerSheetBean(1, "单项选择题");
        AnswerSheetBean answerSheetBean2 = new AnswerSheetBean(2, "配伍选择题");
        AnswerSheetBean answerSheetBean3 = new AnswerSheetBean(3, "综合分析选择题");
        AnswerSheetBean answerSheetBean4 = new AnswerSheetBean(4, "多项选择题");
        AnswerSheetBean answerSheetBean5 = new AnswerSheetBean(5, "综合分析题");
        AnswerSheetBean answerSheetBean6 = new AnswerSheetBean(-1, "不支持该题型");

        for (int i = 0; i < answerList.size(); i++) {
            // Records each answer's index in the original exam order before grouping separates the
            // answers. For example, item types [4, 1, 4] put show_position 1 in section 1, and
            // show_positions 0 and 2 in section 4.
            answerList.get(i).setShow_position(i);
            switch (answerList.get(i).getItem_type()) {
                case 1:
                    answerSheetBean1.getItems().add(answerList.get(i));
                    break;
                case 2:
                    answerSheetBean2.getItems().add(answerList.get(i));
                    break;
                case 3:
                    answerSheetBean3.getItems().add(answerList.get(i));
                    break;
                case 4:
                    answerSheetBean4.getItems().add(answerList.get(i));
                    break;
                case 5:
                    answerSheetBean5.getItems().add(answerList.get(i));
                    break;
                // Unknown types are collected in answerSheetBean6, added last below.
                default:
                    answerSheetBean6.getItems().add(answerList.get(i));
                    break;
            }
        }
        // Empty sections are skipped. Sections always appear in type order 1 to 5 and then -1,
        // whatever the input order.
        if (answerSheetBean1.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean1);
        }
        if (answerSheetBean2.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean2);
        }
        if (answerSheetBean3.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean3);
        }
        if (answerSheetBean4.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean4);
        }
        if (answerSheetBean5.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean5);
        }
        if (answerSheetBean6.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean6);
        }

        // A single refresh after all sections have been added.
        answerSheetAdapter.notifyDataSetChanged();

        // Logs the whole grouped sheet as JSON.
        AqLogUtils.e("TAG", new Gson().toJson(answerSheetBeans));


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Reuses the launching intent as the result, so the extras it arrived with go back
        // together with ANSWER_POSITION.
        Intent intent = getIntent();
        intent.putExtra(ANSWER_POSITION,position);
        // RESULT_OK is only set here. Leaving through the back button finishes without setting a
        // result, so the caller gets RESULT_CANCELED.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
