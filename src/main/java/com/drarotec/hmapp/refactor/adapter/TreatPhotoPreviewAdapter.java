/*
 * Fills a photo grid in which each cell's height is the screen width divided by columnCount. A
 * child with a FilePath shows the photo in a rounded image view. A child without one shows the add
 * tile instead. ll_top_item is registered as a child click, and only photo cells make it visible.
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

public class TreatPhotoPreviewAdapter extends BaseQuickAdapter<TreatPhotoRes.Child, BaseViewHolder> {
    /**
     * 显示列数
     */
    public int columnCount = 3;

    public TreatPhotoPreviewAdapter(@Nullable List<TreatPhotoRes.Child> data) {
        super(R.layout.item_nine_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoRes.Child item) {
        helper.addOnClickListener(R.id.ll_top_item);
        //屏幕宽度的1/3
        int width = DisplayUtils2.getScreenWidth(mContext) / columnCount;
        FrameLayout ll_top_item = helper.getView(R.id.ll_top_item);
        RCRelativeLayout rl_photo = helper.getView(R.id.rl_photo);
        RCImageView iv_team = helper.getView(R.id.iv_team);
        LinearLayout ll_add = helper.getView(R.id.ll_add);
        // A null or empty FilePath marks the cell as the add slot. ll_top_item is hidden there, so
        // its child click cannot fire on that cell.
        if (!TextUtils.isEmpty(item.FilePath)) {
            ll_top_item.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.FilePath).error(R.mipmap.ic_place_logo)
                    .placeholder(R.mipmap.ic_place_logo).into(iv_team);
            ll_add.setVisibility(View.GONE);
            rl_photo.setVisibility(View.VISIBLE);
            // Only the height is forced to the column width; the width is left to the layout. Both
            // branches set a height, so recycled cells switch size cleanly.
            ViewGroup.LayoutParams lp = rl_photo.getLayoutParams();
            lp.height = width;
            rl_photo.setLayoutParams(lp);
        } else {
            ll_top_item.setVisibility(View.GONE);
            ll_add.setVisibility(View.VISIBLE);
            rl_photo.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = ll_add.getLayoutParams();
            lp.height = width;
            ll_add.setLayoutParams(lp);
        }
    }

}
