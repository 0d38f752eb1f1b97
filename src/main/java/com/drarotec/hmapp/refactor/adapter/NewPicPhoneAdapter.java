/*
 * Binds photo-grid cells. Each cell shows either a picture or, when the item has no file path, an
 * "add" tile. Whichever view is shown gets a height equal to the screen width divided by
 * mSpanCount. Clicks on the top container are reported through the quick-adapter's child-click
 * mechanism.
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
import com.drarotec.hmapp.refactor.bean.TreatPhotoRes;
import com.drarotec.hmapp.view.rclayout.RCImageView;
import com.drarotec.hmapp.view.rclayout.RCRelativeLayout;

import java.util.List;

import unnamed.DisplayUtils2;

public class NewPicPhoneAdapter extends BaseQuickAdapter<TreatPhotoRes.Child, BaseViewHolder> {
    /**
     * Used in convert only as the divisor for the cell height.
     */
    public int mSpanCount = 3;//每行的个数

    public NewPicPhoneAdapter(@Nullable List<TreatPhotoRes.Child> data) {
        super(R.layout.item_nine_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoRes.Child item) {
        helper.addOnClickListener(R.id.ll_top_item);
        // Example: on a 1080-pixel-wide screen with 3 per row, each cell gets 360 px of height.
        int itemHeight = DisplayUtils2.getScreenWidth(mContext) / mSpanCount;
        FrameLayout llTopItem = helper.getView(R.id.ll_top_item);
        RCRelativeLayout rlPhoto = helper.getView(R.id.rl_photo);
        RCImageView ivTeam = helper.getView(R.id.iv_team);
        LinearLayout llAdd = helper.getView(R.id.ll_add);
        // A non-empty FilePath selects the photo state, but the picture itself is loaded from
        // visitPath. The same logo serves as both the placeholder and the error image.
        if (!TextUtils.isEmpty(item.FilePath)) {
            llTopItem.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.visitPath).error(R.mipmap.ic_place_logo).placeholder(R.mipmap.ic_place_logo).into(ivTeam);
            llAdd.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.VISIBLE);
            // Each branch hides the other state's view and sizes its own, so a recycled holder
            // that switches between photo and add tile is fully reset.
            ViewGroup.LayoutParams layoutParams = rlPhoto.getLayoutParams();
            layoutParams.height = itemHeight;
            rlPhoto.setLayoutParams(layoutParams);
        } else {
            llTopItem.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = llAdd.getLayoutParams();
            layoutParams.height = itemHeight;
            llAdd.setLayoutParams(layoutParams);
        }
    }

}
