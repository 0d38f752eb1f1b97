/*
 * Shows each string of the list as one row of item_face_desc, writing it into the row's tv_desc
 * text view on every bind, recycled rows included.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;

import java.util.List;

public class NewAnimTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NewAnimTestAdapter(@Nullable List<String> data) {
        super(R.layout.item_face_desc, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv_desc = helper.getView(R.id.tv_desc);
        tv_desc.setText(item);
    }
}
