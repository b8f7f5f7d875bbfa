/*
 * Loads images into ImageViews through Glide in three shapes: plain, rounded corners and circle
 * crop. All three use one default image while loading and on failure. A null context makes each
 * method return without loading anything.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.anquangongchengshi.R;

/**
 * @description Glide 工具类
 * @PackageName com.dorreza.anquangongchengshi.utils
 */
public class AqGlideUtils {
    /**
     * @description intoImageView 普通图片
     */
    public static void intoImageView(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .into(imageView);
    }

    /**
     * @description 圆角图片
     */
    public static void initRoundedImage(Context context, Object url, ImageView imageView, int radius) {
        if (context == null) {
            return;
        }
        // url is an Object, so any source Glide's load accepts can be passed; radius is in pixels.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * @description 圆形图片
     */
    public static void initCircleCropImage(Context context, ImageView imageView, Object url) {
        if (context == null) {
            return;
        }
        // Note the argument order: the ImageView comes before the image source, unlike the other
        // two methods.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .into(imageView);
    }
}
