package com.drarotec.hmapp.page;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.KPIHead;

import unnamed.BaseHeadCardPage;
import unnamed.MoneyUtils;
import unnamed.ReportPresenter;

/**
 * Home header card of the month's consumption against the goal.
 */
public class ConsumeCardPage extends BaseHeadCardPage<KPIHead> {
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.tv_goal_money)
    TextView tvGoalMoney;
    public ReportPresenter callback;

    public ConsumeCardPage(Context context, ReportPresenter callback) {
        this.callback = callback;
        rootView = View.inflate(context, R.layout.layout_card_select2, null);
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
        double consume = data.mConsumeAmount == null ? 0 : data.mConsumeAmount;
        double goal = data.goalConsume == null ? 0 : data.goalConsume;
        tvMonthIncome.setText(MoneyUtils.formatCompactValue(consume));
        tvGoalMoney.setText(MoneyUtils.formatCompactValue(goal));
        int rate = goal != 0 ? (int) (consume / goal * 100) : 0;
        pb.setProgress(rate);
        tvProgress.setText(rate + "%");
    }
}
