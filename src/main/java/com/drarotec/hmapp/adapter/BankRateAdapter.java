/*
 * Shows one SectorsData entry per row of item_sector_list: its name, its value and a whole-number
 * percentage, next to a strip in the entry's own colour. Selected entries also draw their text in
 * that colour, while the others fall back to the gray and title text colours.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.SectorsData;

import java.math.BigDecimal;
import java.util.List;

public class BankRateAdapter extends BaseQuickAdapter<SectorsData, BaseViewHolder> {

    public BankRateAdapter(@Nullable List<SectorsData> data) {
        super(R.layout.item_sector_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SectorsData rows) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        // getColor() supplies a colour resource id, which is resolved once here and reused for the
        // strip and for the selected text.
        int mColor = mContext.getResources().getColor(rows.getColor());
        TextView tv_value = baseViewHolder.getView(R.id.tv_value);
        TextView tv_percent = baseViewHolder.getView(R.id.tv_percent);

        tv_name.setText(rows.getName());
        tv_value.setText(rows.getValue());
        tv_percent.setText(formatPercent(rows.getPercent()));

        baseViewHolder.getView(R.id.view).setBackgroundColor(mColor);
        if (rows.isSelect()) {
            tv_name.setTextColor(mColor);
            tv_value.setTextColor(mColor);
            tv_percent.setTextColor(mColor);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            tv_value.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
            tv_percent.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
        }
    }

    /**
     * 将0.5转换为百分50%
     */
    public final String formatPercent(String p) {
        // The multiplication is exact in BigDecimal, and intValue then drops the fraction: "0.5"
        // gives 50 and so "50%", while "0.1234" gives 12.34 and so "12%". A null or non-numeric
        // string throws from the BigDecimal constructor.
        BigDecimal bigDecimal = new BigDecimal(p);
        BigDecimal multiply = bigDecimal.multiply(new BigDecimal("100"));
        return multiply.intValue() + "%";
    }
}
