/*
 * Card page that shows a KPIHead's mIncome against goalIncome as a percentage and bar. On tap it
 * opens TargetSetActivity when the data's queryRight string allows it. The constructor inflates
 * layout_card_select, binds the views and gives both squares one stroke colour. setData stores the
 * data bean that onViewClicked reads; unlike the NewHeadBean cards, there is no service-version
 * check.
 */
package com.drarotec.hmapp.page;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.TargetSetActivity;
import com.drarotec.hmapp.bean.KPIHead;

import unnamed.BaseHeadCardPage;
import unnamed.MoneyUtils;
import unnamed.ReportPresenter;
import unnamed.SpUtils;

public class TargetCardPage extends BaseHeadCardPage<KPIHead> {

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

    public KPIHead.DataBean data;
    public ReportPresenter callback;
    public Context context ;


    /**
     * Inflates and binds first so llySqure1 and llySqure2 exist when setStrokeColors runs.
     * getGradientColor gets "#73BFC3" for both ends, and the result is used as both stroke
     * colours.
     */
    public TargetCardPage(Context context, ReportPresenter callback) {
        this.context = context ;
        this.callback = callback;
        rootView = View.inflate(context, R.layout.layout_card_select, null);
        ButterKnife.bind(this, rootView);
        String gradientColor = getGradientColor("#73BFC3", "#73BFC3", 1.0F);
        setStrokeColors(llySqure1,Color.parseColor(gradientColor),Color.parseColor(gradientColor));
        setStrokeColors(llySqure2,Color.parseColor(gradientColor),Color.parseColor(gradientColor));

    }

    @Override
    public View createView(Context context) {
        // Marks both squares selected each time the view is handed out.
        setSquaresSelected(true);
        return rootView;
    }

    @Override
    public void setAlpha(float effectOffset) {

    }

    @Override
    public void setData(KPIHead data) {
        this.data = data.data;
        tvMonthIncome.setText(MoneyUtils.formatCompactValue(this.data.mIncome));
        tvGoalMoney.setText(MoneyUtils.formatCompactValue(this.data.goalIncome));
        // A goalIncome of 0 gives 0. Otherwise the ratio is scaled by 100 and truncated, so 0.456
        // gives 45 and "45%".
        double v = data.data.goalIncome!=0?(this.data.mIncome / this.data.goalIncome):0;
        int money = (int) (v * 100);
        pb.setProgress(money);
        tvProgress.setText(money + "%");

    }

    public void setSquaresSelected(boolean isSelected) {
        llySqure1.setSelected(isSelected);
        llySqure2.setSelected(isSelected);
    }

    @OnClick(R.id.card_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                // TextUtils.equals returns false for a null queryRight, so missing rights or no
                // data yet lead to the toast. Only the exact string "TRU" grants access.
                if(data != null &&TextUtils.equals(data.queryRight,"TRU")){
                    String shopCode = SpUtils.getString(context, "KPI_MZ");
                    String shopName = SpUtils.getString(context, "KPI_MZ_NAME");
                    // A saveRight of exactly "TRU" makes the launch's boolean true. This card
                    // passes 1 as the last argument, where the NewHeadBean cards pass 3.
                    if(TextUtils.equals(data.saveRight,"TRU")){
                        TargetSetActivity.launch(context,true,shopCode,shopName,1);
                    }else{
                        TargetSetActivity.launch(context,false,shopCode,shopName,1);
                    }

                }else{
                    Toast.makeText(context,"您需要配置权限才可查看",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
