/*
 * Shows a row of team photos loaded by URL and marks one as selected by hiding its mask, while
 * every other item keeps its mask showing.
 */
package com.drarotec.hmapp.adapter;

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

import unnamed.DisplayUtils2;

public class TeamPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first photo appears selected until setSelectedPosition is called.
     */
    public int selectedPosition = 0;

    public TeamPhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_team_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        DisplayUtils2.dpToPx(mContext, 3.0F);

        ImageView imageView = helper.getView(R.id.iv_photo);
        View maskView = helper.getView(R.id.mask);
        imageView.getLayoutParams();
        // A null or empty URL skips Glide and shows the placeholder right away; otherwise the same
        // image stands in while loading and if loading fails.
        if (!TextUtils.isEmpty(item)) {
            Glide.with(mContext).load(item).placeholder(R.mipmap.ic_place_logo).error(R.mipmap.ic_place_logo).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.ic_place_logo);
        }

        if (selectedPosition == helper.getAdapterPosition()) {
            maskView.setVisibility(View.GONE);
        } else {
            maskView.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every item, so the old selection gets its mask back at the same time as the new
        // one loses it.
        notifyDataSetChanged();
    }
}
