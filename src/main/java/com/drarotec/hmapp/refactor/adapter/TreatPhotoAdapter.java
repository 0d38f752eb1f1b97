/*
 * Lists treatment photo groups with the item_treat_photo layout. Each row shows its name, project
 * and photo counts, category tag and last-update time. The tag is styled yellow for the "整形"
 * category and green for any other. A row is switched to the history-album look when it is the
 * last item in the data or when its name is "历史项目". The default look is set first and the history
 * look overrides it, so recycled holders never keep another row's state.
 */
package com.drarotec.hmapp.refactor.adapter;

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
import com.drarotec.hmapp.refactor.bean.TreatPhotoList;

import java.util.List;

public class TreatPhotoAdapter extends BaseQuickAdapter<TreatPhotoList.DataBean, BaseViewHolder> {

    public TreatPhotoAdapter(@Nullable List<TreatPhotoList.DataBean> data) {
        super(R.layout.item_treat_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoList.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivHistory = helper.getView(R.id.iv_history);
        LinearLayout llState = helper.getView(R.id.ll_state);
        TextView tvProject = helper.getView(R.id.tv_project);
        TextView tvPhoto = helper.getView(R.id.tv_photo);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvState = helper.getView(R.id.tv_state);

        tvName.setText(item.getR_name());
        // Null counts are shown as "0" rather than left blank.
        if (item.getR_prjInfoCount() != null) {
            tvProject.setText(item.getR_prjInfoCount() + "");//项目
        } else {
            tvProject.setText("0");//项目
        }
        if (item.getR_imageCount() != null) {
            tvPhoto.setText(item.getR_imageCount() + "");
        } else {
            tvPhoto.setText("0");
        }
        // Resets the history marker before the checks below may turn it on again for this row.
        ivHistory.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvState.setText(item.getR_categoryTypeName());
        // A missing update time hides the time view entirely rather than showing an empty line.
        if (!TextUtils.isEmpty(item.getR_LstUpdateDate())) {

            tvTime.setText(item.getR_LstUpdateDate());
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // Only the exact category name "整形" gets the yellow style; a null or any other name falls
        // through to green.
        if ("整形".equals(item.getR_categoryTypeName())) {
            tvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
            tvState.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
        } else {
            tvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_green_5));
            tvState.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }
        tvTitle.setText("最近修改时间");
        ivIcon.setImageResource(R.mipmap.ic_photo_entering);
        ivHistory.setVisibility(View.GONE);
        llState.setVisibility(View.VISIBLE);
        // The binding position plus one equals the size only for the last item, so the final row
        // always takes the history look. With a one-item list, that single row is also the last
        // one.
        if (helper.getBindingAdapterPosition() + 1 == getData().size()) {
            ivIcon.setImageResource(R.mipmap.ic_green_history);
            tvTitle.setText("历史相册");
            ivHistory.setVisibility(View.VISIBLE);
            llState.setVisibility(View.VISIBLE);
        }
        // A row named "历史项目" takes the history look at any position, so it still shows correctly
        // when it is not the last item.
        if ("历史项目".equals(item.getR_name())) {
            ivIcon.setImageResource(R.mipmap.ic_green_history);
            tvTitle.setText("历史相册");
            ivHistory.setVisibility(View.VISIBLE);
            llState.setVisibility(View.VISIBLE);
        }
    }
}
