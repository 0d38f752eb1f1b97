/*
 * Shows a header card that compares this month's income with an income goal, as a rounded
 * percentage in a progress bar and in text. The constructor inflates the card layout, binds its
 * views with ButterKnife and gives both square panels one fixed stroke colour. createView then
 * lights the squares and returns the inflated root. bindData stores the data bean that
 * onViewClicked needs: a tap before any data arrived only shows a toast, and otherwise it opens
 * HmcSetTargetActivity with type 1 and the stored KPI_MZ values.
 */
package com.drarotec.hmapp.refactor2.page;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;
import com.drarotec.hmapp.refactor2.activity.HmcSetTargetActivity;

import unnamed.BaseHeadCardPage;
import unnamed.MoneyUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class HmcBusinessPage extends BaseHeadCardPage<NewHeadBean> {

    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_max_progress)
    TextView tvMaxProgress;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_sqtitle1)
    TextView tvSqtitle1;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.lly_squre1)
    LinearLayout llySqure1;
    @BindView(R.id.tv_sqtitle2)
    TextView tvSqtitle2;
    @BindView(R.id.tv_goal_money)
    TextView tvGoalMoney;
    @BindView(R.id.lly_squre2)
    LinearLayout llySqure2;
    /**
     * Kept for reading preferences and for starting the target activity on click.
     */
    public Context context;
    /**
     * Stays null until bindData receives a bean whose data is non-null, and onViewClicked checks
     * for this.
     */
    public NewHeadBean.DataBean data;

    public HmcBusinessPage(Context context) {
        this.context = context;
        // Assigned before binding because ButterKnife searches this view for every bound id.
        rootView = View.inflate(context, R.layout.layout_card_select, null);
        ButterKnife.bind(this, rootView);
        String startHuiTj = "#73BFC3";
        String endHuiTj = "#73BFC3";
        String color = getGradientColor(startHuiTj, endHuiTj, 1.0f);
        // The same colour string is parsed for both the start and the end of each square's stroke.
        int startColor = Color.parseColor(color);
        int endColor = Color.parseColor(color);
        setStrokeColors(llySqure1, startColor, endColor);
        setStrokeColors(llySqure2, startColor, endColor);
    }

    @Override
    public void onOffsetChanged(float v) {

    }

    @Override
    public View createView(Context context) {
        // The squares are lit each time the view is handed out, not at construction.
        setSquaresSelected(true);
        return rootView;
    }

    @Override
    public void bindData(NewHeadBean bean) {
        // A null bean or null data returns early and leaves the shown values and the stored data
        // unchanged.
        if (bean == null)
            return;
        NewHeadBean.DataBean dataBean = bean.data;
        if (dataBean == null) return;
        this.data = dataBean;
        tvMonthIncome.setText(MoneyUtils.formatCompactValue(data.mIncome));
        tvGoalMoney.setText(MoneyUtils.formatCompactValue(data.goalIncome));
        double goal = data.goalIncome;
        // The ratio is scaled to percent, 0.5 is added and the result is cast, so 73.5 becomes 74
        // and 73.4 becomes 73. A zero goal gives 0 instead of dividing by zero, and the text can
        // go above 100%.
        int progress = goal != 0 ? ((int) ((data.mIncome / data.goalIncome) * 100 + 0.5)) : 0;
        pb.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    /**
     * 设置方块是否点亮
     *
     * @param isSelected
     */
    public void setSquaresSelected(boolean isSelected) {
        llySqure1.setSelected(isSelected);
        llySqure2.setSelected(isSelected);
    }

    @OnClick(R.id.card_view)
    public void onViewClicked(View view) {
        // Only the card id is handled, and any other id does nothing.
        switch (view.getId()) {
            case R.id.card_view:
                if (data == null) {
                    ToastUtils.show("数据为空");
                    return;
                }
                final String mz = SpUtils.getString(context, "KPI_MZ");
                final String name = SpUtils.getString(context, "KPI_MZ_NAME");
                // The flag passed to the activity is false only when KPI_MZ is exactly "0". Any
                // other value, including null, takes the true branch, because equals is called on
                // the literal.
                if ("0".equals(mz)) {
                    // The last argument marks which card opened the screen: 1 here, 2 for the
                    // collection card and 3 for the deduction card.
                    HmcSetTargetActivity.start(context, false, mz, name, 1);
                } else {
                    HmcSetTargetActivity.start(context, true, mz, name, 1);
                }
                break;
        }
    }
}
