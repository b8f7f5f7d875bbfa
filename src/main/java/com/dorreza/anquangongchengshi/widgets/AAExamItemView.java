/*
 * Shows one answer option as either plain text or a tappable rounded image, switched by a metatype
 * code where 3 means image. The value is kept so that tapping the image opens it in an image
 * dialog.
 */
package com.dorreza.anquangongchengshi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqGlideUtils;

public class AAExamItemView extends LinearLayout implements View.OnClickListener {
    private final TextView type_info;
    private final ImageView type_image;
    private String qs_content;

    public AAExamItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.aq_view_exam_item, this, true);
        type_info = findViewById(R.id.type_info);
        type_image = findViewById(R.id.type_image);

    }

    public void init(int metatype, String insertValue) {
        this.qs_content = insertValue;
        // Each branch sets the visibility of both views, so a reused view switches cleanly between
        // text and image.
        switch (metatype) {
            case 3:
                AqGlideUtils.initRoundedImage(getContext(), insertValue, type_image, 10);
                type_image.setOnClickListener(this);
                type_image.setVisibility(View.VISIBLE);
                type_info.setVisibility(View.GONE);
                break;
            case 1:
            default:
                type_info.setText(insertValue);
                type_image.setVisibility(View.GONE);
                type_info.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Expects a color resource id, not a packed color value, because it is resolved through
     * ContextCompat.getColor.
     */
    public void setTextColor(int color) {
        type_info.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_image:
                // Reached only after an image init has set the listener; qs_content holds the
                // value from the latest init call.
                AqDialogUtils.imagesDialog(getContext(), qs_content, null);
                break;
        }
    }
}
