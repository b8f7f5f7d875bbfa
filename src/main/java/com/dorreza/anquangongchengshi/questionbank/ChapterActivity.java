/*
 * Runs a chapter practice session: fetches the chapter's questions by id, builds one fragment per
 * question and pages through them in a ViewPager2. Page changes flow through refreshUI, which
 * keeps selectedPosition, the prev/next buttons, the progress bar and the counter in step; the
 * up/down buttons only move the pager, whose callback then calls refreshUI. Guests are prompted to
 * log in on reaching the third and fifth questions, and a login event from LiveEventBus closes any
 * open prompt. The analysis toggle lives in a static flag that is posted on an event key and reset
 * in onDestroy.
 */
package com.dorreza.anquangongchengshi.questionbank;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseActivity;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.login.LoginActivity;
import com.dorreza.anquangongchengshi.questionbank.adapter.ChapterFragmentAdapter;
import com.dorreza.anquangongchengshi.questionbank.bean.ChapterInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.ui.ItemDefaultFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemSingleChoiceFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemMultipleChoiceFragmentAq;
import com.dorreza.anquangongchengshi.questionbank.model.ChapterModel;
import com.dorreza.anquangongchengshi.utils.DialogUtils;
import com.dorreza.anquangongchengshi.utils.LogUtils;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.dorreza.anquangongchengshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节做题
 */
public class ChapterActivity extends BaseActivity implements View.OnClickListener {
    private TextView viewTitle;
    private ProgressBar progressBar;
    private TextView number, number_all;
    private TextView actionUp, actionDown;
    private TextView analysis;

    private ViewPager2 viewPager2;
    private ChapterFragmentAdapter fragmentAdapter;
    /**
     * Shared with the adapter by reference; getData appends to it and then notifies the adapter,
     * so the list must not be replaced.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Holds the question list from the last response; it is only iterated to build fragments.
     */
    private List<ChapterInfoItemBean> chapterInfoItemBeans;
    /**
     * Zero-based index of the visible page; written only by refreshUI and read by the up/down
     * handlers.
     */
    private int selectedPosition = 0;
    /**
     * Being static, the value is shared by every instance and outlives a single screen until
     * onDestroy clears it; true means analysis is shown.
     */
    public static boolean is_show_answer_analysis = false;//点击查看解析
    /**
     * Kept so the login observer can dismiss the prompt; only the most recently created prompt is
     * referenced.
     */
    private AlertDialog loginDialog;

    /**
     * ID selects the chapter to fetch and NAME becomes the title; both are read in getData.
     */
    public static void actionStart(Context context, String id, String name) {
        Intent intent = new Intent(context, ChapterActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter_bank;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        viewTitle = findViewById(R.id.view_title);
        progressBar = findViewById(R.id.progressBar);
        number = findViewById(R.id.number);
        number_all = findViewById(R.id.number_all);

        actionUp = findViewById(R.id.up);
        actionDown = findViewById(R.id.down);
        actionUp.setOnClickListener(this);
        actionDown.setOnClickListener(this);
        analysis = findViewById(R.id.analysis);
        analysis.setOnClickListener(this);

        viewPager2 = findViewById(R.id.viewPager2);
        fragments = new ArrayList<>();
        fragmentAdapter = new ChapterFragmentAdapter(this, fragments);
        viewPager2.setAdapter(fragmentAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e("TAG", String.valueOf(position));
                refreshUI(position);

                // Positions are zero-based, so 2 and 4 are the third and fifth questions. At 2
                // cancelling just continues; at 4 cancelling closes the screen, so a guest cannot
                // go past the fifth question without logging in.
                if ((position == 2 || position == 4) && (!MMKVUtils.isLogin())) {
                    loginDialog = DialogUtils.loginDialog(ChapterActivity.this, "登录即可解锁全部试题", position == 2 ? "继续做题" : "暂不登录", "去登录", position == 2, new DialogUtils.I_LoginDialog() {
                        @Override
                        public void cancel(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            if (position == 4) {
                                finish();
                            }

                        }

                        @Override
                        public void confirm(AlertDialog alertDialog) {
                            // At position 4 the dialog stays open behind the login screen and is
                            // closed only by the login event observer below or by cancelling.
                            if (position == 2) {
                                alertDialog.dismiss();
                            }
                            LoginActivity.actionStart(ChapterActivity.this,0);
                        }
                    });
                }
            }

        });
        // The observer is tied to this activity's lifecycle, so it stops delivering once the
        // screen is destroyed.
        LiveEventBus.get("LIVE_EVENT_KEY_LOGIN", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                // Only the "登录" status dismisses the prompt, and only when one is currently
                // showing.
                if (status.equals("登录") && (loginDialog != null && loginDialog.isShowing())) {
                    loginDialog.dismiss();
                }
            }
        });

    }

    //更新ui
    private int refreshUI(int position) {
        selectedPosition = position;
        actionUp.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), position == 0 ? R.drawable.icon_chapter_left : R.drawable.icon_chapter_left_true, null), null, null);
        actionUp.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.color_999999 : R.color.color_333333));
        actionDown.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), position == fragments.size() - 1 ? R.drawable.icon_chapter_right_false : R.drawable.icon_chapter_right, null), null, null);
        actionDown.setTextColor(ContextCompat.getColor(this, position == fragments.size() - 1 ? R.color.color_999999 : R.color.color_333333));

        progressBar.setProgress(position + 1);
        number.setText(String.valueOf(position + 1));
        return position + 1;
    }

    @Override
    protected void getData(int page, boolean isShowLoading) {
        // viewTitle must already be bound by initView before this runs.
        String id = getIntent().getStringExtra("ID");
        String name = getIntent().getStringExtra("NAME");
        viewTitle.setText(name);

        ChapterModel.getChapterInfo(this, id, new AqJsonCallback<ChapterInfoBean>(ChapterActivity.this, true) {
            @Override
            public void onSuccess(Response<ChapterInfoBean> response) {
                // A null body or null data leaves the pager empty and the counters at their layout
                // defaults.
                if (response.body() != null && response.body().getData() != null) {
                    chapterInfoItemBeans = response.body().getData().getList();
                    for (ChapterInfoItemBean chapterInfoItemBean : chapterInfoItemBeans) {
                        // qtype 1 maps to single choice, 4 to multiple choice, and every other
                        // value to a default fragment with no question data.
                        if (1 == chapterInfoItemBean.getQtype() ) {
                            fragments.add(ItemSingleChoiceFragmentAq.newInstance(chapterInfoItemBean));

                        } else if (4 == chapterInfoItemBean.getQtype()) {
                            fragments.add(ItemMultipleChoiceFragmentAq.newInstance(chapterInfoItemBean, null));

                        } else {
                            fragments.add(ItemDefaultFragmentAq.newInstance());
                        }
                    }
                    // A single notify after the loop lets the adapter see the full list at once.
                    fragmentAdapter.notifyDataSetChanged();
                    // e.g. with 20 questions the bar shows 1 of 20 and the labels read "1" and
                    // "/20".
                    progressBar.setProgress(1);
                    progressBar.setMax(fragments.size());
                    number.setText(String.valueOf(1));
                    number_all.setText("/" + String.valueOf(fragments.size()));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.up:
                // On the first page a toast appears instead of moving; otherwise the pager's
                // callback updates selectedPosition.
                if (selectedPosition == 0) {
                    ToastUtils.show(this, "第一题");
                } else {
                    viewPager2.setCurrentItem(selectedPosition - 1);
                }
                break;
            case R.id.down:
                // On the last page a toast appears instead of moving past the end.
                if (selectedPosition == fragments.size() - 1) {
                    ToastUtils.show(this, "最后一题");
                } else {
                    viewPager2.setCurrentItem(selectedPosition + 1);
                }
                break;
            case R.id.analysis:
                refreshAnalysisUI();

                break;
        }

    }

    private void refreshAnalysisUI() {
        if (MMKVUtils.isLogin()) {
            // The button label decides the new state: while it reads "查看解析" the flag becomes true
            // and the label flips to "关闭解析", and the next press reverses both.
            is_show_answer_analysis = "查看解析".equals(analysis.getText().toString());
            analysis.setText(is_show_answer_analysis ? "关闭解析" : "查看解析");
            analysis.setTextColor(ContextCompat.getColor(this, is_show_answer_analysis ? R.color.color_333333 : R.color.color_FF9100));
            // Posts the new flag on the analysis key to any observers.
            LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS").post(is_show_answer_analysis);
        } else {
            // Guests get a login prompt instead, and the flag and label stay unchanged.
            DialogUtils.loginDialog(this, "登录即可查看解析", "暂不登录", "登录", true, new DialogUtils.I_LoginDialog() {
                @Override
                public void cancel(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }

                @Override
                public void confirm(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    LoginActivity.actionStart(ChapterActivity.this, 0);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static flag makes the next session start with analysis hidden.
        is_show_answer_analysis = false;
    }


}
