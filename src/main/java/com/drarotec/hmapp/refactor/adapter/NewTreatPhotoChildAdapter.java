/*
 * Binds the photo tiles of one album group in a grid. The tile at position 0 is an "add" tile;
 * every later tile shows a picture, its title and the first 10 characters of its creation time.
 * Tile height is the screen width minus a fixed 140dp margin, divided by mSpanCount. A tile's
 * selected state is kept on the item itself and shown by selecting the content frame and showing a
 * check mark; setItemChoose changes it and rebinds the tile. Clicks on the view-photo container
 * are reported as child clicks.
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

public class NewTreatPhotoChildAdapter extends BaseQuickAdapter<NewAlumDetail.Data.ListBean.ImageList, BaseViewHolder> {
    /**
     * Divides the width available for tiles; NewTreatPhotoContentAdapter sets it to 2 for its
     * two-column grid.
     */
    public int mSpanCount = 2;//每行的个数
    /**
     * Position of the owning group row, set by NewTreatPhotoContentAdapter at bind time.
     */
    public int parentPosition = 0;

    public NewTreatPhotoChildAdapter(@Nullable List<NewAlumDetail.Data.ListBean.ImageList> data) {
        super(R.layout.item_photo_treat,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewAlumDetail.Data.ListBean.ImageList item) {
        helper.addOnClickListener(R.id.rl_see_photo);
        // Example: with a 1080-px screen and dp2px returning 420 for 140dp, each tile is (1080 −
        // 420) / 2 = 330 px tall.
        int itemHeight = (DisplayUtils2.getScreenWidth(mContext)-DisplayUtils2.dp2px(mContext,140.0F)) / mSpanCount;
        RelativeLayout rlSeePhone = helper.getView(R.id.rl_see_photo);
        LinearLayout llTopItem = helper.getView(R.id.ll_top_item);
        FrameLayout frameContent = helper.getView(R.id.frameContent);
        RCRelativeLayout rlPhoto = helper.getView(R.id.rl_photo);
        ImageView ivRight = helper.getView(R.id.iv_right);
        RCImageView ivTeam = helper.getView(R.id.iv_team);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tv_title = helper.getView(R.id.tv_title);
        LinearLayout llAdd = helper.getView(R.id.ll_add);
        llTopItem.setVisibility(View.VISIBLE);
        rlSeePhone.setVisibility(View.VISIBLE);
        // The content frame appears only for items that have an image URL.
        if (!TextUtils.isEmpty(item.getImg_url())){
            frameContent.setVisibility(View.VISIBLE);
        }else {
            frameContent.setVisibility(View.GONE);
        }

        if (item.isChoose()){
            frameContent.setSelected(true);
            ivRight.setVisibility(View.VISIBLE);
        }else {
            frameContent.setSelected(false);
            ivRight.setVisibility(View.GONE);
        }
        // The first tile is always the add tile, whatever its data. Both branches set a height, so
        // a recycled holder that changes role is resized.
        if(helper.getBindingAdapterPosition() == 0){
            llAdd.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = llAdd.getLayoutParams();
            layoutParams.height = itemHeight;
            llAdd.setLayoutParams(layoutParams);
        } else {
            llAdd.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = rlPhoto.getLayoutParams();
            layoutParams.height = itemHeight;
            rlPhoto.setLayoutParams(layoutParams);
        }
        String title = item.getImg_InfoName();
        tv_title.setText(title);
        // Only the first 10 characters of the creation time are shown; an empty value clears the
        // field.
        if (!TextUtils.isEmpty(item.getH_CreateTime())){
            String time = item.getH_CreateTime().substring(0,10);
            tvTime.setText(time);
        }else {
            tvTime.setText("");
        }
        String url = "";
        // With no image URL, a fixed private-photo drawable is shown and nothing is loaded.
        if (TextUtils.isEmpty(item.getImg_url())){
            ivTeam.setImageResource(R.drawable.ic_private_photo);
        }else {
            // The thumbnail is preferred over the full image. Either path that does not contain
            // "http" is treated as relative and prefixed with CallConfig.getServerIp.
            if (TextUtils.isEmpty(item.getImg_thumbUrl())){
                if (item.getImg_url().contains("http")) {
                    url = item.getImg_url();
                } else {
                    url =CallConfig.getServerIp(mContext)+ item.getImg_url();
                }
            }else {
                if (item.getImg_thumbUrl().contains("http")) {
                    url = item.getImg_thumbUrl();
                } else {
                    url = CallConfig.getServerIp(mContext)+item.getImg_thumbUrl();
                }
            }
            Glide.with(mContext).load(url).error(R.mipmap.ic_place_logo).placeholder(R.mipmap.ic_place_logo).into(ivTeam);
        }

    }
    /**
     * Affects only the tile height computed in later binds; tiles already bound are not resized.
     */
    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }
    public void setParentPosition(int parentPosition){
        this.parentPosition = parentPosition;
    }

    /**
     * 设置指定位置图片的选中状态并刷新
     */
    public void setItemChoose(int position, boolean isChoose) {
        getData().get(position).setChoose(isChoose);
        notifyItemChanged(position);
    }

}
