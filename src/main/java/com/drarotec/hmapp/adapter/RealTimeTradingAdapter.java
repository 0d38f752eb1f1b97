/*
 * Fills rows of the item_now_trading layout for a list of real-time trading entries, using
 * BaseQuickAdapter's holder to find the views. convert runs for each row being shown and copies
 * the payment amount, customer name and time straight into the three text views.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.RealTimeTrading;

import java.util.List;

public class RealTimeTradingAdapter extends BaseQuickAdapter<RealTimeTrading.DataBean, BaseViewHolder> {
    public RealTimeTradingAdapter(@Nullable List<RealTimeTrading.DataBean> data) {
        super(R.layout.item_now_trading, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RealTimeTrading.DataBean item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);
        tv_money.setText(item.getCwyPayamt());
        tv_name.setText(item.getCwyCtmname());
        tv_time.setText(item.getCwyTime());
    }
}
