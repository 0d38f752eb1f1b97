/*
 * Shows a header card with this month's deduction amount against its goal, as a rounded
 * percentage. The constructor inflates the layout and binds the views, with no stroke colouring,
 * unlike the other cards. bindData writes the title and both square captions each time data
 * arrives, then the amounts and progress. A tap opens HmcSetTargetActivity with type 3 even before
 * any data is bound.
 */
package com.drarotec.hmapp.refactor2.page;

import android.content.Context;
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

public class HmcScrawlPage extends BaseHeadCardPage<NewHeadBean> {

    /**
     * Used to read preferences and to launch the target activity.
     */
    public Context context;
    /**
     * Set by bindData but not read on click, since this card opens the target screen without data.
     */
    public NewHeadBean.DataBean data;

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
    @BindView(R.id.card_view)
    CardView cardView;

    public HmcScrawlPage(Context context) {
        this.context = context;
        // The root must exist before binding, because ButterKnife finds the views inside it.
        rootView = View.inflate(context, R.layout.layout_card_select2, null);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onOffsetChanged(float slideOffset) {
    }

    @Override
    public View createView(Context context) {
        // Calls the hook below, which does nothing for this card, so the squares keep their layout
        // state.
        setSquaresSelected(true);
        return rootView;
    }

    @Override
    public void bindData(NewHeadBean data) {
        // Null input leaves the card unchanged.
        if (data == null) {
            return;
        }
        NewHeadBean.DataBean dataBean = data.data;
        if (dataBean == null) {
            return;
        }
        this.data = dataBean;
        tvMonthIncome.setText(MoneyUtils.formatCompactValue(this.data.mScratchBuckleTatget));
        tvGoalMoney.setText(MoneyUtils.formatCompactValue(this.data.goalScratchBuckleTatget));
        // The title and captions are set here on every bind, not in the layout.
        tvTitle.setText("划扣达标率");
        tvSqtitle1.setText("本月划扣额");
        tvSqtitle2.setText("目标划扣额");
        double goal = this.data.goalScratchBuckleTatget;
        // Unlike the other cards, the goal must be above zero, so a zero or negative goal shows 0.
        // Adding 0.5 before the cast rounds half up, for example 99.5 becomes 100.
        int progress = goal > 0 ? ((int) ((this.data.mScratchBuckleTatget / this.data.goalScratchBuckleTatget) * 100 + 0.5)) : 0;
        pb.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    /**
     * 设置方块是否点亮，此卡片不做处理
     *
     * @param isSelected
     */
    public void setSquaresSelected(boolean isSelected) {
    }

    @OnClick(R.id.card_view)
    public void onViewClicked(View view) {
        // Only the card id is handled.
        switch (view.getId()) {
            case R.id.card_view:
                final String mz = SpUtils.getString(context, "KPI_MZ");
                final String name = SpUtils.getString(context, "KPI_MZ_NAME");
                // KPI_MZ equal to "0" gives false, and any other value, including null, gives
                // true.
                if ("0".equals(mz)) {
                    // Type 3 identifies the deduction card to the target screen.
                    HmcSetTargetActivity.start(context, false, mz, name, 3);
                } else {
                    HmcSetTargetActivity.start(context, true, mz, name, 3);
                }

                break;
        }
    }
}
