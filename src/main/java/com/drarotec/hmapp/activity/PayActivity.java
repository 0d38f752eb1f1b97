/*
 * Payment screen that takes an amount from the launching intent, lets the user split it between a
 * POS payment and cash, pick a channel and a terminal, then sends the POS share to a payment
 * service. queryPos loads terminals from the configured server and preselects the first entry's
 * key_pass as storeId. The radio group sets channelId, and the amount dialog rewrites tvPosMoney
 * and etCash. submitPay posts tvPosMoney's amount. On response code "00" it stores paidMoney,
 * uploads a record built from payIntent, pidNo, storeId and the reply, and appends a success line
 * to container.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.HuiFuInfo;
import com.drarotec.hmapp.bean.Pay;
import com.drarotec.hmapp.bean.PayIntent;
import com.drarotec.hmapp.bean.PayMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.et_cash)
    TextView etCash;
    @BindView(R.id.tv_posnum)
    TextView tvPosnum;
    @BindView(R.id.et)
    TextView tvPosMoney;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * Channel sent with each payment. It starts as "qrcode", matching rb1, and afterInit changes
     * it when another radio button is checked.
     */
    public String channelId = "qrcode";
    public double money;//支付金额
    /**
     * Terminal list from queryPos. It stays null until that request finishes, and onViewClicked
     * checks for that before opening the picker.
     */
    public List<HuiFuInfo.DataBean> posInfos;
    /**
     * key_pass of the selected terminal. The payment record sends it as store id, location id and
     * device id.
     */
    public String storeId;
    public PayIntent payIntent;
    public String pidNo;
    /**
     * Amount of the last successful payment. It is set just before insertPayRecord, which reads it
     * as cwy_payamt.
     */
    private double paidMoney;

    private void queryPos() {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/paysubnoController/query";
        HttpRequest3.with(context).url(url)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String resultJson) {
                        super.onFinish(resultJson);
                        HuiFuInfo hfinfo = new Gson().fromJson(resultJson, HuiFuInfo.class);
                        posInfos = hfinfo.data;
                        // With an empty or missing list, storeId and the terminal label stay
                        // unset.
                        if (posInfos != null && !posInfos.isEmpty()) {
                            storeId = posInfos.get(0).key_pass;
                            tvPosnum.setText(storeId);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        queryPos();
    }

    @Override
    public void afterInit() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside rb1–rb3 leaves channelId unchanged.
                if (checkedId == R.id.rb1) {
                    channelId = "qrcode";
                } else if (checkedId == R.id.rb2) {
                    channelId = "scan";
                } else if (checkedId == R.id.rb3) {
                    channelId = "acquire";
                }
            }
        });
    }

    @Override
    public void initIntentData() {
        String price = getIntent().getStringExtra("money");
        payIntent = (PayIntent) getIntent().getSerializableExtra("payIntent");
        pidNo = getIntent().getStringExtra("pidNo");
        // The full amount starts on the POS side, and etCash keeps its layout text until the
        // amount dialog changes it.
        tvAllCount.setText(price);
        tvPosMoney.setText(price);
        money = Double.parseDouble(price);
    }

    @OnClick({R.id.iv_back, R.id.tv_pos, R.id.et, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pos:
                // The picker opens only with two or more terminals. With exactly one, queryPos has
                // already selected it; with none, or before the query returns, a toast is shown.
                if (posInfos != null && posInfos.size() > 1) {
                    showPosDialog();
                } else {
                    Toast.makeText(context, "当前无可选pos机", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.et://改变支付金额
                showCashDialog();
                break;
            case R.id.tv_pay:
                submitPay();
                break;
        }
    }

    public final void submitPay() {
        // The amount comes from the label rather than money, so a split made in the cash dialog is
        // respected. Zero, empty or unparsable text sends no request.
        final double thisPayMoney = parseAmount(tvPosMoney.getText().toString());
        if (thisPayMoney > 0) {
            String url = "https://pay.example:8088/pay_service/mvc/payservice/payment";
            // Merchant order number is a 14-digit local timestamp plus a zero-padded random
            // five-digit suffix. For example, a random value of 0.00042 gives 42 and the suffix
            // "00042".
            String benDanorderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                    + String.format(Locale.US, "%05d", (int) (Math.random() * 100000));
            HttpRequest3.with(context).url(url)
                    .addParam("ordAmt", thisPayMoney).addParam("Dev_id", "YOUR_DEV_ID").addParam("pnrDevId", "YOUR_DEV_ID")
                    .addParam("channelId", channelId)
                    .addParam("mobilePayType", "A").addParam("merOrdId", benDanorderNo).addParam("goodsDesc", "青霉素")
                    .addParam("ordRemark", "该商品只有红色").addParam("msgrecs", "UTF-8")
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            Gson gson = new Gson();
                            Pay pay = gson.fromJson(response, Pay.class);
                            // A missing body or data field ends here without any message to the
                            // user.
                            if (pay == null || pay.data == null) {
                                return;
                            }
                            String handlemsg = pay.data;
                            // The reply embeds a JSON payload after the marker "handlemsg".
                            // Skipping to index+10 passes the nine-letter marker and one separator
                            // character, so "...handlemsg={...}" yields "{...}". The guard returns
                            // if the marker is absent or the text ends before that point.
                            int index = handlemsg.indexOf("handlemsg");
                            if (index < 0 || index + 10 > handlemsg.length()) {
                                return;
                            }
                            String send = handlemsg.substring(index + 10, handlemsg.length());
                            PayMsg payMsg = gson.fromJson(send, PayMsg.class);
                            // Only response code "00" counts as success. paidMoney must be set
                            // before insertPayRecord because that method reads the field instead
                            // of taking the amount.
                            if (payMsg != null && TextUtils.equals(payMsg.responseCode, "00")) {
                                paidMoney = thisPayMoney;
                                insertPayRecord(payMsg);
                                showSuccessText(thisPayMoney);
                            } else if (payMsg != null) {
                                // Any other code shows the service's message, and a null payMsg
                                // shows nothing.
                                Toast.makeText(context, payMsg.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    public final double parseAmount(String wid) {
        // Empty or non-numeric text gives 0, so callers treat bad input as no amount. For example,
        // "12.5" gives 12.5 and "abc" gives 0.
        if (TextUtils.isEmpty(wid)) {
            return 0;
        }
        try {
            return Double.parseDouble(wid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 上传支付记录
     **/
    public final void insertPayRecord(PayMsg payMsg) {
        // Values come from the launching intent (pidNo, payIntent), this screen (paidMoney,
        // storeId) and the service reply (payMsg). The status and error fields are fixed to
        // success values because submitPay calls this only on code "00".
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmwspayController/insert";
        HttpRequest3.with(context).url(url).addParam("cwy_pidno", pidNo).addParam("cwy_ctmcode", payIntent.cwy_ctmcode).addParam("cwy_ctmname", payIntent.cwy_ctmname)
                .addParam("cwy_ptype1", payIntent.cwy_ptype1).addParam("cwy_ptype2", payIntent.cwy_ptype2)
                .addParam("cwy_ptype3", payIntent.cwy_ptype3).addParam("cwy_ptype4", payIntent.cwy_ptype4)
                .addParam("cwy_zptid", payIntent.cwy_zptid).addParam("cwy_zptcode", payIntent.cwy_zptcode)
                .addParam("cwy_payamt", paidMoney).addParam("cwy_storeid", storeId)
                .addParam("cwy_submerno", payMsg.memberId).addParam("cwy_submname", payMsg.merName)
                .addParam("cwy_paytype", payMsg.mobilePayType)
                .addParam("cwy_chkstate", "SUC").addParam("cwy_errno", "00").addParam("cwy_errinfo", "交易成功")
                .addParam("cwy_locid", storeId)
                .addParam("cwy_status", "SUC").addParam("cwy_ordld", payMsg.ordId)
                .addParam("cwy_batchld", payMsg.batchId).addParam("cwy_voucherno", payMsg.voucherNo)
                .addParam("cwy_orderno", payMsg.merOrdId).addParam("cwy_merOrdld", payMsg.termOrdId).addParam("cwy_Devid", storeId)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                    }
                });
    }

    //支付成功
    public final void showSuccessText(double amount) {
        // Each successful payment appends another line to container, so earlier results stay
        // visible.
        TextView textView = (TextView) View.inflate(context, R.layout.item_text, null);
        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(Color.parseColor("#75DAD5"));
        textView.setText("支付宝支付成功" + amount);
        container.addView(textView);
    }

    public final void showCashDialog() {
        View view = View.inflate(context, R.layout.dialog_price, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvTitle.setText("收款金额");
        tvDesc.setText("请输入收款金额:  ");
        View tvSure = view.findViewById(R.id.tv_sure);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        final EditText editText = view.findViewById(R.id.et);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is the current POS share plus the cash share, and the entry only moves
                // money between them. With POS 100 and cash 0, entering 60 gives POS 60 and cash
                // 40. Entering 150 exceeds the total of 100, so POS becomes 100 and cash 0. Empty
                // input parses as 0 and puts the whole total on cash.
                String currentCashC = etCash.getText().toString();
                double posPayD = parseAmount(tvPosMoney.getText().toString());
                double cashPayD = parseAmount(currentCashC);
                double curPayMoney = parseAmount(editText.getText().toString());
                double sumCount = posPayD + cashPayD;
                if (curPayMoney > sumCount) {//输入的金额大于缴费金额，pos付款全额，现金找零
                    // Concatenating a double uses Double's string form, so the labels read like
                    // "100.0".
                    tvPosMoney.setText(sumCount + "");
                    etCash.setText("0");
                } else {//pos付一部分，现金付一部分
                    tvPosMoney.setText(curPayMoney + "");
                    double curCash = sumCount - curPayMoney;
                    etCash.setText(curCash + "");
                }
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public final void showPosDialog() {
        View view = View.inflate(context, R.layout.dialog_manage, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        List<String> datas = new ArrayList<>();
        // datas is built in posInfos order, so a clicked position indexes posInfos directly.
        for (HuiFuInfo.DataBean pos : posInfos) {
            datas.add(pos.key_code);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(PayActivity.this, R.layout.item_text, datas);
        listView.setAdapter(adapter);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The list shows key_code, but selecting an entry stores and displays its
                // key_pass.
                storeId = posInfos.get(position).key_pass;
                tvPosnum.setText(storeId);
            }
        });
    }
}
