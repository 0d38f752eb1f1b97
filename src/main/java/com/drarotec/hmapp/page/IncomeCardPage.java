package com.drarotec.hmapp.page;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.KPIHead;

import unnamed.BaseHeadCardPage;

/**
 * Home header card of the day's income: income, amount received, new and old guests, deals.
 */
public class IncomeCardPage extends BaseHeadCardPage<KPIHead> {
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_day_receive)
    TextView tvDayReceive;
    @BindView(R.id.tv_come_count)
    TextView tvComeCount;
    @BindView(R.id.tv_old_person)
    TextView tvOldPerson;
    @BindView(R.id.tv_deal)
    TextView tvDeal;

    public IncomeCardPage(Context context) {
        rootView = View.inflate(context, R.layout.layout_income_unselect, null);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public View createView(Context context) {
        return rootView;
    }

    @Override
    public void setData(KPIHead head) {
        if (head == null || head.data == null) return;
        KPIHead.DataBean data = head.data;
        tvIncome.setText(data.tIncome);
        tvDayReceive.setText(data.dayReceivables);
        tvComeCount.setText(String.valueOf(data.nGuest));
        tvOldPerson.setText(String.valueOf(data.oGuest));
        tvDeal.setText(String.valueOf(data.dealNum));
    }
}
