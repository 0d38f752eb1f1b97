/*
 * Binds a list of image URL strings into thumbnail rows and loads each one with Glide. Only the
 * row whose adapter position equals selectedPosition hides its mask view, so every other row stays
 * covered. Callers move the highlight with setSelectedPosition, which redraws all rows.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;

import java.util.List;

public class TreatPhotoDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 当前显示的条目
     */
    public int selectedPosition = 0;

    public TreatPhotoDetailAdapter(@Nullable List<String> data) {
        super(R.layout.item_team_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.addOnClickListener(R.id.ll_play);
        View view = holder.getView(R.id.mask);
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        iv_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String loadUrl = item;
        // Every "-internal" substring is removed before loading, so "a-internal.jpg" loads as
        // "a.jpg". A null or empty item skips this step and goes to Glide unchanged.
        if (!TextUtils.isEmpty(item) && item.contains("-internal")) {
            loadUrl = loadUrl.replace("-internal", "");
        }
        Glide.with(mContext).load(loadUrl).error(R.mipmap.ic_place_logo)
                .placeholder(R.mipmap.ic_place_logo).into(iv_photo);
        if (holder.getAdapterPosition() == selectedPosition) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置当前显示图片
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because both the old and the new selected row must change their
        // mask visibility.
        notifyDataSetChanged();
    }

}
