/*
 * Shows one tile per type, with its name, today's value and the previous day's value. Both values
 * are turned into text by string concatenation and then passed through MoneyUtils.formatCompact.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneHeadRes;

import java.util.List;

import unnamed.MoneyUtils;

public class HmcPhoneHeadAdapter extends BaseQuickAdapter<HmcPhoneHeadRes.DataDTO.TypeDataDTO, BaseViewHolder> {

    public HmcPhoneHeadAdapter(@Nullable List<HmcPhoneHeadRes.DataDTO.TypeDataDTO> data) {
        super(R.layout.item_today_dianwan, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcPhoneHeadRes.DataDTO.TypeDataDTO item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_number);
        TextView tvChange = helper.getView(R.id.tv_change_data);
        // The shorter name tvValue holds today's figure, and tvChange holds the previous day's
        // figure rather than a computed difference.
        tvValue.setText(MoneyUtils.formatCompact(item.toDayValue + ""));
        tvChange.setText(MoneyUtils.formatCompact(item.lastDayValue + ""));
        tvName.setText(item.typeName);
    }
}
