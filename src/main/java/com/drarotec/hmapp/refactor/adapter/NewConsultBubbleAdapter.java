/*
 * Shows each BaseLevelBean's text in the row's tv_status view; the constructor is protected, so
 * instances come from subclasses or code in the same package.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

public class NewConsultBubbleAdapter extends BaseQuickAdapter<BaseLevelBean, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseLevelBean item) {
        TextView tvText = helper.getView(R.id.tv_status);
        tvText.setText(item.text);
    }

    // no layout resource is given here
    protected NewConsultBubbleAdapter() {
        super(0);
    }
}
