/*
 * Loads images into ImageViews through Glide, as plain, rounded-corner or circular images. Every
 * method uses the same banner drawable as both the placeholder and the error image, so a failed
 * load looks the same as one still in progress.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.anquangongchengshi.R;

public class GlideUtils {

    /**
     * 加载图片
     */
    public static void intoImageView(Context context, String mUrl, ImageView mImageView) {
        Glide.with(context)
                .load(mUrl)
                .placeholder(R.drawable.icon_find_banner)
                .error(R.drawable.icon_find_banner)
                .into(mImageView);
    }

    /**
     * 加载圆角图片
     */
    public static void initRoundedImage(Context context,ImageView mImageView,Object mUrl, int radius) {
        // mUrl is an Object, so any model Glide can load works here; radius is the corner radius
        // in pixels passed to RoundedCorners.
        Glide.with(context).
                load(mUrl)
                .placeholder(R.drawable.icon_find_banner)
                .error(R.drawable.icon_find_banner)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(mImageView);
    }

    /**
     * 加载圆形图片
     */
    public static void initCircleCropImage(Context context,ImageView mImageView,Object mUrl) {
        // CircleCrop cuts the image to a circle centred in the bitmap before it is shown.
        Glide.with(context).
                load(mUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.icon_find_banner)
                .error(R.drawable.icon_find_banner)
                .into(mImageView);
    }







}
