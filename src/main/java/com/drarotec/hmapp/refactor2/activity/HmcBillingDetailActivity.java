/*
 * Shows the detail of one bill: totals, discount, audit counts and times, and an expandable list
 * of audited and unaudited project rows. initIntentData reads ctfId from the intent. initView
 * posts it to the server and, on success, fills the header views and stores the two item lists; a
 * swipe refresh runs initView again. Tapping the project header rebuilds llItem from the stored
 * lists through addAuditItems and addUnAuditItems, and each row lays out its eleven label/value
 * pairs with fillFlowLayout. The view binder fills the view fields, and callbacks check swipe for
 * null because unbinding clears it.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillDetail;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.MoneyUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;

public class HmcBillingDetailActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_audit_num)
    TextView tvAuditNum;
    @BindView(R.id.tv_before_discount)
    TextView tvBeforeDiscount;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_after_discount)
    TextView tvAfterDiscount;
    @BindView(R.id.tv_un_audit_num)
    TextView tvUnAuditNum;
    @BindView(R.id.tv_un_audit_money)
    TextView tvUnAuditMoney;
    @BindView(R.id.tv_bill_time)
    TextView tvBillTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;

    /**
     * Labels for the eleven values built for each item. The values arrays are sized from this
     * array, and index i of values must match index i here. fillFlowLayout also picks colours by
     * these positions.
     */
    public String[] itemLabels = new String[]{"产品原价  ", "成交金额  ", "折        扣  ", "所属科室  ", "指定医生  ", "次        数  ", "护理类别  ", "顾        问  ", "面        积  ", "截止日期  ", "规        格  "};
    /**
     * Set from the last successful response and read only when the list is expanded. While null,
     * expanding adds nothing for that group.
     */
    public List<HmcBillDetail.AuditList> auditList = null;
    public List<HmcBillDetail.UnAuditList> unAuditList = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_detail;
    }

    /**
     * True while the project list is shown. onViewClicked flips it on every header tap.
     */
    public boolean expanded = false;

    //账单ID
    public String ctfId = null;
    public String createTime = null;

    @Override
    public void initView() {
        // Sends ctfId, so initIntentData must have set it before this request goes out. A null
        // ctfId goes into the map as is.
        HashMap<String, Object> deviceMap = new HashMap<>();
        deviceMap.put("ctfId", ctfId);
        HttpRequest3.with(context)
                .url("/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/GetAuditTotalCtfInfoForApp")
                .params(deviceMap)
                .build()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onError(Exception error) {
                        // Stops the spinner on failure too; otherwise a pull-to-refresh would keep
                        // spinning.
                        super.onError(error);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        Gson mGson = new Gson();
                        // The TypeToken keeps the generic HmcBillDetail parameter, which a plain
                        // class literal would lose to erasure.
                        HmcNewBaseRes<HmcBillDetail> result = mGson.fromJson(json, new TypeToken<HmcNewBaseRes<HmcBillDetail>>() {
                        }.getType());
                        // The swipe check also confirms the views are still bound. After unbind,
                        // swipe is null and the response is dropped.
                        if (swipe != null && result != null && result.data != null) {
                            HmcBillDetail billDetail = result.data;
                            if (billDetail != null) {
                                tvTotalMoney.setText(StringUtils.toDisplay("" + billDetail.totalPrice));
                                tvAuditNum.setText("" + billDetail.auditCount);
                                tvUnAuditNum.setText("" + billDetail.unAuditCount);

                                //打个删除线
                                tvBeforeDiscount.setText(StringUtils.toDisplay("" + billDetail.auditPriceAll));
                                // setFlags replaces the paint's existing flags, so anti-aliasing
                                // is set again alongside strikethrough.
                                tvBeforeDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                                tvAfterDiscount.setText(StringUtils.toDisplay("" + billDetail.auditAccountAll));
                                if (!TextUtils.isEmpty(billDetail.auditPriceAll + "") && !TextUtils.isEmpty(billDetail.auditAccountAll + "")) {
                                    // The shown discount is the difference of the two totals. For
                                    // example, auditPriceAll 1000 and auditAccountAll 850 give
                                    // 150.0, which is displayed as "150.00".
                                    double p = Double.parseDouble(billDetail.auditPriceAll + "");
                                    double d = Double.parseDouble(billDetail.auditAccountAll + "");
                                    double tempP = p - d;
                                    NumberFormat nf = new DecimalFormat("0.00");
                                    String curP = nf.format(tempP);
                                    tvDiscount.setText(curP);
                                }

                                tvUnAuditMoney.setText(StringUtils.toDisplay("" + billDetail.unAuditPriceAll));

                                tvBillTime.setText(StringUtils.toDisplay(billDetail.orderTime));
                                tvCreateTime.setText(StringUtils.toDisplay(billDetail.auditTime));

                                //审核完成时间显示
                                tv_finish_time.setText(StringUtils.toDisplay(billDetail.auditConpleteTime));
                                // The completion-time row appears only when a completion time is
                                // non-empty.
                                if (TextUtils.isEmpty(billDetail.auditConpleteTime)) {
                                    ll_finish.setVisibility(View.GONE);
                                } else {
                                    ll_finish.setVisibility(View.VISIBLE);
                                }

                                // The lists are only stored here. Rows already on screen are not
                                // rebuilt until the next expand.
                                auditList = billDetail.auditList;
                                unAuditList = billDetail.unAuditList;
                            }

                        }

                    }
                });
    }

    @Override
    public void afterInit() {
        // Refresh reuses initView, so the same request and view filling run again.
        swipe.setOnRefreshListener(() -> refreshData());
    }

    private void refreshData() {
        SwipeRefreshUtil.startRefresh(swipe);
        initView();
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        SwipeRefreshUtil.init(swipe);
        //自带动画
        playEntranceAnimation();

        // createTime is read as well, but only ctfId feeds the request.
        ctfId = getIntent().getStringExtra("ctfId");
        createTime = getIntent().getStringExtra("createTime");

    }

    @OnClick({R.id.iv_back, R.id.ll_project_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_project_list:
                // llItem is cleared on every tap: expanding rebuilds it from the stored lists, and
                // collapsing leaves it empty. Since expanded starts false, the first tap shows the
                // audited rows followed by the unaudited ones.
                llItem.removeAllViews();
                if (!expanded) {
                    ivArrow.setImageResource(R.mipmap.icon_down_arrow);
                    addAuditItems();
                    addUnAuditItems();
                } else {
                    ivArrow.setImageResource(R.mipmap.icon_up_arrow);
                }
                expanded = !expanded;

                break;

        }
    }

    //------已审批-----
    //添加Item--tv-title 动态设置数据
    private void addAuditItems() {

        // Null means no response has stored the list yet.
        if (auditList == null) {
            return;
        }
        for (int i = 0; i < auditList.size(); i++) {
            HmcBillDetail.AuditList audit = auditList.get(i);

            // A missing or empty discount shows as 100%. Otherwise a fraction such as 0.85 is
            // multiplied to 85.0, passed to MoneyUtils.formatTwoDecimals, and given a percent
            // sign.
            String percent = "100%";//折扣
            if (!TextUtils.isEmpty(audit.discount)) {
                percent = MoneyUtils.formatTwoDecimals("" + (Double.valueOf(audit.discount) * 100)) + "%";
            }

            String[] values = new String[itemLabels.length];

            values[0] = StringUtils.toDisplay(audit.price + "");
            values[1] = StringUtils.toDisplay(audit.turnover + "");
            values[2] = StringUtils.toDisplay(percent);

            values[3] = StringUtils.toDisplay(audit.dptName);
            values[4] = StringUtils.toDisplay(audit.docName);

            values[5] = StringUtils.toDisplay(audit.ctpNum + "");

            values[6] = StringUtils.toDisplay(audit.maktype);
            values[7] = StringUtils.toDisplay(audit.empName);

            values[8] = StringUtils.toDisplay(audit.mazamt + "") + "c㎡";
            values[9] = StringUtils.toDisplay(audit.fnsdate);
            values[10] = StringUtils.toDisplay(audit.zptOrder);


            // ---判断是不是最后一个

            View item = View.inflate(context, R.layout.item_project_detail, null);
            //  处理背景
            View vSpiltBg = item.findViewById(R.id.v_spilt_bg);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vSpiltBg.getLayoutParams();
            // The spacer under the last audited row is taller (dp_12) to set the group apart.
            // Other rows get a thin dp_1 line.
            if (i == auditList.size() - 1) {
                //底部加高
                params.height = (int) context.getResources().getDimension(R.dimen.dp_12);
            } else {
                params.height = (int) context.getResources().getDimension(R.dimen.dp_1);
            }
            vSpiltBg.setLayoutParams(params);

            //处理 title 和 图片
            TextView tvTitle = item.findViewById(R.id.tv_title);
            ImageView ivHead = item.findViewById(R.id.iv_head);
            // Only the first row shows the group icon and title, so the group reads as one block
            // under a single header.
            if (i == 0) {
                ivHead.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                ivHead.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }


            TextView tvName = item.findViewById(R.id.tv_project_name);
            TextView tvRemark = item.findViewById(R.id.tv_remark);
            LinearLayout flowLayout = item.findViewById(R.id.flow);
            tvName.setText(StringUtils.toDisplay(audit.zptName));
            if (TextUtils.isEmpty(audit.ctpRemark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + audit.ctpRemark);
            }
            // 流式布局添加数据
            List<Triage.DataBean.RowsBean.ObjBean> flowData = new ArrayList<>();
            for (int j = 0; j < itemLabels.length; j++) {
                Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                objBean.parCNNam = itemLabels[j];
                objBean.parVal = values[j];
                flowData.add(objBean);
            }
            fillFlowLayout(flowLayout, flowData);
            llItem.addView(item);
        }

    }

    private void addUnAuditItems() {

        if (unAuditList == null) {
            return;
        }
        for (int i = 0; i < unAuditList.size(); i++) {
            HmcBillDetail.UnAuditList unAudit = unAuditList.get(i);

            String percent = "100%";//折扣
            if (!TextUtils.isEmpty(unAudit.discount)) {
                percent = MoneyUtils.formatTwoDecimals("" + (Double.valueOf(unAudit.discount) * 100)) + "%";
            }

            String[] values = new String[itemLabels.length];

            values[0] = StringUtils.toDisplay(unAudit.price + "");
            values[1] = StringUtils.toDisplay(unAudit.turnover + "");
            values[2] = StringUtils.toDisplay(percent);

            values[3] = StringUtils.toDisplay(unAudit.dptName);
            values[4] = StringUtils.toDisplay(unAudit.docName);

            values[5] = StringUtils.toDisplay(unAudit.ctpNum + "");

            values[6] = StringUtils.toDisplay(unAudit.maktype);
            values[7] = StringUtils.toDisplay(unAudit.empName);

            values[8] = StringUtils.toDisplay(unAudit.mazamt + "") + "c㎡";
            values[9] = StringUtils.toDisplay(unAudit.fnsdate);
            values[10] = StringUtils.toDisplay(unAudit.zptOrder);
            // ---判断是不是最后一个

            View item = View.inflate(context, R.layout.item_project_detail, null);

            //处理 title 和 图片
            TextView tvTitle = item.findViewById(R.id.tv_title);
            ImageView ivHead = item.findViewById(R.id.iv_head);

            TextView tvName = item.findViewById(R.id.tv_project_name);
            TextView tvRemark = item.findViewById(R.id.tv_remark);
            LinearLayout flowLayout = item.findViewById(R.id.flow);
            //  处理背景
            View vSpiltBg = item.findViewById(R.id.v_spilt_bg);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vSpiltBg.getLayoutParams();
            // The last row's spacer here is dp_10, compared with dp_12 for the audited group.
            if (i == unAuditList.size() - 1) {
                //底部加高
                params.height = (int) context.getResources().getDimension(R.dimen.dp_10);
            } else {
                params.height = (int) context.getResources().getDimension(R.dimen.dp_1);
            }
            vSpiltBg.setLayoutParams(params);

            tvName.setText(StringUtils.toDisplay(unAudit.zptName));
            // Unlike audited rows, these rows replace the header icon and title text that the item
            // layout provides.
            ivHead.setImageResource(R.mipmap.icon_un_audit);
            tvTitle.setText("无需审批项");


            if (i == 0) {
                ivHead.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                ivHead.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(unAudit.ctpRemark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + StringUtils.toDisplay(unAudit.ctpRemark));
            }
            // 流式布局添加数据
            List<Triage.DataBean.RowsBean.ObjBean> flowData = new ArrayList<>();
            for (int j = 0; j < itemLabels.length; j++) {
                Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                objBean.parCNNam = itemLabels[j];
                objBean.parVal = values[j];
                flowData.add(objBean);
            }
            fillFlowLayout(flowLayout, flowData);
            llItem.addView(item);
        }
    }

    /**
     * Lays items into rows of numCount equal cells: 2 per row, or 3 on large screens. For example,
     * 11 items on a normal screen give 6 rows, and the last row holds one item.
     */
    private void fillFlowLayout(LinearLayout flowLayout, List<Triage.DataBean.RowsBean.ObjBean> objList) {
        flowLayout.removeAllViews();
        //每一行的列数

        int numCount = 2;
        boolean largeScreen = DisplayUtils2.isLargeScreen();
        if (largeScreen) {
            numCount = 3;
        }

        LinearLayout layout = null;
        for (int i = 0; i < objList.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean obj = objList.get(i);
            // A new row starts at each multiple of numCount and is attached to flowLayout further
            // down in the same pass. Later items are added to it after it is already attached.
            if (i == 0 || i % numCount == 0) {
                layout = new LinearLayout(context);
                layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            View item = View.inflate(context, R.layout.item_flow_singletext, null);
            // Width 0 with weight 1 makes the cells in a row share its width equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            item.setLayoutParams(lp);
            TextView tvTitle = item.findViewById(R.id.tv_title);
            TextView tvContent = item.findViewById(R.id.tv_content);
            tvTitle.setText(obj.parCNNam);
            // Colour follows the position in itemLabels: 0 and 1 are the two prices (blue), 2 is
            // the discount (yellow), and the rest are grey.
            tvContent.setText(StringUtils.toDisplay(obj.parVal));

            //按条目位置设置内容颜色
            if (i == 0 || i == 1) {
                //原价,成交金额 文字需要变成蓝色
                tvContent.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            } else if (i == 2) {//折扣
                tvContent.setTextColor(context.getResources().getColor(R.color.colorYellow));
            } else {
                tvContent.setTextColor(Color.parseColor("#959595"));
            }
            layout.addView(item);

            //如果是最后一个,并且不是numCount的倍数,就需要加个布局,占位一下
            if (i == objList.size() - 1 && objList.size() % numCount != 0 && DisplayUtils2.isLargeScreen()) {
                // Pads the last row with empty cells of the same weight so its items line up with
                // the rows above. For example, 11 items at 3 per row leave 2 in the last row, so k
                // runs from 2 to 2 and adds one spacer. This padding runs only on large screens.
                for (int k = objList.size() % numCount; k < numCount; k++) {
                    View view = new View(context);
                    view.setLayoutParams(lp);
                    layout.addView(view);
                }
            }
            //如果是第一行     或者是 需要换行,要加入到父控件中
            if (i == 0 || i % numCount == 0) {
                flowLayout.addView(layout);
            }
        }

    }


//---------------------------------自带动画------------------

    private void playEntranceAnimation() {
        // Waits for the first pre-draw, because only then has llContent been measured and
        // getHeight returns its real height.
        llContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed at once so the animation plays on the first draw only,
                // not on every frame.
                llContent.getViewTreeObserver().removeOnPreDrawListener(this);

                int height = llContent.getHeight();

                // Slides in from one full height above its place while alpha dips to 0.5 and back.
                // Both run together over 1000 ms with deceleration.
                ObjectAnimator tranAnim = ObjectAnimator.ofFloat(llContent, "translationY", -height, 0);

                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(llContent, "alpha", 1f, 0.5f, 1f);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(tranAnim, alphaAnim);
                set.setDuration(1000);
                set.setInterpolator(new DecelerateInterpolator());
                set.start();

                // Returning false cancels this draw pass, so the frame at the final position is
                // not shown before the animation starts.
                return false;
            }
        });

    }

}
