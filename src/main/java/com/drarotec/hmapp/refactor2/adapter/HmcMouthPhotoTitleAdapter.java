/*
 * Binds the left column of category titles. Each title has a count badge and a background that
 * marks the selected title. The badge is hidden at zero, shown in the single-digit view for counts
 * up to 9, and shown in the wider view above 9. setSelectCount updates one item's count and
 * redraws it. selectTitle clears every flag and then sets one, so at most one title stays
 * selected.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcMouthPhotoTitle;

import java.util.List;

public class HmcMouthPhotoTitleAdapter extends BaseQuickAdapter<HmcMouthPhotoTitle, BaseViewHolder> {
    public HmcMouthPhotoTitleAdapter(@Nullable List<HmcMouthPhotoTitle> data) {
        super(R.layout.item_photo_left_title, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcMouthPhotoTitle item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        TextView tvSingle = helper.getView(R.id.tv_single);
        FrameLayout frameCount = helper.getView(R.id.fr_count);
        TextView tvDouble = helper.getView(R.id.tv_double);
        tvTitle.setText(item.mainIndexName);
        // Made visible first so that a badge hidden on a recycled view reappears, unless this
        // item's count is zero. For example, a count of 12 shows the wider view and hides the
        // single-digit one.
        frameCount.setVisibility(View.VISIBLE);
        if (item.selectCount == 0) {
            frameCount.setVisibility(View.GONE);
        } else if (item.selectCount <= 9) {
            tvSingle.setText(item.selectCount + "");
            tvSingle.setVisibility(View.VISIBLE);
            tvDouble.setVisibility(View.GONE);
        } else {
            tvDouble.setText(item.selectCount + "");
            tvDouble.setVisibility(View.VISIBLE);
            tvSingle.setVisibility(View.GONE);
        }

        // The selected title takes the white background, and the others take the main background
        // color.
        if (item.isSelect) {
            rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.mainbg));
        }
    }

    public void setSelectCount(int position, int count) {
        getData().get(position).selectCount = count;
        notifyItemChanged(position);
    }

    /**
     * The previously selected title can be at any position, so the whole list is redrawn instead
     * of a single item.
     */
    public void selectTitle(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = false;
        }
        getData().get(position).isSelect = true;
        notifyDataSetChanged();
    }
}
