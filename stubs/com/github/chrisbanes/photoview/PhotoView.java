/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), which is not served here: a
 * plain ImageView, usable from XML, with no zooming. A tap (touch down and up) outside the bounds
 * of the shown drawable, or anywhere while no drawable is set, calls the
 * OnOutsidePhotoTapListener.
 */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class PhotoView extends ImageView {

    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (outsidePhotoTapListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isOnDrawable(event.getX(), event.getY())) {
            outsidePhotoTapListener.onOutsidePhotoTap(this);
        }
        return true;
    }

    /**
     * The drawable's bounds, mapped by the image matrix the scale type set, in view coordinates.
     */
    private boolean isOnDrawable(float x, float y) {
        Drawable drawable = getDrawable();
        if (drawable == null) return false;
        RectF rect = new RectF(drawable.getBounds());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect.contains(x, y);
    }
}
