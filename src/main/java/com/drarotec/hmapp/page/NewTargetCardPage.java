/*
 * Shows the month's income against its goal as compact money text, a percentage and a progress
 * bar. Tapping the card opens the target-setting screen for that metric when permitted. The
 * constructor inflates and binds one layout and colors its two squares. bindData stores the data
 * in headData and fills the views, and onViewClicked reads headData to choose between a toast and
 * opening the screen with or without editing.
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

public class NewTargetCardPage extends BaseHeadCardPage<NewHeadBean> {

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
     * Non-null only after bindData receives data; the click handler checks it before reading any
     * flag.
     */
    public NewHeadBean.DataBean headData;
    public Context context;

    public NewTargetCardPage(Context context) {
        this.context = context;
        // Inflated once with no parent and returned by every createView call. Binding must come
        // before setStrokeColors, which reads the square fields.
        rootView = View.inflate(context, R.layout.layout_card_select, null);
        ButterKnife.bind(this, rootView);
        // The result goes to Color.parseColor, which throws IllegalArgumentException for text it
        // cannot parse.
        String color = getGradientColor("#73BFC3", "#73BFC3", 1f);
        setStrokeColors(llySqure1, Color.parseColor(color), Color.parseColor(color));
        setStrokeColors(llySqure2, Color.parseColor(color), Color.parseColor(color));
    }

    @Override
    public void onScroll(float offsetPercent) {
    }

    @Override
    public View createView(Context context) {
        // The context argument is not used; each call selects both squares and returns the
        // constructor's view.
        setSquareSelected(true);
        return rootView;
    }

    @Override
    public void bindData(NewHeadBean newHeadBean) {
        // A null bean or null data leaves the views and headData as they were.
        if (newHeadBean == null) return;
        if (newHeadBean.data != null) {
            headData = newHeadBean.data;
            tvMonthIncome.setText(MoneyUtils.formatCompactValue(headData.mIncome));
            tvGoalMoney.setText(MoneyUtils.formatCompactValue(headData.goalIncome));
            int rate;
            // When mIncome equals goalIncome the ratio is 1, so the rate is 100 and the text is
            // "100%"; the cast drops any fraction.
            if (headData.goalIncome != 0) {
                rate = (int) ((headData.mIncome / headData.goalIncome) * 100);
            } else {
                // A zero goal shows 0 rather than dividing by it.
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
        // Only the card view id leads to any action; other ids fall through to a no-op.
        switch (view.getId()) {
            case R.id.card_view:
                // Tapping before data is bound only shows a toast.
                if (headData == null) {
                    ToastUtils.show("数据为空");
                    return;
                }
                // queryTurnover decides whether the screen opens at all; without it the user gets
                // a permission toast.
                if (headData.queryTurnover) {
                    String KPI_MZ = SpUtils.getString(context, "KPI_MZ");
                    String KPI_MZ_NAME = SpUtils.getString(context, "KPI_MZ_NAME");
                    boolean isTopOrganize = SpUtils.getBoolean(context, "isTopOrganize");
                    // Editing is offered only when saveTurnover is set and the stored
                    // isTopOrganize flag is false; the last argument is 1 here and 2 in
                    // NewCollectCardPage.
                    if (headData.saveTurnover && !isTopOrganize) {
                        TargetSetActivity.launch(context, true, KPI_MZ, KPI_MZ_NAME, 1);
                    } else {
                        TargetSetActivity.launch(context, false, KPI_MZ, KPI_MZ_NAME, 1);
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
