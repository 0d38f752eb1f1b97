/*
 * Shows one daily figure per row: type name, today's value and the previous day's value, both
 * passed as strings through MoneyUtils.formatTwoDecimals. The tv_yesterday label reads "完成率"
 * (completion rate) for the "已回访/需回访" (followed up / needs follow-up) type and the layout's own
 * label otherwise.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.HomeConsultHeadData;

import java.util.List;

import unnamed.MoneyUtils;

public class NewConsultHeadAdapter extends BaseQuickAdapter<HomeConsultHeadData.Data.ConsultHeadBean, BaseViewHolder> {
    public NewConsultHeadAdapter(@Nullable List<HomeConsultHeadData.Data.ConsultHeadBean> data) {
        super(R.layout.item_today_dianwan, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeConsultHeadData.Data.ConsultHeadBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvChangeData = helper.getView(R.id.tv_change_data);
        TextView tvYesterday = helper.getView(R.id.tv_yesterday);
        // On first bind the label text from the layout is saved in the view's tag under
        // R.id.tv_yesterday, so later binds of a recycled view that showed "完成率" can restore it.
        if (tvYesterday.getTag(R.id.tv_yesterday) == null) {
            tvYesterday.setTag(R.id.tv_yesterday, tvYesterday.getText());
        }
        if ("已回访/需回访".equals(item.getTypeName())) {
            tvYesterday.setText("完成率");
        } else {
            tvYesterday.setText((CharSequence) tvYesterday.getTag(R.id.tv_yesterday));
        }
        tvNumber.setText(MoneyUtils.formatTwoDecimals(item.getToDayValue() + ""));
        tvChangeData.setText(MoneyUtils.formatTwoDecimals(item.getLastDayValue() + ""));
        tvName.setText(item.getTypeName());
    }
}
