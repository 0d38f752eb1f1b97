/*
 * Shows the month's received amount against its goal as compact money text, a percentage and a
 * progress bar. Tapping the card opens the target-setting screen when the data allows it. The
 * constructor inflates and binds one layout and colors its two squares. createView selects the
 * squares and returns that same view. bindData stores the data in headData and fills the views,
 * and the click handler reads headData to decide what to do; a tap before any data is bound only
 * shows a toast.
 */
package com.drarotec.hmapp.page;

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
import com.drarotec.hmapp.activity.TargetSetActivity;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;

import unnamed.BaseHeadCardPage;
import unnamed.MoneyUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class NewCollectCardPage extends BaseHeadCardPage<NewHeadBean> {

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
    @BindView(R.id.card_view)
    CardView cardView;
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
     * Set only when bindData gets non-null data; stays null until then, and onViewClicked checks
     * for that.
     */
    public NewHeadBean.DataBean headData;
    public Context context;

    public NewCollectCardPage(Context context) {
        this.context = context;
        // Inflated once here with no parent, and createView hands back this same view. Binding
        // must follow inflation and come before setStrokeColors, because the square fields are null
        // until bound.
        rootView = View.inflate(context, R.layout.layout_card_collect, null);
        ButterKnife.bind(this, rootView);

        // The returned string goes to Color.parseColor, which throws IllegalArgumentException if
        // it is not a color it can parse.
        String color = getGradientColor("#7aaaF4", "#7aaaF4", 1f);
        setStrokeColors(llySqure1, Color.parseColor(color), Color.parseColor(color));
        setStrokeColors(llySqure2, Color.parseColor(color), Color.parseColor(color));
    }

    @Override
    public void onScroll(float offsetPercent) {

    }

    @Override
    public View createView(Context context) {
        // Ignores its context argument; every call returns the view built in the constructor and
        // selects both squares again.
        setSquareSelected(true);
        return rootView;
    }

    @Override
    public void bindData(NewHeadBean newHeadBean) {
        // A null bean or null data leaves the views and headData holding their previous values.
        if (newHeadBean == null) return;
        if (newHeadBean.data != null) {
            headData = newHeadBean.data;
            tvMonthIncome.setText(MoneyUtils.formatCompactValue(headData.mAmountReceived));
            tvGoalMoney.setText(MoneyUtils.formatCompactValue(headData.goalAmountReceived));
            double d = headData.goalAmountReceived;
            int rate;
            // Ratio times 100, truncated by the int cast: 2500 received against a goal of 10000
            // gives 0.25 × 100 = 25, shown as "25%"; 15000 against 10000 gives 150.
            if (d != 0) {
                rate = (int) ((headData.mAmountReceived / d) * 100);
            } else {
                // A zero goal shows 0 rather than dividing by zero, which with doubles would give
                // infinity or NaN before the cast.
                rate = (int) (0d * 100);
            }
            pb.setProgress(rate);
            tvProgress.setText(rate + "%");
        }
    }

    public void setSquareSelected(boolean selected) {
        llySqure1.setSelected(selected);
        llySqure2.setSelected(selected);
    }

    @OnClick(R.id.card_view)
    public void onViewClicked(View view) {
        // Only the card view id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.card_view:
                // A tap before data is bound shows a toast and opens nothing.
                if (headData == null) {
                    ToastUtils.show("数据为空");
                    return;
                }
                // queryAmountReceived decides whether the screen may be opened at all; without it
                // the user gets a permission toast.
                if (headData.queryAmountReceived) {
                    // Both values are read through SpUtils by key and passed on unchanged to
                    // TargetSetActivity.
                    String KPI_MZ = SpUtils.getString(context, "KPI_MZ");
                    String KPI_MZ_NAME = SpUtils.getString(context, "KPI_MZ_NAME");
                    boolean isTopOrganize = SpUtils.getBoolean(context, "isTopOrganize");
                    //判断是否允许自定义目标
                    if (headData.saveAmountReceived && !isTopOrganize) {
                        // Editing (true) is offered only when saveAmountReceived is set and the
                        // stored isTopOrganize flag is false; the last argument is 2 here and 1 in
                        // NewTargetCardPage.
                        TargetSetActivity.launch(context, true, KPI_MZ, KPI_MZ_NAME, 2);
                    } else {
                        TargetSetActivity.launch(context, false, KPI_MZ, KPI_MZ_NAME, 2);
                    }
                } else {
                    ToastUtils.show("您需要配置权限才可查看");
                }
                break;
            default:
                break;
        }
    }

}
