/*
 * Shows one item_sector_list row per SectorsData, with its name, value, percentage and a swatch in
 * the item's color. A selected row draws all three texts in that color; other rows use fixed gray
 * and title colors.
 */
package com.drarotec.hmapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.SectorsData;

import java.math.BigDecimal;
import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<SectorsData, BaseViewHolder> {

    public PayMethodAdapter(@Nullable List<SectorsData> data) {
        super(R.layout.item_sector_list, data);
    }

    /**
     * Multiplies a decimal fraction string by 100 and truncates it with intValue: "0.256" gives
     * 25.6 and then "25%". A string BigDecimal cannot parse throws NumberFormatException.
     */
    private String percent(String val) {
        BigDecimal num = new BigDecimal(val);
        BigDecimal per = new BigDecimal("100");
        return num.multiply(per).intValue() + "%";
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, SectorsData item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_value = helper.getView(R.id.tv_value);
        TextView tv_percent = helper.getView(R.id.tv_percent);
        tv_name.setText(item.getName());
        tv_value.setText(item.getValue());
        tv_percent.setText(percent(item.getPercent()));
        View view = helper.getView(R.id.view);
        // item.getColor() is used as a color resource ID and resolved through the resources, not
        // as a color value.
        int color = mContext.getResources().getColor(item.getColor());
        view.setBackgroundColor(color);
        // Both branches set all three text colors, so a recycled row does not keep the highlight.
        if (item.isSelect()){
            tv_name.setTextColor(color);
            tv_value.setTextColor(color);
            tv_percent.setTextColor(color);
        }else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            tv_value.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
            tv_percent.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
        }
    }
}
