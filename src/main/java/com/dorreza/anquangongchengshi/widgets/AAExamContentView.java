/*
 * Displays one question body or analysis either as a rounded image or as HTML in a WebView. A
 * metatype code chooses which: 3 means image, and every other value falls back to HTML. The
 * content string is kept in a field so that tapping the image can open it in an image dialog.
 * setAnalysisData and setStemData share this switch. The stem variant also shows a stem text,
 * either in a label beside the image or merged into the HTML.
 */
package com.dorreza.anquangongchengshi.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqGlideUtils;
import com.dorreza.anquangongchengshi.utils.AqHtmlUtils;

public class AAExamContentView extends LinearLayout implements View.OnClickListener {
    private String qs_content = null;
    private final View image_group;
    private final TextView exam_content_type;
    private final ImageView exam_content_image;
    private final WebView exam_content_webView;

    public AAExamContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.aq_view_exam_content, this, true);
        image_group = findViewById(R.id.exam_image_content_group);
        exam_content_type = findViewById(R.id.exam_content_type);
        exam_content_image = findViewById(R.id.exam_content_image);
        exam_content_webView = findViewById(R.id.exam_content_webView);
    }

    /**
     * Example: metatype 3 loads qs_content as an image URL with corner radius 20 and hides the
     * type label, while metatype 1 or 7 renders it as HTML with no stem.
     */
    public void setAnalysisData(int metatype, String qs_content) {
        this.qs_content = qs_content;
        switch (metatype) {
            case 3:
                exam_content_type.setVisibility(GONE);
                image_group.setVisibility(VISIBLE);
                AqGlideUtils.initRoundedImage(getContext(), qs_content, exam_content_image, 20);
                exam_content_image.setOnClickListener(this);
                break;
            case 1:
            default:
                exam_content_webView.setVisibility(View.VISIBLE);
                exam_content_webView.loadDataWithBaseURL(null, AqHtmlUtils.getHtmlData(qs_content, null), "text/html", "utf-8", null);
                break;
        }
    }

    public void setStemData(int metatype, String qs_content, String stem) {
        this.qs_content = qs_content;
        switch (metatype) {
            case 3:
                image_group.setVisibility(VISIBLE);
                // In the image case the stem goes into the label shown with the image instead of
                // into the HTML.
                exam_content_type.setText(stem);
                AqGlideUtils.initRoundedImage(getContext(), qs_content, exam_content_image, 20);
                exam_content_image.setOnClickListener(this);
                break;
            case 1:
            default:
                exam_content_webView.setVisibility(View.VISIBLE);
                // In the HTML case the stem is passed to getHtmlData together with the content, so
                // both end up in one page.
                exam_content_webView.loadDataWithBaseURL(null, AqHtmlUtils.getHtmlData(qs_content, stem), "text/html", "utf-8", null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_content_image:
                // Empty or null content means there is nothing to enlarge, so no dialog is opened.
                if (!TextUtils.isEmpty(qs_content)) {
                    AqDialogUtils.imagesDialog(getContext(), qs_content, null);
                }
                break;
        }
    }
}
