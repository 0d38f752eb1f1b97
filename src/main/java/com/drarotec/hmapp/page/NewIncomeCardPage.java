/*
 * Shows income, amount received for the day and three counts (nGuest, oGuest and dealNum) as
 * formatted text. Which income field is shown depends on a stored preference. The constructor
 * inflates and binds one layout and colors its three squares; createView returns that same view.
 * The card has no click handler and keeps no copy of the bound data.
 */
package com.drarotec.hmapp.page;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;

import unnamed.BaseHeadCardPage;
import unnamed.MoneyUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;

public class NewIncomeCardPage extends BaseHeadCardPage<NewHeadBean> {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_day_receive)
    TextView tvDayReceive;
    @BindView(R.id.tv_sqtitle1)
    TextView tvSqtitle1;
    @BindView(R.id.tv_come_count)
    TextView tvComeCount;
    @BindView(R.id.lly_squre1)
    LinearLayout llySqure1;
    @BindView(R.id.tv_sqtitle2)
    TextView tvSqtitle2;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_old_person)
    TextView tvOldPerson;
    @BindView(R.id.lly_squre2)
    LinearLayout llySqure2;
    @BindView(R.id.tv_sqtitle3)
    TextView tvSqtitle3;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.lly_squre3)
    LinearLayout llySqure3;
    public Context context;

    public NewIncomeCardPage(Context context) {
        this.context = context;
        // Inflated once with no parent, and createView returns this same view. Binding must come
        // before setStrokeColors, which needs all three square fields.
        rootView = View.inflate(context, R.layout.layout_income_unselect, null);
        ButterKnife.bind(this, rootView);
        // The returned string is parsed by Color.parseColor, which throws IllegalArgumentException
        // for text it cannot read.
        String color = getGradientColor("#eaa079", "#eaa079", 1f);
        setStrokeColors(llySqure1, Color.parseColor(color), Color.parseColor(color));
        setStrokeColors(llySqure2, Color.parseColor(color), Color.parseColor(color));
        setStrokeColors(llySqure3, Color.parseColor(color), Color.parseColor(color));
    }

    @Override
    public void onScroll(float offsetPercent) {
    }

    @Override
    public View createView(Context context) {
        // setSquareSelected is empty here, so this call changes nothing and createView just
        // returns the prebuilt view.
        setSquareSelected(false);
        return rootView;
    }

    @Override
    public void bindData(NewHeadBean newHeadBean) {
        // A null bean or null data leaves every view showing what it had before.
        if (newHeadBean == null) return;
        if (newHeadBean.data != null) {
            NewHeadBean.DataBean data = newHeadBean.data;
            // Calling equals on the literal does not fail when the preference is null; only "1"
            // shows cpy_incomeamt, and any other value shows tIncome.
            if ("1".equals(SpUtils.getString(context, "groupCustomizedDemandVersion"))) {
                tvIncome.setText(StringUtils.formatDisplay(MoneyUtils.formatCompactValue(data.cpy_incomeamt)));
            } else {
                tvIncome.setText(StringUtils.formatDisplay(MoneyUtils.formatCompactValue(data.tIncome)));
            }
            tvDayReceive.setText(StringUtils.formatDisplay(MoneyUtils.formatCompactValue(data.tAmountReceived)));
            // Concatenating with "" turns each count into text before formatDisplay gets it.
            tvComeCount.setText(StringUtils.formatDisplay("" + data.nGuest));
            tvOldPerson.setText(StringUtils.formatDisplay("" + data.oGuest));
            tvDeal.setText(StringUtils.formatDisplay("" + data.dealNum));
        }
    }

    /**
     * Left empty, so the squares keep whatever selected state their layout gives them.
     */
    public void setSquareSelected(boolean selected) {
    }
}
