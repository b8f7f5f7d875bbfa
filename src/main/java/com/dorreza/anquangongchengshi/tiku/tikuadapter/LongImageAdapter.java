/*
 * Shows a list of image addresses as full-width images whose heights follow each bitmap's own
 * aspect ratio. Each row's ImageView is resized only after Glide has decoded the bitmap, so the
 * row height comes from the loaded image rather than from the layout.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.utils.AqWindowsUtils;

import java.util.List;

public class LongImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LongImageAdapter(@Nullable List<String> data) {
        super(R.layout.aq_item_long_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_long_image);
        // Loading as a Bitmap rather than a Drawable gives the callback the pixel width and height
        // it needs for sizing, and the anonymous target is bound to this row's ImageView.
        Glide.with(getContext()).asBitmap().load(item).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Calling super first puts the bitmap into the view, and the lines below then
                // resize that view.
                super.onResourceReady(resource, transition);
                int h = resource.getHeight();
                int w = resource.getWidth();
                float scale;
                int phoneWidth = AqWindowsUtils.getPhoneWidth(LongImageAdapter.this.getContext());
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // The 0.1 factors cancel, so scale is just h / w. For example, a 1000x3000 bitmap on
                // a 1080-wide screen gets a height of 1080 * 3.0 = 3240.
                scale = (float) (h * 0.1) / (float) (w * 0.1);
                params.height = (int) (phoneWidth * scale);
                params.width = phoneWidth;
                imageView.setLayoutParams(params);
            }
        });
    }
}
