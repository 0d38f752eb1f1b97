/*
 * Card page that shows the sum of mScratchBuckleTatgetNotIncrement and mProductSalesNotIncrement
 * against goalScratchBuckleTatget as a percentage and bar, with its own logo and titles. It uses
 * the same layout_card_select2 layout as NewTargetCardPage2. The constructor inflates and binds
 * the views, and setData fills them and keeps the data bean. onViewClicked uses that bean together
 * with a stored version string and stored preferences to decide between a version dialog, a toast
 * and launching TargetSetActivity.
 */
package com.drarotec.hmapp.page;

import android.content.Context;
import android.text.TextUtils;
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
import unnamed.VersionNoticeDialog;

/**
 * 实际执行page
 */
public class NewTargetCardPage3 extends BaseHeadCardPage<NewHeadBean> {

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

    public Context context ;
    public NewHeadBean.DataBean data;
    /**
     * Inflates the shared layout into rootView and binds the fields to it, so setData can use the
     * views straight away.
     */
    public NewTargetCardPage3(Context context){
        this.context = context ;
        rootView = View.inflate(context, R.layout.layout_card_select2, null);
        ButterKnife.bind(this, rootView);
    }
    @Override
    public View createView(Context context) {
        setSelected(true);
        return rootView;
    }

    @Override
    public void setAlpha(float ratio) {

    }
    /**
     * Empty or missing service_code gives false. For example, "2.5.5" turns into 255 and passes,
     * while "2.5.0" turns into 250 and fails. A non-digit other than dots and V or v makes
     * parseInt throw NumberFormatException.
     */
    private Boolean isServiceVersionHigh(){
        // version digits with dots and 'v' removed, compared as one number
        String serviceCode = SpUtils.getString(context, "service_code");
        if(TextUtils.isEmpty(serviceCode)){
            return false;
        }else{
            int service_int = Integer.parseInt(serviceCode.replace(".","").replace("V","").replace("v",""));
            if(service_int >= 255){
                return true;
            }else{
                return false;
            }
        }
    }


    @Override
    public void setData(NewHeadBean head) {
        // Nothing changes when head or its data is null; the previously stored bean stays in use
        // for clicks.
        if(head != null && head.data != null){
            data = head.data;
            // The logo swap is the only view change beyond texts and progress that sets this card
            // apart from NewTargetCardPage2.
            ivLogo.setImageResource(R.mipmap.ic_zhixing);

            // The shown amount is the sum of the two NotIncrement values, and that same sum is the
            // numerator of the rate below, so the text and the bar agree.
            tvMonthIncome.setText(MoneyUtils.formatCompactValue(data.mScratchBuckleTatgetNotIncrement + data.mProductSalesNotIncrement));
            tvGoalMoney.setText(MoneyUtils.formatCompactValue(data.goalScratchBuckleTatget));

            tvTitle.setText("执行达标率");
            tvSqtitle1.setText("本月执行额");
            tvSqtitle2.setText("目标执行额");

            // A goal of zero or less gives 0. Otherwise a ratio of 0.8 becomes 80, setting the bar
            // to 80 and the text to "80%". Truncation turns 0.999 into 99, and ratios above 1
            // print above 100%.
            double v = data.goalScratchBuckleTatget>0?((data.mScratchBuckleTatgetNotIncrement + data.mProductSalesNotIncrement) / data.goalScratchBuckleTatget):0;
            int money = (int) (v * 100);
            pb.setProgress(money);
            tvProgress.setText(money + "%");

        }

    }

    public void setSelected(boolean isSelected){

    }

    @OnClick(R.id.card_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                // The stored version is checked before any data flag, so an old version sees the
                // dialog even when data is missing.
                if(isServiceVersionHigh()){
                    if(data != null  && data.queryScratchBuckleTatget){
                        String shopCode = SpUtils.getString(context, "KPI_MZ");
                        String shopName = SpUtils.getString(context, "KPI_MZ_NAME");
                        boolean isTopOrganize = SpUtils.getBoolean(context, "isTopOrganize");
                        // Launching with true needs both the save flag from the data and
                        // isTopOrganize being false; every other combination launches with false.
                        if(data.saveScratchBuckleTatget && !isTopOrganize){
                            TargetSetActivity.launch(context, true, shopCode, shopName, 3);
                        }else{
                            TargetSetActivity.launch(context, false, shopCode, shopName, 3);
                        }
                    }else{
                        ToastUtils.showToast("您需要配置权限才可查看");
                    }
                }else{
                    VersionNoticeDialog mChargeDialog = new VersionNoticeDialog(context);
                    mChargeDialog.show();
                }
                break;
        }
    }

}
