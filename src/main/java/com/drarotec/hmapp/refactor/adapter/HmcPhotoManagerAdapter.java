/*
 * Binds each HmcUploadPhotoRes to one cell of a photo grid built from item_nine_photo, the cell
 * being either an "add" tile or a thumbnail tile. convert picks the tile by whether the thumbnail
 * path is empty, then sets the visible tile's height to the screen width divided by spanCount.
 * Taps on ll_top_item reach the adapter's child-click listener.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes;
import com.drarotec.hmapp.view.rclayout.RCImageView;
import com.drarotec.hmapp.view.rclayout.RCRelativeLayout;

import java.util.List;

import unnamed.DisplayUtils2;

public class HmcPhotoManagerAdapter extends BaseQuickAdapter<HmcUploadPhotoRes, BaseViewHolder> {
    /**
     * Divisor for the cell height, so it should match the grid's column count; for example, a
     * 1080px-wide screen with 3 gives 360px cells, and 0 would throw ArithmeticException.
     */
    public int spanCount = 3;

    public HmcPhotoManagerAdapter(@Nullable List<HmcUploadPhotoRes> data) {
        super(R.layout.item_nine_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HmcUploadPhotoRes item) {
        // Registered on every bind, but in the empty-path branch ll_top_item is hidden, so only
        // thumbnail cells can deliver this click.
        holder.addOnClickListener(R.id.ll_top_item);
        int itemHeight = DisplayUtils2.getScreenWidth(mContext) / spanCount;
        FrameLayout llTopItem = holder.getView(R.id.ll_top_item);
        RCRelativeLayout rlPhoto = holder.getView(R.id.rl_photo);
        RCImageView ivTeam = holder.getView(R.id.iv_team);
        LinearLayout llAdd = holder.getView(R.id.ll_add);

        // A null or empty path marks the placeholder item; the cast throws ClassCastException if
        // the getter ever returns a non-String.
        if (TextUtils.isEmpty((String) item.getThumbnailPath())) {
            llTopItem.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.GONE);
            // Height is set on whichever tile is shown, and every branch resets all visibilities
            // because recycled holders keep the previous item's state.
            ViewGroup.LayoutParams layoutParams = llAdd.getLayoutParams();
            layoutParams.height = itemHeight;
            llAdd.setLayoutParams(layoutParams);
        } else {
            llTopItem.setVisibility(View.VISIBLE);
            // ic_place_logo is shown if the load fails or the model is null.
            Glide.with(mContext).load(item.getThumbnailPath()).error(R.mipmap.ic_place_logo).fallback(R.mipmap.ic_place_logo).into(ivTeam);
            llAdd.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = rlPhoto.getLayoutParams();
            layoutParams.height = itemHeight;
            rlPhoto.setLayoutParams(layoutParams);
        }

    }
}
