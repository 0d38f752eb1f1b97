/*
 * Shows one CaChannel.DataBean per ListView row: five text fields plus a CustomerAnalyticsView
 * driven by the record's ratio. Rows reuse views through a ViewHolder kept as the view tag.
 * parsePercent turns the ratio string into a fraction before it reaches the view.
 */
package com.drarotec.hmapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CaChannel;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CaChannelAdapter extends BaseAdapter {

    public List<CaChannel.DataBean> data = new ArrayList<>();

    public static class ViewHolder {
        @BindView(R.id.cav)
        CustomerAnalyticsView cav;
        @BindView(R.id.tv_qudao)
        TextView tvQudao;
        @BindView(R.id.tv_turnover)
        TextView tvTurnover;
        @BindView(R.id.tv_deal_num)
        TextView tvDealNum;
        @BindView(R.id.tv_visit_num)
        TextView tvVisitNum;
        @BindView(R.id.tv_cus_singlemoney)
        TextView tvCusSinglemoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public List<CaChannel.DataBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.item_cachannle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CaChannel.DataBean item = data.get(position);
        holder.tvQudao.setText(item.channelName);
        holder.tvDealNum.setText(item.tradingNum);
        holder.tvTurnover.setText(item.revenue);
        holder.tvVisitNum.setText(item.comeNum);
        holder.tvCusSinglemoney.setText(item.average);
        // setPercent receives the fraction that parsePercent returns, such as 0.125 for "12.5%",
        // or 0 when parsing fails.
        holder.cav.setPercent(parsePercent(item.ratio));
        return convertView;
    }

    public final float parsePercent(String percent) {
        // The percent format uses the default locale and needs the percent sign: "12.5%" parses to
        // 0.125, while "12.5" without it throws ParseException. The minimum fraction digits affect
        // only formatting, not parsing.
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(2);
        Number number = null;
        try {
            number = format.parse(percent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure is logged and gives 0 instead of propagating.
        return number != null ? number.floatValue() : 0;
    }
}
