/*
 * Card page that shows the month's mScratchBuckleTatget amount against goalScratchBuckleTatget as
 * a percentage and a progress bar. On tap it opens TargetSetActivity when the stored service
 * version and the data's flags allow it. The constructor inflates and binds the views; setData
 * fills them and stores the data bean that onViewClicked reads later. A tap before any successful
 * setData, with the version check passing, therefore only shows the permission toast.
 * isServiceVersionHigh rereads the stored service_code from SpUtils on every call.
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
 * 实际划扣page
 */
public class NewTargetCardPage2 extends BaseHeadCardPage<NewHeadBean> {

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
     * Inflates layout_card_select2 into the inherited rootView and binds the annotated fields to
     * it, so all views exist before createView or setData run.
     */
    public NewTargetCardPage2(Context context){
        this.context = context ;
        rootView = View.inflate(context, R.layout.layout_card_select2, null);
        ButterKnife.bind(this, rootView);
    }
    /**
     * Returns the single root view built in the constructor, so every call hands out the same
     * instance.
     */
    @Override
    public View createView(Context context) {
        setSelected(true);
        return rootView;
    }

    @Override
    public void setAlpha(float ratio) {

    }
    /**
     * Returns false when no service_code is stored. For example, "2.5.5" becomes 255 and passes,
     * "2.5.4" becomes 254 and fails, and "V2.6.0" becomes 260 and passes. Any other non-digit
     * character makes parseInt throw NumberFormatException.
     */
    public final Boolean isServiceVersionHigh(){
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
        // A null head or null data leaves the views and the stored data unchanged, so a later tap
        // uses whatever an earlier call stored.
        if(head != null && head.data != null){
            data = head.data;
            tvMonthIncome.setText(MoneyUtils.formatCompactValue(data.mScratchBuckleTatget));
            tvGoalMoney.setText(MoneyUtils.formatCompactValue(data.goalScratchBuckleTatget));

            tvTitle.setText("划扣达标率");
            tvSqtitle1.setText("本月划扣额");
            tvSqtitle2.setText("目标划扣额");

            // The ratio is 0 when the goal is zero or negative. The cast below truncates, so a
            // ratio of 0.759 gives 75 and "75%". The text is not capped, so an amount above the
            // goal shows more than 100%.
            double v = data.goalScratchBuckleTatget>0?(data.mScratchBuckleTatget / data.goalScratchBuckleTatget):0;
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
                // The checks run in order: stored version first, otherwise VersionNoticeDialog;
                // then the data's query flag, otherwise a toast; only after both is the activity
                // launched.
                if(isServiceVersionHigh()){
                    if(data != null  && data.queryScratchBuckleTatget){
                        String shopCode = SpUtils.getString(context, "KPI_MZ");
                        String shopName = SpUtils.getString(context, "KPI_MZ_NAME");
                        boolean isTopOrganize = SpUtils.getBoolean(context, "isTopOrganize");
                        // The boolean passed to launch is true only when the data allows saving
                        // and the stored isTopOrganize flag is false. Shop code and name come from
                        // the KPI_MZ and KPI_MZ_NAME preferences.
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
