/*
 * Shows a grid of past photos from NewAlumDetail image lists using the item_photo_treat layout. In
 * convert, each cell's photo frame height comes from the screen width and spanCount, and the add
 * tile is always hidden. The cell is marked selected from the item's choose flag, and its title,
 * date and image are filled in. Images load through Glide from the thumbnail URL when there is
 * one, otherwise from the full URL, with relative paths prefixed by the base URL from CallConfig.
 * setItemChoose changes the flag and redraws only that cell.
 */
package com.drarotec.hmapp.refactor.adapter;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewAlumDetail;
import com.drarotec.hmapp.view.rclayout.RCImageView;
import com.drarotec.hmapp.view.rclayout.RCRelativeLayout;

import java.util.List;

import unnamed.CallConfig;
import unnamed.DisplayUtils2;

public class PhotoHistoryAdapter extends BaseQuickAdapter<NewAlumDetail.Data.ListBean.ImageList, BaseViewHolder> {
    /**
     * Sets how many columns share the width in the height calculation in convert; it should match
     * the grid's span so the cells come out the right size.
     */
    public int spanCount = 2;

    public PhotoHistoryAdapter(@Nullable List<NewAlumDetail.Data.ListBean.ImageList> data) {
        super(R.layout.item_photo_treat, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewAlumDetail.Data.ListBean.ImageList item) {
        //先设置页面的监听
        helper.addOnClickListener(R.id.rl_see_photo);
        // For example, on a 1080px screen at density 3, 140dp is 420px, so the height is (1080 -
        // 420) / 2 = 330px.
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


        // Every visibility is set on each bind, because recycled holders may still carry the state
        // of a different item.
        topItem.setVisibility(View.VISIBLE);
        llSeePhoto.setVisibility(View.VISIBLE);
        // A cell without an image URL hides its whole frame content, and its icon falls back to
        // ic_private_photo below.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            frameContent.setVisibility(View.VISIBLE);
        } else {
            frameContent.setVisibility(View.GONE);
        }
        // The selected state of frameContent drives any state-based drawable, and iv_right shows
        // the tick only for chosen items.
        if (item.isChoose()) {
            frameContent.setSelected(true);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            frameContent.setSelected(false);
            ivRight.setVisibility(View.GONE);
        }

        llAdd.setVisibility(View.GONE);
        rlPhoto.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams imgParams = rlPhoto.getLayoutParams();
        imgParams.height = imgHeight;
        rlPhoto.setLayoutParams(imgParams);

        tvTitle.setText(item.getImg_InfoName());
        // Keeps the first ten characters of the creation time; a non-empty value must be at least
        // that long for substring to succeed.
        if (!TextUtils.isEmpty(item.getH_CreateTime())) {
            tvTime.setText(item.getH_CreateTime().substring(0, 10));
        } else {
            tvTime.setText("");
        }
        if (TextUtils.isEmpty(item.getImg_url())) {
            ivTeam.setImageResource(R.drawable.ic_private_photo);
        } else {
            // The thumbnail is preferred over the full image. A value containing "http:" is used
            // as is; any other value is appended to the base URL.
            String imgUrl;
            if (TextUtils.isEmpty(item.getImg_thumbUrl())) {
                if (item.getImg_url().contains("http:")) {
                    imgUrl = item.getImg_url();
                } else {
                    imgUrl = CallConfig.getBaseUrl(mContext) + item.getImg_url();
                }
            } else {
                if (item.getImg_thumbUrl().contains("http:")) {
                    imgUrl = item.getImg_thumbUrl();
                } else {
                    imgUrl = CallConfig.getBaseUrl(mContext) + item.getImg_thumbUrl();
                }
            }
            // ic_place_logo shows while the image loads and stays if the load fails.
            Glide.with(mContext).load(imgUrl).error(R.mipmap.ic_place_logo)
                    .placeholder(R.mipmap.ic_place_logo)
                    .into(ivTeam);
        }
    }

    /**
     * @param pos  选中的位置
     * @param flag true 选中   false 取消选中
     */
    public void setItemChoose(int pos, boolean flag) {
        // Writes the flag into the shared data list and rebinds that one position, so convert
        // picks up the new state.
        getData().get(pos).setChoose(flag);
        notifyItemChanged(pos);
    }
}
