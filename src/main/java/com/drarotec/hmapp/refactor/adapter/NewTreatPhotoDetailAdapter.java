/*
 * Binds each treatment photo item to a thumbnail row in a list and dims every row except the one
 * at selectedPosition with a mask view. The host moves the highlight through setSelectedPosition,
 * which redraws all rows. The ll_play child click is registered, so the adapter's child-click
 * listener receives play taps.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.TreatPhotoRes;

import java.util.List;


public class NewTreatPhotoDetailAdapter extends BaseQuickAdapter<TreatPhotoRes.Child, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row; 0 highlights the first row until the host changes
     * it.
     */
    public int selectedPosition = 0;

    public NewTreatPhotoDetailAdapter(@Nullable List<TreatPhotoRes.Child> data) {
        super(R.layout.item_treat_see_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoRes.Child item) {
        helper.addOnClickListener(R.id.ll_play);
        View viewMask = helper.getView(R.id.mask);
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        FrameLayout frameContent = helper.getView(R.id.frameContent);
        // The mask is hidden only on the selected row, so that row shows at full brightness.
        if (helper.getAdapterPosition() == selectedPosition) {
            viewMask.setVisibility(View.GONE);
        } else {
            viewMask.setVisibility(View.VISIBLE);
        }
        // A null file skips loading; otherwise Glide shows ic_place_logo while loading and on
        // failure.
        if (item.file != null) {
            Uri uri = Uri.fromFile(item.file);
            Glide.with(mContext).load(uri).error(R.mipmap.ic_place_logo)
                    .placeholder(R.mipmap.ic_place_logo).into(iv_photo);
        }
    }


    /**
     * Redraws every row because both the old and the new selection must swap their masks.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
