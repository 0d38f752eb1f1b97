package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads menu icons from their URLs, showing one fixed image while loading and whenever the URL is
 * missing or fails.
 */
public class ImageLoader {

    public final int placeholderRes;

    public ImageLoader(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void loadImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Glide.with(imageView.getContext()).load(url.trim()).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
