/*
 * ViewPager that, during a drag, lets its parent take over the gesture only while the first or
 * last page is showing, and otherwise asks the parent not to intercept.
 */
package com.dorreza.anquangongchengshi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class AAContentViewPager extends ViewPager {
    private int itemCount;

    public AAContentViewPager(Context context) {
        super(context);
    }

    public AAContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            itemCount = getAdapter().getCount();
            // Example: with 5 pages, items 0 and 4 let the parent intercept while items 1 to 3
            // keep the swipe; a single page counts as both first and last.
            if (getCurrentItem() == 0 || getCurrentItem() == itemCount - 1) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
