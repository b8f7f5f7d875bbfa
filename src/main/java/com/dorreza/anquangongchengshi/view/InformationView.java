/*
 * Shows a ranking whose first three entries fill a header (avatar, name, question count, accuracy)
 * and whose remaining entries appear as ordinary rows. The constructor builds a non-scrolling
 * RecyclerView and attaches the header to its adapter. getData then requests the ranking for the
 * configured subject, fills the header from the first three results and hands the rest to the
 * adapter. Until getData succeeds, the header keeps whatever its layout shows.
 */
package com.dorreza.anquangongchengshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.find.model.FindModel;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.http.Config;
import com.dorreza.anquangongchengshi.utils.GlideUtils;
import com.dorreza.anquangongchengshi.view.adapter.SequenceAdapter;
import com.dorreza.anquangongchengshi.view.bean.SequenceBean;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class InformationView extends RelativeLayout {
    /**
     * Inflated once and reused; initHeaderView looks up its child views again on every call.
     */
    private final View headerView;
    private final SequenceAdapter adapter;

    public InformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_information, this, true);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Vertical scrolling is turned off, so the RecyclerView never scrolls its rows by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new SequenceAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Inflated with no parent, so the layout parameters declared on the header's root element
        // are not applied here.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_view_seq, null, false);
        adapter.setHeaderView(headerView);
        // Keeps the header visible even when there are no rows and the adapter shows an empty
        // view.
        adapter.setHeaderWithEmptyEnable(true);
    }

    /**
     * Requires at least three entries: indices 0, 1 and 2 fill the first, second and third slots,
     * and a shorter list throws IndexOutOfBoundsException. Accuracy gets a label prefix and a
     * percent sign, so an accuracy of 85 is shown as the prefix followed by 85%.
     */
    private void initHeaderView(ArrayList<SequenceBean.SequenceItemBean> list) {
        ImageView first_image = headerView.findViewById(R.id.seq_1_image);
        TextView first_name = headerView.findViewById(R.id.seq_1_name);
        TextView first_nuber = headerView.findViewById(R.id.seq_1_number);
        TextView first_radio = headerView.findViewById(R.id.seq_1_accuracy);
        GlideUtils.initCircleCropImage(getContext(), first_image, list.get(0).getAvatar());
        first_name.setText(list.get(0).getNickname());
        first_nuber.setText(list.get(0).getStudy_question_num());
        first_radio.setText("正确率：" + list.get(0).getAccuracy() + "%");

        ImageView second_image = headerView.findViewById(R.id.seq_2_image);
        TextView second_name = headerView.findViewById(R.id.seq_2_name);
        TextView second_nuber = headerView.findViewById(R.id.seq_2_number);
        TextView second_radio = headerView.findViewById(R.id.seq_2_accuracy);
        GlideUtils.initCircleCropImage(getContext(), second_image, list.get(1).getAvatar());
        second_name.setText(list.get(1).getNickname());
        second_nuber.setText(list.get(1).getStudy_question_num());
        second_radio.setText("正确率：" + list.get(1).getAccuracy() + "%");

        ImageView third_image = headerView.findViewById(R.id.seq_3_image);
        TextView third_name = headerView.findViewById(R.id.seq_3_name);
        TextView third_nuber = headerView.findViewById(R.id.seq_3_number);
        TextView third_radio = headerView.findViewById(R.id.seq_3_accuracy);
        GlideUtils.initCircleCropImage(getContext(), third_image, list.get(2).getAvatar());
        third_name.setText(list.get(2).getNickname());
        third_nuber.setText(list.get(2).getStudy_question_num());
        third_radio.setText("正确率：" + list.get(2).getAccuracy() + "%");
    }

    public void getData() {
        // The subject id is read from Config at the moment of the call and sent as a string. Each
        // call issues a new request, and a successful response replaces the rows.
        FindModel.getStudyRanking(getContext(), String.valueOf(Config.PARAMS_SUBJECT_ID), new AqJsonCallback<SequenceBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<SequenceBean> response) {
                SequenceBean sequenceBean = response.body();
                // If the body, its data or its list is null, nothing changes and the view keeps
                // its previous header and rows.
                if (sequenceBean != null && sequenceBean.getData() != null && sequenceBean.getData().getList() != null) {
                    ArrayList<SequenceBean.SequenceItemBean> list = sequenceBean.getData().getList();
                    ArrayList<SequenceBean.SequenceItemBean> topThree = new ArrayList<>();
                    // With fewer than three entries the header is not filled. topThree stays
                    // empty, so every entry goes to the list below.
                    if(list.size()>=3){
                        topThree.add(list.get(0));
                        topThree.add(list.get(1));
                        topThree.add(list.get(2));
                        initHeaderView(topThree);
                    }
                    // Removes the header entries from the list so they are not repeated as rows;
                    // with six results, the rows show the fourth to the sixth.
                    list.removeAll(topThree);
                    // setList replaces the adapter's previous rows with the response's own list,
                    // after that removal.
                    adapter.setList(list);
                }
            }
        });
    }

}
