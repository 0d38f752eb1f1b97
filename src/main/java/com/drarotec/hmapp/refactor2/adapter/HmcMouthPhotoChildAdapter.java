/*
 * Draws one grid cell per image. Position 0 is drawn as an add button, and every other cell is
 * drawn as a photo tile with a title, a date and a checkmark while it is chosen. Cell height comes
 * from the screen width minus a 140dp margin, divided by spanCount, so setSpanCount should match
 * the grid's column count before cells bind. Images load through Glide from the thumbnail URL when
 * there is one, otherwise from the full URL. The configured server address is put in front when
 * the URL does not contain "http". setItemChoose changes the shared bean and redraws only that
 * cell.
 */
package com.drarotec.hmapp.refactor2.adapter;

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
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.view.rclayout.RCImageView;
import com.drarotec.hmapp.view.rclayout.RCRelativeLayout;

import java.util.List;

import unnamed.CallConfig;
import unnamed.DisplayUtils2;

public class HmcMouthPhotoChildAdapter extends BaseQuickAdapter<TreatPhotoTitle.DataBean.ImageListBean, BaseViewHolder> {
    /**
     * Used only to divide the available width into cell heights. It must equal the column count of
     * the grid's layout manager, or cells come out too tall or too short.
     */
    public int spanCount = 2; //2列
    /**
     * The row index of the owning category, set by the parent adapter at bind time.
     */
    public int parentPosition = 0;

    public HmcMouthPhotoChildAdapter(@Nullable List<TreatPhotoTitle.DataBean.ImageListBean> data) {
        super(R.layout.item_photo_treat, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoTitle.DataBean.ImageListBean item) {
        // Registers the see-photo area so that its taps reach the parent adapter's
        // OnItemChildClickListener instead of the item click.
        helper.addOnClickListener(R.id.rl_see_photo);

        // Worked example: on a 1080px-wide screen at density 3 the margin is 420px. That leaves a
        // width of 660px, and with spanCount 2 each cell is 330px high.
        int margin = DisplayUtils2.dp2px(mContext, 140.0F);
        int width = DisplayUtils2.getScreenWidth(mContext) - margin;
        int itemHeight = width / spanCount;

        RelativeLayout rlSeePhoto = helper.getView(R.id.rl_see_photo);
        LinearLayout llTopItem = helper.getView(R.id.ll_top_item);
        FrameLayout frameContentLayout = helper.getView(R.id.frameContent);
        RCRelativeLayout rlPhoto = helper.getView(R.id.rl_photo);
        ImageView ivRight = helper.getView(R.id.iv_right);

        RCImageView ivTeam = helper.getView(R.id.iv_team);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);

        LinearLayout llAdd = helper.getView(R.id.ll_add);

        // Views are recycled, so visibility is set on every bind rather than relying on the layout
        // defaults.
        llTopItem.setVisibility(View.VISIBLE);
        rlSeePhoto.setVisibility(View.VISIBLE);

        // The frame is hidden whenever there is no URL, which covers the placeholder at position
        // 0.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            frameContentLayout.setVisibility(View.VISIBLE);
        } else {
            frameContentLayout.setVisibility(View.GONE);
        }

        // Both branches set the selected state and the checkmark, so a recycled view never keeps
        // the previous item's chosen look.
        if (item.isChoose()) {
            frameContentLayout.setSelected(true);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            frameContentLayout.setSelected(false);
            ivRight.setVisibility(View.GONE);
        }

        // 第一项显示添加按钮，其余显示图片
        if (helper.getBindingAdapterPosition() == 0) {
            llAdd.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.GONE);

            // Only the view visible for this position gets the computed height. Cells with
            // position 0 size the add button, and the others size the photo.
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

        // The title is set for every cell, the placeholder included.
        tvTitle.setText(item.getImg_InfoName());
        if (!TextUtils.isEmpty(item.getH_CreateTime())) {
            // Keeps only the first ten characters, so a non-empty value must be at least ten long
            // or substring throws.
            tvTime.setText(item.getH_CreateTime().substring(0, 10));
        } else {
            tvTime.setText("");
        }

        // No URL means the private-photo drawable is shown and Glide is not called.
        if (TextUtils.isEmpty(item.getImg_url())) {
            ivTeam.setImageResource(R.drawable.ic_private_photo);
        } else {
            // The thumbnail is preferred over the full image. The "http" check looks anywhere in
            // the string, not only at the start. For example, a thumbnail of "/img/a.jpg" becomes
            // the server address followed by "/img/a.jpg".
            String url = "";
            if (TextUtils.isEmpty(item.getImg_thumbUrl())) {
                if (item.getImg_url().contains("http")) {
                    url = item.getImg_url();
                } else {
                    url = CallConfig.getServerIp(mContext) + item.getImg_url();
                }
            } else {
                if (item.getImg_thumbUrl().contains("http")) {
                    url = item.getImg_thumbUrl();
                } else {
                    url = CallConfig.getServerIp(mContext) + item.getImg_thumbUrl();
                }
            }

            // The same logo is shown while loading and when loading fails.
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.ic_place_logo)
                    .error(R.mipmap.ic_place_logo)
                    .into(ivTeam);
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * The position is an adapter position, so index 0 is the placeholder. Because the bean is
     * shared with the parent's data, the flag persists after the grid is rebuilt.
     */
    public void setItemChoose(int position, boolean choose) {
        getData().get(position).setChoose(choose);
        notifyItemChanged(position);
    }
}
