/*
 * TextView that acts as if it always has focus so that marquee scrolling keeps running. It always
 * reports focus and ignores focus-loss events from both the view and its window.
 */
package com.dorreza.anquangongchengshi.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AAScrollingTextView extends AppCompatTextView {

    public AAScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AAScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AAScrollingTextView( Context context) {
        super(context);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) { // 这里是解决问题的关键代码
        if (focused) {
            // Only focus gains reach TextView; a loss is dropped, so its focus-driven state stays
            // as if the view were still focused.
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) { // 同上
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
    @Override
    public boolean isFocused() { // 这一部分代码用于产生自己有焦点的假象，要不然无法滚动起来
        return true;
    }
}
