/*
 * Shows a random-practice entry screen with a coloured HTML hint and one start button. Tapping the
 * button opens the random practice mode of ChapterActivityAQ when the user is logged in, passing
 * the two ids taken from the fragment arguments. Otherwise it opens the login screen. Nothing is
 * loaded from the network here.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;

/**
 * 随机练习
 */
public class ExamRandomFragmentAq extends AqBaseFragment {

    /**
     * Read from the arguments in onCreate. Both ids stay 0 if no arguments were set.
     */
    private int chapter_category;
    private int  three_chaptercate_id;

    public static ExamRandomFragmentAq newInstance(int chapter_category,int three_chaptercate_id) {
        ExamRandomFragmentAq examRandomFragment = new ExamRandomFragmentAq();
        Bundle args = new Bundle();
        args.putInt("chapter_category", chapter_category);
        args.putInt("three_chaptercate_id", three_chaptercate_id);
        examRandomFragment.setArguments(args);
        return examRandomFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chapter_category = getArguments().getInt("chapter_category");
            three_chaptercate_id = getArguments().getInt("three_chaptercate_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_fragment_exam_random;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        rootView.findViewById(R.id.to_random_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked on every tap, so logging in while this screen is open
                // lets the next tap start practice.
                if (AqMMKVUtils.isLogin()){
                    // Forwards the random action type, the category, the screen title and the
                    // third-level chapter category id to the practice screen.
                    ChapterActivityAQ.actionStartRandom(getActivity(), ChapterActivityAQ.ACTION_TYPE_RANDOM, chapter_category, "随机练习",three_chaptercate_id);
                }else{
                    UmLoginActivityAQ.actionStart(getActivity(),0);
                }
            }
        });
        TextView showRandom = rootView.findViewById(R.id.show_random);
        // The hint is built as an HTML string and parsed by Html.fromHtml. This puts the grey
        // first line, a line break, and the orange count followed by grey text into one TextView.
        showRandom.setText(Html.fromHtml(initTextColor("将为您随机生成", "20道", "易错题型进行练习")));
    }

    //随机练习提示字体设置
    public String initTextColor(String text1, String text2, String text3) {
        // Produces text1 in grey, a line break, text2 in orange, and then text3 in grey only when
        // it is non-empty. For example, an empty text3 yields just the first two font spans around
        // the break.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<font color=\"#666666\">");
        buffer.append(text1);
        buffer.append("</font>");
        buffer.append("<br />");
        buffer.append("<font color=\"#FF9100\">");
        buffer.append(text2);
        buffer.append("</font>");
        // A null or empty text3 adds no third span, so the output ends after the orange text.
        if (!TextUtils.isEmpty(text3)) {
            buffer.append("<font color=\"#666666\">");
            buffer.append(text3);
            buffer.append("</font>");
        }
        return buffer.toString();
    }

    @Override
    protected void getData(int page, boolean isRfresh) {

    }
}
