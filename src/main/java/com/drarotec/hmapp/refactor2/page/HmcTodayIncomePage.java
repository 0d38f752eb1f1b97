/*
 * Builds a header card that shows today's income figures. The constructor inflates the layout
 * once, binds its views and colours the borders of the three tile layouts, and createView hands
 * back that same root view. bindData fills the text views from a NewHeadBean. The income shown
 * comes from one of two bean fields, chosen by the value stored under
 * groupCustomizedDemandVersion. The views exist from construction on, so bindData works whether it
 * is called before or after createView.
 */
package com.drarotec.hmapp.refactor2.page;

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

public class HmcTodayIncomePage extends BaseHeadCardPage<NewHeadBean> {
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
    @BindView(R.id.card_view)
    CardView cardView;


    public Context context;

    /**
     * Keeps the context because bindData needs it later to read the stored flag.
     */
    public HmcTodayIncomePage(Context context) {
        this.context = context;
        // rootView must be inflated before binding, because ButterKnife looks up every @BindView
        // id inside it; binding against a null root would fail on the required views.
        rootView = View.inflate(context, R.layout.layout_income_unselect, null);
        ButterKnife.bind(this, rootView);

        // Both colour arguments are the same literal and the ratio is 1.0. The single resulting
        // string is parsed and used as both stroke colours for all three tiles. Color.parseColor
        // throws IllegalArgumentException if the string is not a valid colour.
        String groupColor = "#eaa079";
        String color = getGradientColor("#eaa079", groupColor, 1.0F);
        setStrokeColors(llySqure1, Color.parseColor(color), Color.parseColor(color));
        setStrokeColors(llySqure2, Color.parseColor(color), Color.parseColor(color));
        setStrokeColors(llySqure3, Color.parseColor(color), Color.parseColor(color));
    }

    @Override
    public void setProgress(float progress) {

    }

    @Override
    public View createView(Context context) {
      // Returns the view inflated in the constructor rather than creating one, so every call
      // yields the same instance and the context argument is not used.
      setExpanded(false);
        return rootView;
    }

    @Override
    public void bindData(NewHeadBean data) {
        // A missing bean or payload returns early and leaves the text already shown untouched.
        if (data == null || data.data == null) {
            return;
        }
        NewHeadBean.DataBean netData = data.data;

        // When the stored string equals "1", the income comes from cpy_incomeamt; otherwise it
        // comes from tIncome. A missing stored value takes the tIncome branch, because equals is
        // called on the literal.
        if ("1".equals(SpUtils.getString(context, "groupCustomizedDemandVersion"))) {
            tvIncome.setText(StringUtils.toDisplay(MoneyUtils.formatCompactValue(netData.cpy_incomeamt)));
        } else {
            tvIncome.setText(StringUtils.toDisplay(MoneyUtils.formatCompactValue(netData.tIncome)));

        }
        tvDayReceive.setText(StringUtils.toDisplay(MoneyUtils.formatCompactValue(netData.tAmountReceived)));
        // Appending an empty string turns each count into text: a count of 12 becomes "12" before
        // StringUtils.toDisplay is applied.
        tvComeCount.setText(StringUtils.toDisplay(netData.nGuest + ""));
        tvOldPerson.setText(StringUtils.toDisplay(netData.oGuest + ""));
        tvDeal.setText(StringUtils.toDisplay(netData.dealNum + ""));

    }

    public void setExpanded(boolean expanded) {
    }
}
