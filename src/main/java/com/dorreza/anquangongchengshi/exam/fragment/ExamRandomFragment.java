/*
 * Entry screen for random practice, with a caption and a start button. A logged-in user is sent to
 * ChapterActivity in random mode, with the category and third-level chapter id taken from the
 * arguments. A logged-out user is sent to the login screen. No data is loaded; getData is empty.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;

public class ExamRandomFragment extends BaseFragment {



    /**
     * Both ids come from the arguments in onCreate and default to 0 when there are none.
     */
    private int chapter_category;
    private int three_chaptercate_id;

    public static ExamRandomFragment newInstance(int chapter_category, int three_chaptercate_id) {
        ExamRandomFragment fragment = new ExamRandomFragment();
        Bundle args = new Bundle();
        args.putInt("chapter_category", chapter_category);
        args.putInt("three_chaptercate_id", three_chaptercate_id);
        fragment.setArguments(args);
        return fragment;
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
        return R.layout.fragment_exam_random;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mContentView) {

        mContentView.findViewById(R.id.to_random_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked at click time, so logging in elsewhere takes effect
                // without rebuilding the view.
                if (MMKVUtils.isLogin()){
                    ChapterActivity.actionStartRandom(getActivity(),ChapterActivity.ACTION_TYPE_RANDOM,chapter_category,"随机练习",three_chaptercate_id);
                }else {
                    UmLoginActivityAQ.actionStart(getActivity(),0);
                }
            }
        });

        TextView show_random = mContentView.findViewById(R.id.show_random);
        // The markup built by initTextColor is parsed by Html.fromHtml, which turns the font
        // colors into spans on the TextView.
        show_random.setText(Html.fromHtml(initTextColor("将为您随机生成", "20道", "易错题型进行练习")));

    }


    /**
     * 将textview的内容设置为不同颜色的方法
     */
    public String initTextColor(String text1, String text2, String text3) {

        // Builds text1 in grey, a line break, text2 in orange, then text3 in grey. For example,
        // ("a", "b", "") gives <font color="#666666">a</font><br /><font color="#FF9100">b</font>.
        // The text is inserted as-is, so any markup inside it is parsed as HTML too.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<font color=\"#666666\">");
        buffer.append(text1);
        buffer.append("</font>");
        buffer.append("<br />");
        buffer.append("<font color=\"#FF9100\">");
        buffer.append(text2);
        buffer.append("</font>");
        // TextUtils.isEmpty is true for both null and "", so either one drops the third span.
        if (!TextUtils.isEmpty(text3)) {
            buffer.append("<font color=\"#666666\">");
            buffer.append(text3);
            buffer.append("</font>");
        }
        return buffer.toString();

    }


    /**
     * Nothing to fetch: the screen is static and the question list is produced by ChapterActivity.
     */
    @Override
    protected void getData(int page, boolean isRefresh) {



    }

}
