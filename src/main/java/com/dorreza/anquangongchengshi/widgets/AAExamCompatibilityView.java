/*
 * Shows a matching-type question header with a RecyclerView of shared options below it. The
 * adapter starts empty and is filled by initData. initTextColor builds the header as HTML, and the
 * constructor sets it once.
 */
package com.dorreza.anquangongchengshi.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.CompatibilityStemAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;

import java.util.ArrayList;

public class AAExamCompatibilityView extends LinearLayout {
    private final CompatibilityStemAdapter compatibilityStemAdapter;

    public AAExamCompatibilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.aq_view_exam_compatibilty, this, true);
        ((TextView) findViewById(R.id.view_compatibility_title)).setText(Html.fromHtml(initTextColor("配伍选择题", " 根据下面选项，回答以下问题")));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Both scroll directions are turned off, so the list never scrolls by itself and touch
        // scrolling is left to an enclosing container.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        compatibilityStemAdapter = new CompatibilityStemAdapter(new ArrayList<>());
        recyclerView.setAdapter(compatibilityStemAdapter);
    }

    /**
     * Returns the title in green directly followed by the content in grey, with no line break
     * between them. Both strings go in unescaped, so any tags they hold are read as HTML.
     */
    public String initTextColor(String title, String content) {
        StringBuffer result = new StringBuffer();
        result.append("<font color=\"#35C24E\">")
                .append(title)
                .append("</font>");

        result.append("<font color=\"#666666\">")
                .append(content)
                .append("</font>");
        return result.toString();
    }

    /**
     * Replaces the adapter's items with these options; it can be called again at any time after
     * construction.
     */
    public void initData(ArrayList<ChapterOptionBean> options) {
        compatibilityStemAdapter.setList(options);
    }
}
