/*
 * Shows a treatment's photos in a grid with the item_photo_treat layout, where position 0 normally
 * renders as an add tile instead of a photo. In convert, each cell gets a height from the screen
 * width and spanCount, and its selected state comes from the item's choose flag. Its title, date
 * and image are filled in, with the image loaded by Glide from the thumbnail or the full URL.
 * setSpanCount and setAddHidden change how later binds lay out cells. Because they do not redraw
 * the grid themselves, the caller has to refresh the adapter after changing them. setItemChoose
 * updates one item's flag and redraws only that cell.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.view.rclayout.RCImageView;
import com.drarotec.hmapp.view.rclayout.RCRelativeLayout;

import java.util.List;

import unnamed.CallConfig;
import unnamed.DisplayUtils2;

public class TreatPhotoContentAdapter extends BaseQuickAdapter<TreatPhotoTitle.DataBean.ImageListBean, BaseViewHolder> {
    /**
     * Divides the available width in convert; for example, a 1080px screen at density 3 with the
     * 420px gap gives (1080 - 420) / 2 = 330px.
     */
    public int spanCount = 2;
    /**
     * When true, the first cell shows its photo like any other cell instead of the add tile.
     */
    public boolean addHidden = false;
    public TreatPhotoContentAdapter(@Nullable List<TreatPhotoTitle.DataBean.ImageListBean> data) {
        super(R.layout.item_photo_treat, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoTitle.DataBean.ImageListBean item) {
        //先设置页面的监听
        helper.addOnClickListener(R.id.rl_see_photo);
        int itemGap = DisplayUtils2.dp2px(mContext, 140);//去除item左右间隔  单位是 dp
        int imgHeight = (DisplayUtils2.getScreenWidth(mContext) - itemGap) / spanCount;

        RelativeLayout llSeePhoto = helper.getView(R.id.rl_see_photo);
        LinearLayout topItem = helper.getView(R.id.ll_top_item);
        FrameLayout frameContent = helper.getView(R.id.frameContent);
        RCRelativeLayout rlPhoto = helper.getView(R.id.rl_photo);
        ImageView ivRight = helper.getView(R.id.iv_right);
        RCImageView ivTeam = helper.getView(R.id.iv_team);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        LinearLayout llAdd = helper.getView(R.id.ll_add);

        // Read before the null check below, so that check never changes which branch runs.
        int size = getData().size();


        // With more than one item, the photo frame gets the computed height; with zero or one
        // item, the add tile gets it, since that tile is then the only visible cell.
        if (getData() != null && size > 1) {
            ViewGroup.LayoutParams imgParams = rlPhoto.getLayoutParams();
            imgParams.height = imgHeight;
            rlPhoto.setLayoutParams(imgParams);
        } else {
            ViewGroup.LayoutParams addParams = llAdd.getLayoutParams();
            addParams.height = imgHeight;
            llAdd.setLayoutParams(addParams);
        }

        // Every visibility is set on each bind, because recycled holders may carry the state of
        // another position.
        topItem.setVisibility(View.VISIBLE);
        llSeePhoto.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getImg_url())) {
            frameContent.setVisibility(View.VISIBLE);
        } else {
            frameContent.setVisibility(View.GONE);
        }
        if (item.isChoose()) {
            frameContent.setSelected(true);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            frameContent.setSelected(false);
            ivRight.setVisibility(View.GONE);
        }
        // Position 0 shows the add tile and hides the photo frame, while its item's title and
        // image are still bound into the hidden views below.
        if (helper.getAdapterPosition() == 0) {
            llAdd.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.GONE);
        } else {
            llAdd.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.VISIBLE);
        }
        // Applied after the position check so that it overrides the add tile at position 0.
        if (addHidden) {
            llAdd.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(item.getImg_InfoName());
        // Keeps the first ten characters of the creation time; a non-empty value must be at least
        // ten characters long.
        if (!TextUtils.isEmpty(item.getH_CreateTime())) {
            tvTime.setText(item.getH_CreateTime().substring(0, 10));
        } else {
            tvTime.setText("");
        }
        if (TextUtils.isEmpty(item.getImg_url())) {
            ivTeam.setImageResource(R.drawable.ic_private_photo);
        } else {
            String imgUrl;
            // The thumbnail is preferred. Any value containing "http" is taken as a full URL, and
            // every other value is appended to the base URL from CallConfig.
            if (TextUtils.isEmpty(item.getImg_thumbUrl())) {
                if (item.getImg_url().contains("http")) {
                    imgUrl = item.getImg_url();
                } else {
                    imgUrl = CallConfig.getBaseUrl(mContext) + item.getImg_url();
                }
            } else {
                if (item.getImg_thumbUrl().contains("http")) {
                    imgUrl = item.getImg_thumbUrl();
                } else {
                    imgUrl = CallConfig.getBaseUrl(mContext) + item.getImg_thumbUrl();
                }
            }
            // Removes each "-internal" from the final URL, whether it came from the item or from
            // the base URL.
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains("-internal")) {
                imgUrl = imgUrl.replace("-internal", "");
            }
            // Both listener callbacks return false, so Glide still sets the loaded image or the
            // ic_place_logo error drawable itself.
            Glide.with(mContext).load(imgUrl).error(R.mipmap.ic_place_logo)
                    .placeholder(R.mipmap.ic_place_logo)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(ivTeam);
        }
    }

    /**
     * Takes effect only on cells bound after the call.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Takes effect only on cells bound after the call, so a full refresh is needed for position 0
     * to change.
     */
    public void setAddHidden(boolean addHidden) {
        this.addHidden = addHidden;
    }

    /**
     * @param pos  选中的位置
     * @param flag true 选中   false 取消选中
     */
    public void setItemChoose(int pos, boolean flag) {
        // Writes the flag into the shared data list and rebinds that one position so convert shows
        // the new selection.
        getData().get(pos).setChoose(flag);
        notifyItemChanged(pos);
    }
}
