/*
 * Shows the billing detail for one transaction, identified by cwyId and earId from the launching
 * intent. initIntentData reads both ids and wires the back, close and two help buttons. initView
 * calls loadTradingDetail, which sends whichever ids are non-empty to queryBillSitulation. It then
 * copies the returned fields into the bound TextViews. Both help buttons show their text through
 * one dialog, created on first use.
 */
package com.drarotec.hmapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.MoreTradingDetail;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.HelpDialog2;
import unnamed.HttpRequest3;

public class MoreTradingDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_money)
    TextView tvTotal;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.tv_item5)
    TextView tvItem5;
    @BindView(R.id.tv_item6)
    TextView tvItem6;
    @BindView(R.id.tv_item7)
    TextView tvItem7;
    @BindView(R.id.tv_item8)
    TextView tvItem8;
    @BindView(R.id.tv_item9)
    TextView tvItem9;
    @BindView(R.id.tv_item10)
    TextView tvItem10;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_remark)
    TextView tv_remark;


    /**
     * Either id may be null or empty; loadTradingDetail leaves such ids out of the request.
     */
    public String cwyId;
    public String earId;

    /**
     * Created on the first showTip call and reused afterwards, so both help buttons share one
     * dialog.
     */
    public HelpDialog2 helpDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_trading_detail;
    }

    @Override
    public void initView() {
        // 账单情况
        loadTradingDetail();
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        cwyId = getIntent().getStringExtra("cwyId");
        earId = getIntent().getStringExtra("earId");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand icon closes the screen the same way the back arrow does.
        findViewById(R.id.iv_right).setOnClickListener(v -> finish());

        // Explains the balance that cannot be split, with a worked case. With 10000 received, a
        // 70% split ratio and a 30 fee, 10000*30%-30 = 2970 remains.
        findViewById(R.id.iv_help1).setOnClickListener(v -> {
            showTip("为不分给渠道商的部分\n" +
                    "例：\n" +
                    "收款10000元，手续费30元，分账比例70%。\n" +
                    "则不可分账可提现余额=10000*30%-30=2970");
        });
        // Explains the withdrawable balance. From 10000 received, subtract the 30 fee, 1500
        // already split and 2000 already withdrawn: 6470 is left.
        findViewById(R.id.iv_help2).setOnClickListener(v -> {
            showTip("为除去已分账与提现金额、手续费后 剩余的金额\n" +
                    "例： \n" +
                    "收款10000元，已分账1500元，已提现2000元，手续费30元。\n" +
                    "则可提现余额 =10000-30-1500-2000=6470");
        });

    }

    @Override
    public void showTip(String msg) {
        if (helpDialog == null)
            helpDialog = new HelpDialog2(context);
        helpDialog.showTip(msg);
    }

    public final void loadTradingDetail() {
        String url = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/quickPy/queryBillSitulation";
        Map<String, Object> params = new HashMap<>();
        // Only non-empty ids are added, so the server sees a missing key rather than a blank
        // value.
        if (!TextUtils.isEmpty(earId))
        params.put("earId", earId);
        if (!TextUtils.isEmpty(cwyId))
        params.put("cwyId", cwyId);

        HttpRequest3.with(context).url(url)
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);

                        MoreTradingDetail bean = new Gson().fromJson(s, MoreTradingDetail.class);
                        // A reply without a data object leaves every label unchanged. Otherwise
                        // each field is copied straight from the bean with no formatting.
                        if (bean.getData() != null) {
                            tvName.setText(bean.getData().getCtmName());
                            tvTotal.setText(bean.getData().getCwyPayamt());
                            tvStatus.setText(bean.getData().getCwyErrinfo());
                            tvItem1.setText(bean.getData().getCwyMerfee());
                            tvItem2.setText(bean.getData().getCwyBalance());
                            tvItem3.setText(bean.getData().getCwyFzamted());
                            tvItem4.setText(bean.getData().getCwyFzamt());
                            tvItem5.setText(bean.getData().getCwyFzamt());
                            tvItem6.setText(bean.getData().getCwyPaytype());
                            tvItem7.setText(bean.getData().getCwyTime());
                            tvItem8.setText(bean.getData().getCwyOrderno());
                            tvItem9.setText(bean.getData().getCwyOrdld());
                            tvItem10.setText(bean.getData().getCwyPostype());
                            tv_remark.setText(bean.getData().getCwyRemark());
                        }

                    }
                })
        ;
    }


}
