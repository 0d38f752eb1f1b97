/*
 * Lists real-time transactions, with each row showing the customer name, time, signed amount,
 * customer code and payment method. The amount is coloured by its sign, and the numeric payment
 * type is mapped to a Chinese label.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.RealTimeTrading;

import java.math.BigDecimal;
import java.util.List;

public class TradingDetailAdapter extends BaseQuickAdapter<RealTimeTrading.DataBean, BaseViewHolder> {
    public TradingDetailAdapter(@Nullable List<RealTimeTrading.DataBean> data) {
        super(R.layout.item_trading_detail, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RealTimeTrading.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvPay = helper.getView(R.id.tv_pay);
        TextView tvVip = helper.getView(R.id.tv_id);
        // The amount string is shown exactly as received, with no formatting.
        tvMoney.setText(item.getCwyPayamt());
        tvName.setText(item.getCwyCtmname());
        tvTime.setText(item.getCwyTime());
        // The amount must parse as a decimal or BigDecimal throws; zero counts as not positive, so
        // "25.00" is shown in blue while "0" and "-8.5" are shown in red.
        if (new BigDecimal(item.getCwyPayamt()).floatValue() > 0) {
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.blue_theme));
        } else {
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        tvVip.setText("ID:" + item.getCwyCtmcode());
        //1：微信 2：支付宝 3：银行卡4：银联钱包5：微信公众号
        switch (item.getCwyPaytype()) {
            case 1:
                tvPay.setText("微信");
                break;
            case 2:
                tvPay.setText("支付宝");
                break;
            case 3:
                tvPay.setText("银行卡");
                break;
            case 4:
                tvPay.setText("银联钱包");
                break;
            case 5:
                tvPay.setText("微信公众号");
                break;
            // Any code outside 1 to 5 clears the label, which also stops a recycled row from
            // keeping its previous payment method.
            default:
                tvPay.setText("");
                break;
        }
    }
}
