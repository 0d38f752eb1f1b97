/*
 * Binds treatment photo rows, each showing a name, project and photo counts, a last-modified date
 * and a category badge. The badge's default look is cached on the view the first time it binds, so
 * a recycled view can be restored for the null category. The last row in the data list, and any
 * row named 历史项目, is then switched to the history style with a different icon and title.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcTreatPhotoRes;

import java.util.List;

/**
 * 治疗照片的适配器
 */
public class HmcTreatPhotoAdapter extends BaseQuickAdapter<HmcTreatPhotoRes, BaseViewHolder> {

    public HmcTreatPhotoAdapter(@Nullable List<HmcTreatPhotoRes> data) {
        super(R.layout.item_treat_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcTreatPhotoRes item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_history = helper.getView(R.id.iv_history);
        LinearLayout ll_state = helper.getView(R.id.ll_state);
        TextView tv_project = helper.getView(R.id.tv_project);
        TextView tv_photo = helper.getView(R.id.tv_photo);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_state = helper.getView(R.id.tv_state);
        tv_name.setText(item.getR_name());
        // A null count shows 0. Otherwise the number becomes text by concatenation with an empty
        // string.
        if (item.getR_prjCount() != null) {
            tv_project.setText("" + item.getR_prjCount());
        } else {
            tv_project.setText("0");
        }
        if (item.getR_fileCount() != null) {
            tv_photo.setText("" + item.getR_fileCount());
        } else {
            tv_photo.setText("0");
        }

        iv_history.setVisibility(View.GONE);
        tv_name.setVisibility(View.VISIBLE);

        // Keeps the first 10 characters of the time, so a non-empty value shorter than that
        // throws. An empty or null time hides the view.
        if (!TextUtils.isEmpty(item.getLastModifyTime())) {
            tv_time.setText(item.getLastModifyTime().substring(0, 10));
            tv_time.setVisibility(View.VISIBLE);
        } else {
            tv_time.setVisibility(View.GONE);
        }
        // A null category shows 历史 with the layout's own background and colour. Category 2 shows 整形,
        // and any other non-null value shows 口腔.
        if (tv_state.getTag(R.id.tv_state) == null) {
            tv_state.setTag(R.id.tv_state, new Object[]{tv_state.getBackground(), tv_state.getTextColors()});
        }
        if (item.getR_category()==null) {
            tv_state.setText("历史");
            Object[] stateDefaults = (Object[]) tv_state.getTag(R.id.tv_state);
            tv_state.setBackground((Drawable) stateDefaults[0]);
            tv_state.setTextColor((ColorStateList) stateDefaults[1]);
        } else {
            // Unboxes the category. For example, 2 gives the yellow 整形 badge, and 1 or any other
            // number gives the green 口腔 badge.
            if (item.getR_category() == 2) {
                tv_state.setText("整形");
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            } else {
                tv_state.setText("口腔");
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_green_5));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            }
        }
        // The normal-row defaults are set on each bind because a recycled holder may still carry
        // the history style from an earlier last row.
        tv_title.setText("最近修改时间");
        iv_icon.setImageResource(R.mipmap.ic_photo_entering);
        iv_history.setVisibility(View.GONE);
        ll_state.setVisibility(View.VISIBLE);

        //历史照片
        if(helper.getBindingAdapterPosition()+1 == getData().size()){
            iv_icon.setImageResource(R.mipmap.ic_green_history);
            tv_title.setText("历史相册");
            iv_history.setVisibility(View.VISIBLE);
            ll_state.setVisibility(View.VISIBLE);
        }
        if("历史项目".equals(item.getR_name())){
            iv_icon.setImageResource(R.mipmap.ic_green_history);
            tv_title.setText("历史相册");
            iv_history.setVisibility(View.VISIBLE);
            ll_state.setVisibility(View.VISIBLE);
        }

    }


}
