/*
 * Lists category titles in a side column, each with a badge counting the chosen entries in it and
 * a background marking the current title. The selection flag and the count live on the
 * NewAlumDetail.Data items themselves. setSelectCount and selectItem therefore change the data
 * first and then request a redraw, which convert reads back.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewAlumDetail;

import java.util.List;

public class NewTreatPhotoTitleAdapter extends BaseQuickAdapter<NewAlumDetail.Data, BaseViewHolder> {
    public NewTreatPhotoTitleAdapter(@Nullable List<NewAlumDetail.Data> data) {
        super(R.layout.item_photo_left_title, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewAlumDetail.Data item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        TextView tvSingle = helper.getView(R.id.tv_single);
        FrameLayout frCount = helper.getView(R.id.fr_count);
        TextView doubleTv = helper.getView(R.id.tv_double);

        tvTitle.setText(item.getMainIndexName());
        // Reset to visible first because a recycled row may have been hidden for a zero count.
        frCount.setVisibility(View.VISIBLE);
        int selectCount = item.getSelectCount();
        // A count of 1 to 9 uses tv_single and 10 or more uses tv_double. For example, 12 shows in
        // tv_double and hides tv_single. A negative count falls into the single branch.
        if (selectCount == 0) {
            frCount.setVisibility(View.GONE);
        } else if (selectCount <= 9) {
            tvSingle.setText(selectCount + "");
            tvSingle.setVisibility(View.VISIBLE);
            doubleTv.setVisibility(View.GONE);
        } else {
            doubleTv.setText(selectCount + "");
            doubleTv.setVisibility(View.VISIBLE);
            tvSingle.setVisibility(View.GONE);
        }
        // The selected title gets a white background, the rest mainbg.
        if (item.isSelect()) {
            rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.mainbg));
        }
    }

    /**
     * Only this row changes, so only its position is notified; an index outside the data throws.
     */
    public void setSelectCount(int position, int selectCount) {
        NewAlumDetail.Data item = this.getData().get(position);
        item.setSelectCount(selectCount);
        notifyItemChanged(position);
    }

    public void selectItem(int position) {
        // Clears every flag first so exactly one item stays selected after the loop. It then
        // redraws all rows because the previously selected row also changes.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
        getData().get(position).setSelect(true);
        notifyDataSetChanged();
    }
}
