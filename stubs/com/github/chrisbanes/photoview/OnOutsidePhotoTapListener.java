/*
 * Stand-in for PhotoView's com.github.chrisbanes.photoview.OnOutsidePhotoTapListener (PhotoView is
 * not served here): told of a tap outside the shown picture.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
