/*
 * Shows one billing record's audit totals and, on request, a per-project breakdown. initIntentData
 * reads ctfId from the intent and schedules the entrance animation. initView posts ctfId to the
 * server, fills the summary views from the parsed response and stores the audited and unaudited
 * project lists, and pull-to-refresh repeats that request. Tapping the project header toggles
 * expanded and either rebuilds llItem from the stored lists or leaves it empty. Each project row
 * is laid out by fillFlow as a grid of label/value cells.
 */
package com.drarotec.hmapp.activity;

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

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewBillingDetailBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;

public class BillingDetailActivity extends BaseActivity {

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
     * There are ten field labels: original price, deal amount, discount, department, assigned
     * doctor, count, care category, consultant, area and deadline. Label j pairs with
     * detailValues[j] in both add methods, so reordering or adding a label needs the same change
     * in both value arrays. The inner spaces pad the two-character labels.
     */
    public String[] detailLabels = {
            "产品原价  ",
            "成交金额  ",
            "折        扣  ",
            "所属科室  ",
            "指定医生  ",
            "次        数  ",
            "护理类别  ",
            "顾        问  ",
            "面        积  ",
            "截止日期  ",
    };
    /**
     * These stay null until a response with data arrives. Until then the add methods return
     * without adding rows.
     */
    public List<NewBillingDetailBean.DataBean.AuditListBean> auditList = null;
    public List<NewBillingDetailBean.DataBean.UnAuditListBean> unAuditList = null;

    /**
     * False while llItem is empty. onViewClicked flips it after each header tap.
     */
    public boolean expanded = false;
    public String ctfId = null;
    public String createTime = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_detail;
    }

    @Override
    public void initView() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ctfId", ctfId);
        // The request body holds only ctfId. If initIntentData has not run yet, that value is
        // null.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AuditInformation/GetAuditTotalCtfInfo").params(map).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // swipe is null after the binder's unbind, so the check keeps a late response from
                // crashing.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                NewBillingDetailBean bean = JsonUtils.fromJson(result, NewBillingDetailBean.class);
                // A result that does not parse, or one without data, leaves every view and both
                // lists as they were.
                if (bean != null && bean.data != null) {
                    NewBillingDetailBean.DataBean dataBean = bean.data;
                    tvTotalMoney.setText(StringUtils.nullToEmpty(dataBean.totalPrice + ""));
                    tvAuditNum.setText(dataBean.auditCount + "");
                    tvUnAuditNum.setText(dataBean.unAuditCount + "");
                    tvBeforeDiscount.setText(StringUtils.nullToEmpty(dataBean.auditPriceAll + ""));
                    // setFlags replaces the paint's flags, leaving only strike-through and
                    // anti-aliasing on the pre-discount total.
                    tvBeforeDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvAfterDiscount.setText(StringUtils.nullToEmpty(dataBean.auditAccountAll + ""));
                    // Discount is the pre-discount total minus the discounted total. For example,
                    // 1200 and 980.5 give 219.5, which DecimalFormat("0.00") shows as "219.50".
                    if (!TextUtils.isEmpty(dataBean.auditPriceAll + "") && !TextUtils.isEmpty(dataBean.auditAccountAll + "")) {
                        double discount = Double.parseDouble(dataBean.auditPriceAll + "") - Double.parseDouble(dataBean.auditAccountAll + "");
                        DecimalFormat df = new DecimalFormat("0.00");
                        tvDiscount.setText(df.format(discount));
                    }
                    tvUnAuditMoney.setText(StringUtils.nullToEmpty(dataBean.unAuditPriceAll + ""));
                    tvBillTime.setText(StringUtils.nullToEmpty(dataBean.orderTime));
                    tvCreateTime.setText(StringUtils.nullToEmpty(dataBean.auditTime));
                    tv_finish_time.setText(StringUtils.nullToEmpty(dataBean.auditConpleteTime));
                    // The finish-time row is hidden while the audit has no completion time.
                    if (TextUtils.isEmpty(dataBean.auditConpleteTime)) {
                        ll_finish.setVisibility(View.GONE);
                    } else {
                        ll_finish.setVisibility(View.VISIBLE);
                    }
                    // The lists are only stored here. Rows are built from them on the next
                    // expanding tap.
                    auditList = dataBean.auditList;
                    unAuditList = dataBean.unAuditList;

                }
            }

            @Override
            public void onError(Exception ex) {
                // On failure only the spinner stops; the summary keeps its previous values.
                super.onError(ex);
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void afterInit() {
        // Pull-to-refresh reruns the same request as the first load.
        swipe.setOnRefreshListener(this::refreshData);

    }

    /**
     * The spinner is shown by code, so a refresh started this way also shows progress. initView's
     * callbacks hide it again.
     */
    private void refreshData() {
        SwipeRefreshUtil.showRefreshing(swipe);
        initView();
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        SwipeRefreshUtil.setup(swipe);
        playEntranceAnimation();
        // The animation only waits for the next pre-draw, so reading the extras after scheduling
        // it still happens before any request.
        ctfId = getIntent().getStringExtra("ctfId");
        createTime = getIntent().getStringExtra("createTime");

    }

    /**
     * Appends one inflated row per audited project to llItem after whatever it already holds.
     * onViewClicked clears llItem before calling this.
     */
    public final void addAuditItems() {
        if (auditList == null) return;
        for (int i = 0; i < auditList.size(); i++) {
            NewBillingDetailBean.DataBean.AuditListBean auditListBean = auditList.get(i);
            String[] detailValues = new String[detailLabels.length];
            detailValues[0] = StringUtils.nullToEmpty(auditListBean.price + "");
            detailValues[1] = StringUtils.nullToEmpty(auditListBean.turnover + "");
            detailValues[2] = StringUtils.nullToEmpty(auditListBean.discountStr);
            detailValues[3] = StringUtils.nullToEmpty(auditListBean.dptName);
            detailValues[4] = StringUtils.nullToEmpty(auditListBean.docName);
            detailValues[5] = StringUtils.nullToEmpty(auditListBean.ctpNum + "");
            detailValues[6] = StringUtils.nullToEmpty(auditListBean.maktype);
            detailValues[7] = StringUtils.nullToEmpty(auditListBean.empName);
            // The area value gets a square-centimetre unit suffix.
            detailValues[8] = StringUtils.nullToEmpty(auditListBean.mazamt + "") + "c㎡";
            detailValues[9] = StringUtils.nullToEmpty(auditListBean.fnsdate);
            View view = View.inflate(context, R.layout.item_project_detail, null);
            View vBg = view.findViewById(R.id.v_spilt_bg);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vBg.getLayoutParams();
            // The last row gets a dp_12 separator and every earlier row a dp_1 line. For three
            // projects that gives dp_1, dp_1, dp_12.
            if (i == auditList.size() - 1) {
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_12);
            } else {
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_1);
            }
            vBg.setLayoutParams(layoutParams);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivHead = view.findViewById(R.id.iv_head);
            // Only the first row shows the heading icon and title, so the group gets a single
            // heading.
            if (i == 0) {
                ivHead.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                ivHead.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            TextView tvProjectName = view.findViewById(R.id.tv_project_name);
            TextView tvRemark = view.findViewById(R.id.tv_remark);
            LinearLayout flow = (LinearLayout) view.findViewById(R.id.flow);
            tvProjectName.setText(StringUtils.nullToEmpty(auditListBean.zptName));
            // The remark line appears only when ctpRemark is non-empty, prefixed with "备注："
            // ("Remark:").
            if (TextUtils.isEmpty(auditListBean.ctpRemark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + auditListBean.ctpRemark);
            }
            // ObjBean only carries a label (parCNNam) and a value (parVal) into fillFlow.
            List<Triage.DataBean.RowsBean.ObjBean> labelList = new ArrayList<>();
            for (int j = 0; j < detailLabels.length; j++) {
                Triage.DataBean.RowsBean.ObjBean obj = new Triage.DataBean.RowsBean.ObjBean();
                obj.parCNNam = detailLabels[j];
                obj.parVal = detailValues[j];
                labelList.add(obj);
            }
            fillFlow(flow, labelList);
            llItem.addView(view);
        }
    }

    /**
     * Builds rows for projects needing no approval in the same way as addAuditItems, but with a
     * dp_10 final separator and its own icon and title. It runs after addAuditItems, so its
     * first-row heading marks where this group starts below the audited rows.
     */
    public final void addUnAuditItems() {
        if (unAuditList == null) return;
        for (int i = 0; i < unAuditList.size(); i++) {
            NewBillingDetailBean.DataBean.UnAuditListBean auditListBean = unAuditList.get(i);
            String[] detailValues = new String[detailLabels.length];
            detailValues[0] = StringUtils.nullToEmpty(auditListBean.price + "");
            detailValues[1] = StringUtils.nullToEmpty(auditListBean.turnover + "");
            detailValues[2] = StringUtils.nullToEmpty(auditListBean.discountStr + "");
            detailValues[3] = StringUtils.nullToEmpty(auditListBean.dptName);
            detailValues[4] = StringUtils.nullToEmpty(auditListBean.docName);
            detailValues[5] = StringUtils.nullToEmpty(auditListBean.ctpNum + "");
            detailValues[6] = StringUtils.nullToEmpty(auditListBean.maktype);
            detailValues[7] = StringUtils.nullToEmpty(auditListBean.empName);
            detailValues[8] = StringUtils.nullToEmpty(auditListBean.mazamt + "") + "c㎡";
            detailValues[9] = StringUtils.nullToEmpty(auditListBean.fnsdate);
            View view = View.inflate(context, R.layout.item_project_detail, null);
            ImageView ivHead = view.findViewById(R.id.iv_head);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvProjectName = view.findViewById(R.id.tv_project_name);
            TextView tvRemark = view.findViewById(R.id.tv_remark);
            LinearLayout llFlow = (LinearLayout) view.findViewById(R.id.flow);
            View vBg = view.findViewById(R.id.v_spilt_bg);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vBg.getLayoutParams();
            if (i == unAuditList.size() - 1) {
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_10);
            } else {
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_1);
            }
            vBg.setLayoutParams(layoutParams);
            tvProjectName.setText(StringUtils.nullToEmpty(auditListBean.zptName));
            // The icon and title are set on every row, though only the first row's are visible.
            ivHead.setImageResource(R.mipmap.icon_un_audit);
            tvTitle.setText("无需审批项");
            if (i == 0) {
                ivHead.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                ivHead.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(auditListBean.ctpRemark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + StringUtils.nullToEmpty(auditListBean.ctpRemark));
            }
            List<Triage.DataBean.RowsBean.ObjBean> labelList = new ArrayList<>();
            for (int j = 0; j < detailLabels.length; j++) {
                Triage.DataBean.RowsBean.ObjBean obj = new Triage.DataBean.RowsBean.ObjBean();
                obj.parCNNam = detailLabels[j];
                obj.parVal = detailValues[j];
                labelList.add(obj);
            }
            fillFlow(llFlow, labelList);
            llItem.addView(view);
        }
    }

    /**
     * Lays the pairs out in rows of lineCount equal-width cells. Each row is added to flow when it
     * is created, and later cells join the row already attached. On a phone, ten pairs start rows
     * at i=0, 2, 4, 6 and 8, giving five rows of two.
     */
    private void fillFlow(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> data) {
        flow.removeAllViews();
        // Rows hold three cells on a tablet and two otherwise.
        int lineCount = (DisplayUtils2.isTablet()) ? 3 : 2;
        LinearLayout linearLayout = null;
        for (int i = 0; i < data.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean obj = data.get(i);
            if (i == 0 || i % lineCount == 0) {
                linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View view = View.inflate(context, R.layout.item_flow_singletext, null);
            // Width 0 with weight 1 makes the cells in a row split its width evenly.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(layoutParams);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTitle.setText(obj.parCNNam);
            tvContent.setText(StringUtils.nullToEmpty(obj.parVal));
            // Colours go by position: the first two values (original price and deal amount) are
            // main blue, the discount is yellow and the rest grey. They follow detailLabels'
            // order.
            if (i == 0 || i == 1) {
                tvContent.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            } else if (i == 2) {
                tvContent.setTextColor(context.getResources().getColor(R.color.colorYellow));
            } else {
                tvContent.setTextColor(Color.parseColor("#959595"));
            }
            linearLayout.addView(view);

            // pad the incomplete last row so its items keep the same width
            if (i == data.size() - 1 && data.size() % lineCount != 0 && DisplayUtils2.isTablet()) {
                // The spacer reuses the cell's LayoutParams, so it also takes weight 1. On a
                // tablet with ten pairs, the last row starts at i=9 and 10 % 3 = 1, so one spacer
                // follows the tenth cell.
                View inflate = new View(context);
                inflate.setLayoutParams(layoutParams);
                linearLayout.addView(inflate);
            }

            // Same test as the row creation above, so each row is added to flow exactly once.
            if (i == 0 || i % lineCount == 0) {
                flow.addView(linearLayout);
            }
        }
    }

    /**
     * Waits for the first pre-draw so that llContent has a measured height. The listener removes
     * itself at once, so the animation runs a single time.
     */
    public final void playEntranceAnimation() {
        llContent.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                llContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                // The value is llContent's own height, so the slide starts one
                                // full content height above its place.
                                final int statusBarSize = llContent.getHeight();

                                ObjectAnimator animator = ObjectAnimator.ofFloat(
                                        llContent,
                                        "translationY",
                                        -statusBarSize, 0);
                                // Opacity dips to half and back while the slide runs, both over
                                // one second with deceleration.
                                ObjectAnimator animator1 = ObjectAnimator.ofFloat(
                                        llContent,
                                        "alpha",
                                        1, .5f, 1);

                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(animator, animator1);
                                animatorSet.setDuration(1000);
                                animatorSet.setInterpolator(new DecelerateInterpolator());
                                animatorSet.start();
                                // Returning false cancels this drawing pass, so no frame shows
                                // llContent at rest before the animation starts.
                                return false;
                            }
                        });
    }

    @OnClick({R.id.iv_back, R.id.ll_project_list})
    public void onViewClicked(View view) {
        // Both ids are wired by the binder's listeners. Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_project_list:
                // llItem is cleared on every tap, so collapsing leaves it empty and expanding
                // rebuilds it without duplicates.
                llItem.removeAllViews();
                // First tap: expanded is false, so the arrow turns down, rows are added and
                // expanded becomes true. Second tap: the arrow turns up, llItem stays empty and
                // expanded is false again. Without a response the lists are null, so expanding
                // adds nothing but still flips the state.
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

}
