/*
 * Shows one audit request, lets the user approve or reject it with a written reason, and posts the
 * decision to the server. `initIntentData` copies ids and display text from the Intent. When a
 * source JSON is present, it also renders key/value cards into `container` through one of the
 * `render*Flow` methods and `renderFlowItems`. `initView` branches on `auditType`: for two types
 * it fetches discount details and builds product rows, otherwise it fills the header from the
 * Intent fields. The status then decides the header colour and whether the pass/refuse bar shows.
 * `submitAudit` reads `auditType`, `hId`, `ctfId`, `pduIds` and `auditProduct`, and finishes with
 * result 2 on success.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewAuditDetailBean.DataBean.PdtListBean;
import com.drarotec.hmapp.refactor.bean.NewAuditDetailBean.DataBean.PdtListBean.ZptListBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlowItemParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditChangeProjectRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditDepositRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditDetailProduct;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditDownExportRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditProjectRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditSeaReceiveRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPrescriptionBillingRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSceneChangeRes;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiResultHandler;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.MoneyUtils;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class HmcAuditDetailActivity extends BaseActivity {


    public static final Logger LOG = LoggerFactory.getLogger(HmcAuditDetailActivity.class);

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_audit_person)
    TextView tvAuditPerson;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lly)
    LinearLayout lly;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    public int pageIndex = 1;
    public String customerName;
    public String customerCode;
    public String customerSex;
    public String customerId;
    public String applyEmployeeName;
    public String createTime;
    public String appRemark;
    public String reviewTime;
    public String status; // NEW、PFM 待审核    CFM 已同意   NO 已拒绝   CAN 已取消
    /**
     * Starts as the Intent's `bai_type`, or 0 when absent. The fetched detail's type may overwrite
     * it. It selects the `initView` branch, the card renderer, the click behaviour of the info
     * area, the submit URL and which key fields are sent.
     */
    public int auditType;
    /**
     * Stays null until `loadProductList` sees a non-empty product list. It is always sent as
     * `pduList`, and it is also sent as `keyValues` on the oldest submit path.
     */
    public List<String> pduIds = null;
    /**
     * This id is the query key for the detail fetch, `bai_auditNumber` on newer services, and the
     * id handed to the billing screen.
     */
    public String ctfId;
    /**
     * This id is sent as the only element of `keyValues` for the types listed in `submitAudit`.
     */
    public String hId;
    public String ctf_code_id;
    /**
     * Set only after a successful detail load. `submitAudit` checks it for null before reading
     * `aduHIds` and `h_OrganizeId`.
     */
    public HmcAuditDetailProduct auditProduct = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_detail;
    }


    /**
     * Types 1 and 101 load their data from the server by `ctfId`, and every other type uses the
     * values copied from the Intent. Both paths set the same header views and status styling.
     */
    @Override
    public void initView() {
        if (auditType == 1 || auditType == 101) {
            Map<String, Object> map = new HashMap<>();
            map.put("ctfId", ctfId);
            HttpRequest3.with(context).url("/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/GetAppDiscountAuditDetailByCtfId")
                    .params(map)
                    .get()
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            Gson gson = new Gson();
                            // The `TypeToken` keeps the generic argument, so Gson builds a typed
                            // `HmcAuditDetailProduct` for `data` instead of a generic map.
                            HmcNewBaseRes<HmcAuditDetailProduct> res = gson.fromJson(result, new TypeToken<HmcNewBaseRes<HmcAuditDetailProduct>>() {
                            }.getType());
                            // If the response can't be parsed or has no `data`, nothing is shown
                            // and no message appears.
                            if (res != null && res.data != null) {
                                // `parseInt` throws on a null or non-numeric type. The exception
                                // is only printed, and `auditType` keeps its Intent value.
                                try {
                                    auditType = Integer.parseInt(res.data.type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                auditProduct = res.data;
                                // Only the exact text `男` switches to the male avatar; any other
                                // value keeps the layout's default image. The Intent path below
                                // also accepts `M`.
                                if (TextUtils.equals(auditProduct.ctmSex, "男")) {
                                    ivUserHead.setImageResource(R.mipmap.head_male);
                                }
                                tvAuditPerson.setText(StringUtils.nonNull(auditProduct.applyEmpName));
                                tvReason.setText(StringUtils.nonNull(auditProduct.applyRemark));
                                tvTime.setText(StringUtils.nonNull(auditProduct.auditConpleteTime));
                                tvName.setText(StringUtils.nonNull(auditProduct.ctmName));
                                tvCard.setText(StringUtils.nonNull(auditProduct.ctmCode));
                                tvCreateTime.setText(StringUtils.nonNull(auditProduct.createTime));
                                tvOriginalPrice.setText(MoneyUtils.formatTwoDecimals("" + auditProduct.originalTotalPrice));
                                tvDiscountPrice.setText(MoneyUtils.formatTwoDecimals("" + auditProduct.currentTotalPrice));
                                // The bar is hidden first and shown again only for the pending
                                // codes, so the pass and refuse buttons are never visible on a
                                // decided request. Unlike the Intent path, there is no `CAN` case
                                // here, so any other status keeps the layout's default header.
                                llBottom.setVisibility(View.GONE);
                                if ("NEW".equals(auditProduct.status) || "PFM".equals(auditProduct.status)) {
                                    tvStatus.setText("待审核");
                                    lly.setBackgroundColor(context.getResources().getColor(R.color.colorBlueGreen));
                                    vBg.setBackgroundColor(context.getResources().getColor(R.color.colorBlueGreen));
                                    llBottom.setVisibility(View.VISIBLE);
                                } else if ("CFM".equals(auditProduct.status)) {
                                    tvStatus.setText("已同意");
                                    ivStatus.setImageResource(R.mipmap.agree);
                                    lly.setBackgroundColor(context.getResources().getColor(R.color.colorMainBlue));
                                    vBg.setBackgroundColor(context.getResources().getColor(R.color.colorMainBlue));
                                } else if ("NO".equals(auditProduct.status)) {
                                    tvStatus.setText("已拒绝");
                                    ivStatus.setImageResource(R.mipmap.refund);
                                    lly.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
                                    vBg.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
                                }
                                List<PdtListBean> productBeanList = auditProduct.pdtList;
                                if (productBeanList != null) {
                                    productBeanList.size();
                                }
                                // This builds the product rows and also fills `pduIds`, which
                                // `submitAudit` later sends.
                                loadProductList(productBeanList);
                            }
                        }
                    });


        } else {
            // Both the text `男` and the code `M` select the male avatar on this path.
            if (TextUtils.equals(customerSex, "男") || TextUtils.equals(customerSex, "M")) {
                ivUserHead.setImageResource(R.mipmap.head_male);
            }
            tvAuditPerson.setText(StringUtils.nonNull(applyEmployeeName));
            tvReason.setText(StringUtils.nonNull(appRemark));
            tvTime.setText(StringUtils.nonNull(reviewTime));
            tvName.setText(StringUtils.nonNull(customerName));
            tvCard.setText(StringUtils.nonNull(customerCode));
            tvCreateTime.setText(StringUtils.nonNull(createTime));
            llBottom.setVisibility(View.GONE);
            // The mapping matches the server path and adds `CAN` in yellow. An unknown or null
            // status leaves the layout's default colours and text.
            if ("NEW".equals(status) || "PFM".equals(status)) {
                tvStatus.setText("待审核");
                lly.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlueGreen));
                vBg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlueGreen));
                llBottom.setVisibility(View.VISIBLE);
            } else if ("CFM".equals(status)) {
                tvStatus.setText("已同意");
                ivStatus.setImageResource(R.mipmap.agree);
                lly.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMainBlue));
                vBg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMainBlue));
            } else if ("NO".equals(status)) {
                tvStatus.setText("已拒绝");
                ivStatus.setImageResource(R.mipmap.refund);
                lly.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
                vBg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
            } else if ("CAN".equals(status)) {
                tvStatus.setText("已取消");
                ivStatus.setImageResource(R.mipmap.refund);
                lly.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
                vBg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
            }
        }


    }

    /**
     * Flattens products and their items into one row per item, appended to `container`. For
     * example, product A with three items and product B with one give four rows. A's first row
     * carries the group name, its middle row has no header, and its last shows the closing line.
     * B's single item has `j == 0`, so it takes the header branch and the normal line. `pduIds`
     * collects the four `pduId`s in row order.
     */
    private void loadProductList(List<PdtListBean> productBeanList) {
        List<View> views = new ArrayList<>();
        // Returning here happens before `pduIds` is created, so for a null or empty list it stays
        // null.
        if (productBeanList == null || productBeanList.size() == 0) return;
        pduIds = new ArrayList<>();
        for (int i = 0; i < productBeanList.size(); i++) {
            PdtListBean productBean = productBeanList.get(i);
            List<ZptListBean> zptList = productBean.zptList;
            // A product with no items contributes nothing, not even its group header.
            if (zptList == null || zptList.size() <= 0) continue;
            for (int j = 0; j < zptList.size(); j++) {
                pduIds.add(zptList.get(j).pduId);
                if (j == 0) {
                    addProductRow(zptList.get(j), productBean, false);
                } else if (j == zptList.size() - 1) {
                    addProductRow(zptList.get(j), null, true);
                } else {
                    addProductRow(zptList.get(j), null, false);
                }
            }
        }

    }

    /**
     * Inflates one item row and binds it through `ViewHolder`. A non-null `productBean` marks the
     * first item of a group and shows that group's name. `last` swaps which divider line is
     * visible.
     */
    private void addProductRow(ZptListBean productItem, PdtListBean productBean, boolean last) {
        View view = View.inflate(context, R.layout.item_audit_pro, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ll_order_remark.setVisibility(View.VISIBLE);
        if (last) {
            viewHolder.vLine2.setVisibility(View.VISIBLE);
            viewHolder.vLine1.setVisibility(View.GONE);
        } else {
            viewHolder.vLine2.setVisibility(View.GONE);
            viewHolder.vLine1.setVisibility(View.VISIBLE);
        }

        if (productBean != null) {
            viewHolder.rlyGroup.setVisibility(View.VISIBLE);
            viewHolder.tvGroupRemark.setVisibility(View.GONE);
            viewHolder.tvGroupName.setText(StringUtils.nonNull(productBean.pdtName));
        } else {
            viewHolder.rlyGroup.setVisibility(View.GONE);
            if (TextUtils.isEmpty(productItem.ctpRemark)) {
                viewHolder.tvGroupRemark.setVisibility(View.GONE);
            } else {
                viewHolder.tvGroupRemark.setVisibility(View.VISIBLE);
                viewHolder.tvGroupRemark.setText(productItem.ctpRemark);
            }
        }
        viewHolder.tvTitle.setText(StringUtils.nonNull(productItem.zptName));

        // Whatever the first check set, the block after it leaves `tvRemark` visible. An empty
        // remark shows only the label.
        if (TextUtils.isEmpty(productItem.ctpRemark)) {
            viewHolder.tvRemark.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(productItem.ctpRemark)) {
            viewHolder.tvRemark.setVisibility(View.VISIBLE);
            viewHolder.tvRemark.setText("备注：");

        } else {
            viewHolder.tvRemark.setVisibility(View.VISIBLE);
            viewHolder.tvRemark.setText("备注：" + productItem.ctpRemark);
        }
        // Price and turnover are shown as their raw string form, without the money formatter used
        // elsewhere.
        viewHolder.tvOriPrice.setText(productItem.price + "");
        viewHolder.tvDeal.setText(productItem.turnover + "");
        // The discount is stored as a fraction and multiplied by 100 before formatting. For
        // example, 0.5 becomes the string `50.0`, which is passed to the formatter and given a `%`
        // suffix.
        viewHolder.tvDiscount.setText(StringUtils.nonNull(MoneyUtils.formatTwoDecimals(productItem.discount * 100 + "") + "%"));
        viewHolder.tvDepart.setText(StringUtils.nonNull(productItem.dptName));
        viewHolder.tvDoc.setText(StringUtils.nonNull(productItem.docName));
        viewHolder.tvTimes.setText("" + productItem.ctpNum);
        viewHolder.tvMaketype.setText(StringUtils.nonNull(productItem.maktype));
        viewHolder.tvConsultName.setText(StringUtils.nonNull(productItem.empName));
        viewHolder.tvArea.setText(productItem.mazamt + "c㎡");
        viewHolder.tvDeadline.setText(StringUtils.nonNull(productItem.fnsdate));
        viewHolder.tvZptOrder.setText(StringUtils.nonNull(productItem.zptOrder));
        viewHolder.tvProjectRemark.setText(StringUtils.nonNull(productItem.ctpProRemark));
        // Every row's button opens the same billing screen with the activity-level `ctfId`, not an
        // id taken from the row.
        viewHolder.tvKd.setOnClickListener(v -> {
            openBillingDetail(v);
        });
        container.addView(view);
    }

    /**
     * This is a non-static inner class, so it is bound by its own view binder, which requires
     * every listed view in the row layout.
     */
    public class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_ori_price)
        TextView tvOriPrice;
        @BindView(R.id.tv_deal)
        TextView tvDeal;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_depart)
        TextView tvDepart;
        @BindView(R.id.tv_doc)
        TextView tvDoc;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.tv_maketype)
        TextView tvMaketype;
        @BindView(R.id.tv_consult_name)
        TextView tvConsultName;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_deadline)
        TextView tvDeadline;
        @BindView(R.id.tv_kd)
        TextView tvKd;
        @BindView(R.id.rly_group)
        RelativeLayout rlyGroup;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_zpt_order)
        TextView tvZptOrder;
        @BindView(R.id.tv_group_remark)
        TextView tvGroupRemark;
        @BindView(R.id.tv_project_remark)
        TextView tvProjectRemark;
        @BindView(R.id.v_line1)
        View vLine1;
        @BindView(R.id.v_line2)
        View vLine2;
        @BindView(R.id.ll_order_remark)
        LinearLayout ll_order_remark;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Missing string extras become null and a missing `bai_type` becomes 0. A non-empty
     * `bai_sourceJson` means the request's contents arrive inline. In that case one renderer is
     * picked by `auditType`, and types without a renderer add nothing.
     */
    @Override
    public void initIntentData() {
        ctfId = getIntent().getStringExtra("ctfId");
        hId = getIntent().getStringExtra("hId");
        String bai_sourceJson = getIntent().getStringExtra("bai_sourceJson");
        auditType = getIntent().getIntExtra("bai_type", 0);
        customerName = getIntent().getStringExtra("ctmName");
        customerCode = getIntent().getStringExtra("ctmCode");
        customerId = getIntent().getStringExtra("ctmId");
        customerSex = getIntent().getStringExtra("ctmSex");
        applyEmployeeName = getIntent().getStringExtra("applyEmpName");
        createTime = getIntent().getStringExtra("createTime");
        appRemark = getIntent().getStringExtra("bai_appRemark");
        reviewTime = getIntent().getStringExtra("bai_reviewTime");
        status = getIntent().getStringExtra("status");
        ctf_code_id = getIntent().getStringExtra("ctf_code_id");
        if (!TextUtils.isEmpty(bai_sourceJson)) {
            // `INVISIBLE` rather than `GONE` keeps the price row's space in the layout while
            // hiding its values.
            llPrice.setVisibility(View.INVISIBLE);
            if (auditType == 2) {
                renderProjectFlow(bai_sourceJson);
            } else if (auditType == 3) {
                renderDepositFlow(bai_sourceJson);
            } else if (auditType == 10) {
                renderChangeProjectFlow(bai_sourceJson);
            } else if (auditType == 103) {
                renderDownExportFlow(bai_sourceJson);
            } else if (auditType == 102) {
                renderPrescriptionFlow(bai_sourceJson);
            } else if (auditType == 104) {
                renderSeaReceiveFlow(bai_sourceJson);
            } else if (auditType == 105) {
                renderSceneChangeFlow(bai_sourceJson);
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_refund, R.id.tv_pass, R.id.ll_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Refuse opens the dialog in mode 0 and pass opens it in mode 1. The mode later
            // becomes `ispass` false or true.
            case R.id.tv_refund:
                showAuditDialog(0);
                break;
            case R.id.tv_pass:
                showAuditDialog(1);
                break;
            case R.id.ll_info:
                // Only type 1 opens the customer detail screen; taps for other types are ignored.
                // Because `initView` may replace `auditType` with the server's type, the check
                // uses the latest value.
                if (auditType == 1) {
                    Intent intent = new Intent(context, HmcJumpDetailActivity.class);
                    intent.putExtra("primary_key", ctf_code_id);
                    intent.putExtra("ctmId", customerId);
                    intent.putExtra("type", 1);
                    intent.putExtra("isView", "isView");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds the reason dialog. Mode 0 is reject and any other value is approve. The stored
     * reasons are read once here to decide whether to show the tag area. Saving re-reads them so
     * that several saves in one dialog accumulate.
     */
    private void showAuditDialog(final int type) {
        String REFUSE_REASON = SpUtils.getString(context, "REFUSE_REASON");
        View dialogView = View.inflate(context, R.layout.dialog_refuse, null);
        TextView tvSave = dialogView.findViewById(R.id.tv_save);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure);
        TextView tvTile = dialogView.findViewById(R.id.tv_title);
        FlowLayout flowLayout = dialogView.findViewById(R.id.flow);
        EditText editText = dialogView.findViewById(R.id.et);

        tvSave.setText("保存原因");
        if (type == 0) {
            tvTile.setText("请填写拒绝原因");
            tvSure.setText("确定拒绝");
            editText.setHint("请输入拒绝理由");
        } else {
            tvTile.setText("请填写同意原因");
            tvSure.setText("确定通过");
            editText.setHint("请输入通过理由");
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.show();
        // The window background is set after `show`, to transparent, so that only the dialog
        // layout's own drawn background is visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // One stored list of reasons is offered in both approve and reject mode.
        if (TextUtils.isEmpty(REFUSE_REASON)) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            showRefuseReasonTags(REFUSE_REASON, flowLayout, editText);
        }

        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        // Saving appends the typed reason and refreshes the tags, but leaves the dialog open.
        dialogView.findViewById(R.id.tv_save).setOnClickListener(v -> {
            saveRefuseReason(editText, REFUSE_REASON, flowLayout, type, v);
        });
        // Confirm submits and closes the dialog. If the text is empty it only shows a toast and
        // the dialog stays open.
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            confirmAuditDialog(editText, type, dialog, v);
        });
    }

    public final void saveRefuseReason(EditText editText, String REFUSE_REASON, FlowLayout flowLayout, int type, View v) {
        String s = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            // The value is re-read from preferences, not taken from the parameter, so repeated
            // saves in one open dialog build on each other. `nonNull` covers the first save, when
            // nothing is stored yet.
            SpUtils.putString(context, "REFUSE_REASON", StringUtils.nonNull(SpUtils.getString(context, "REFUSE_REASON")) + s + "@lianjie");
            flowLayout.setVisibility(View.VISIBLE);
            showRefuseReasonTags(SpUtils.getString(context, "REFUSE_REASON"), flowLayout, editText);
            ToastUtils.show("保存成功");
        } else {
            if (type == 0) {
                ToastUtils.show("请输入拒绝理由");
            } else {
                ToastUtils.show("请输入通过理由");
            }
        }
    }

    /**
     * Mode 0 submits with `ispass` false and any other mode with `ispass` true. The trimmed text
     * is sent as the reason.
     */
    private void confirmAuditDialog(EditText editText, int type, Dialog dialog, View v) {
        String s = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            if (type == 0) {
                submitAudit(false, s);
            } else {
                submitAudit(true, s);
            }
            // The dialog closes as soon as the request starts, before the server's answer is
            // known. The outcome appears only as a toast.
            dialog.dismiss();
        } else {
            if (type == 0) {
                ToastUtils.show("请输入拒绝理由");
            } else {
                ToastUtils.show("请输入通过理由");
            }
        }
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Rebuilds the tag area from the stored string, newest reason first. It then makes each tag
     * copy its text into the input box.
     */
    private void showRefuseReasonTags(String REFUSE_REASON, FlowLayout flowLayout, EditText editText) {
        flowLayout.removeAllViews(); //先清空操作容器
        // `split` drops trailing empty strings, so the separator at the end does not create a
        // blank tag. For example, five stored reasons `a` to `e` give `e`, `d`, `c`, `b`, and the
        // loop stops before `a`.
        String[] refuses = REFUSE_REASON.split("@lianjie");
        int count = 0;
        // 最多显示最近保存的 4 条原因
        for (int i = refuses.length - 1; i >= 0; i--) {
            count = count + 1;
            addTagTextView(flowLayout, refuses[i]);
            if (count == 4) {
                break;
            }
        }
        // Every child is cast to `TextView`. This holds only because the container was emptied
        // above and `addTagTextView` is its only source of children.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView tv = (TextView) flowLayout.getChildAt(i);
            tv.setOnClickListener(v -> {
                fillRefuseReasonText(editText, tv, v);
            });
        }
    }

    /**
     * Tapping a tag replaces the whole input text instead of appending to it.
     */
    private static void fillRefuseReasonText(EditText editText, TextView tv, View v) {
        editText.setText(tv.getText().toString());
    }

    /**
     * Each tag gets explicit colour, size, padding and background, so it does not depend on
     * inherited text styling.
     */
    private void addTagTextView(FlowLayout flowLayout, String refuses) {
        final TextView tv = new TextView(App.getAppContext());
        tv.setTextColor(Color.parseColor("#2d354c"));//设置颜色
        tv.setTextSize(12);//设置字体大小
        tv.setBackgroundResource(R.drawable.shape_et);
        int padding = (int) context.getResources().getDimension(R.dimen.dp_5);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        // Single-line text with an end ellipsis keeps a long reason from wrapping inside its tag.
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(refuses);
        flowLayout.addView(tv);
    }

    private void openBillingDetail(View v) {
        Intent intent = new Intent(this, HmcBillingDetailActivity.class);
        intent.putExtra("ctfId", ctfId);
        startActivity(intent);
    }

    /**
     * Builds a JSON body and posts it. Type 104 goes to the customer-pool endpoint and every other
     * type goes to the cashier endpoint. For example, type 3 sends `keyValues` holding only `hId`,
     * together with `pduList`, `bai_type`, `ispass` and `contents`.
     */
    public final void submitAudit(boolean ispass, String contents) {
        Map<String, Object> map = new HashMap<>();
        String url = "/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/AuditInformationSubmit";
        if (auditType == 104) {
            url = "/HmcCloud.Customer.Api/CustomerOpenPool/AuditInformationSubmit";
        }
        // Types 1 and 101 are not in this list, so they go to the service-version check instead.
        // On services at or above 4010000 they send `ctfId` plus the loaded `aduHIds`; below it
        // they send `pduIds` as `keyValues`.
        if (auditType == 2 || auditType == 3 || auditType == 10 || auditType == 102 || auditType == 104 || auditType == 105 || auditType == 103) {
            List<String> keyValues = new ArrayList<>();
            keyValues.add(hId);
            map.put("keyValues", keyValues);
        } else if (ServiceVersionUtils.isServiceVersionAtLeast(context, 4010000)) {
            map.put("bai_auditNumber", ctfId);
            if (auditProduct != null && auditProduct.aduHIds != null) {
                map.put("keyValues", auditProduct.aduHIds);
            }
        } else {
            map.put("keyValues", pduIds);
        }

        // This is sent on every path, including the inline-JSON types, for which no product rows
        // were loaded and the value stays null.
        map.put("pduList", pduIds);
        if (auditProduct != null) {
            map.put("orgId", auditProduct.h_OrganizeId);
        }
        map.put("bai_type", auditType);
        map.put("ispass", ispass);
        map.put("contents", contents);
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        HttpRequest3.with(context).url(url).post().executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // A raw `HmcNewBaseRes` leaves `data` as whatever Gson makes of the JSON. Only a
                // JSON `true` becomes a `Boolean` and counts as success.
                HmcNewBaseRes res = gson.fromJson(result, HmcNewBaseRes.class);
                if (res == null) {
                    ToastUtils.show("审核操作失败");
                } else {
                    // A status code other than `Success` shows no message and leaves the screen
                    // open.
                    if (res.statusCode.equals("Success")) {
                        if (res.data != null && res.data instanceof Boolean && (Boolean) res.data) {
                            ToastUtils.show("审核操作成功");
                            // Result code 2 tells the calling screen that an audit decision was
                            // recorded.
                            setResult(2);
                            finish();
                        } else {
                            ToastUtils.show("审核失败");
                        }
                    }
                }

            }
        }, toJson);
    }

    /**
     * 处方解析
     */
    public final void renderPrescriptionFlow(String jsonString) {
        // Renders one card per prescription line. A null or empty list leaves `container` empty.
        List<HmcPrescriptionBillingRes> result = null;

        Gson gson = new Gson();
        result = gson.fromJson(jsonString, new TypeToken<List<HmcPrescriptionBillingRes>>() {
        }.getType());
        // The container is cleared before parsing results are checked, so a failed parse still
        // removes anything shown before.
        container.removeAllViews();
        if (result != null && result.size() > 0) {
            List<Triage.DataBean.RowsBean.ObjBean> lstRow = null;
            LinearLayout ll = null;
            for (int i = 0; i < result.size(); i++) {
                LinearLayout root = (LinearLayout) View.inflate(context, R.layout.item_audit_flow, null);
                ll = root.findViewById(R.id.flow);
                final HmcPrescriptionBillingRes bean = result.get(i);
                // The discount fraction is scaled to a percentage before formatting. For example,
                // 0.5 becomes `50.0` and is shown with a `%` suffix.
                double doubleValue = bean.cpy_disaccount * 100;
                // The `LinkedHashMap` keeps insertion order, which becomes the display order. The
                // keys matter only for uniqueness, and a repeated key would replace an earlier
                // row.
                Map<String, HmcFlowItemParams> flows = new LinkedHashMap<>();
                flows.put("file", new HmcFlowItemParams("药品名称", bean.zpt_name));
                flows.put("count", new HmcFlowItemParams("数量", bean.ctp_selnum + ""));
                flows.put("module", new HmcFlowItemParams("原金额", MoneyUtils.formatTwoDecimals("" + bean.cpy_unitamt)));
                flows.put("apply", new HmcFlowItemParams("折扣", MoneyUtils.formatTwoDecimals("" + doubleValue) + "%", ContextCompat.getColor(context, R.color.colorYellow)));
                flows.put("date", new HmcFlowItemParams("折后金额", MoneyUtils.formatTwoDecimals("" + bean.cpy_account), ContextCompat.getColor(context, R.color.colorGreen)));
                flows.put("error", new HmcFlowItemParams("备注(用法)", bean.ctp_prescriptionRemark));
                lstRow = new ArrayList<>();
                // Each title/value/colour entry is copied into the row bean that `renderFlowItems`
                // expects. A colour of 0 means the layout's default text colour.
                for (Map.Entry<String, HmcFlowItemParams> entry : flows.entrySet()) {
                    Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                    objBean.parCNNam = entry.getValue().getTitle();
                    objBean.parVal = entry.getValue().getValue();
                    objBean.color = entry.getValue().getColor();
                    lstRow.add(objBean);
                }
                renderFlowItems(ll, lstRow);
                container.addView(root);
            }
        }
    }

    /**
     * 定金
     */
    public final void renderDepositFlow(String jsonString) {
        // Renders a single refund card, with the adviser text built from either an employee list
        // or a plain name.
        HmcAuditDepositRes result = JsonUtils.fromJson(jsonString, HmcAuditDepositRes.class);

        container.removeAllViews();
        if (result != null) {
            LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.item_audit_flow, null);
            LinearLayout messageContainer = ll.findViewById(R.id.flow);
            String empName = "";
            try {
                // A `[` in the field marks a JSON array of employees with commission shares; any
                // other non-empty or empty value falls back to `ctmcallEmpName`.
                if (!TextUtils.isEmpty(result.ctmcallEmpId) && result.ctmcallEmpId.contains("[")) {
                    Gson gson = new Gson();
                    List<HmcAuditDepositRes.EmployeeBean> employees = gson.fromJson(result.ctmcallEmpId, new TypeToken<List<HmcAuditDepositRes.EmployeeBean>>() {
                    }.getType());
                    if (employees != null && employees.size() > 0) {
                        for (int i = 0; i < employees.size(); i++) {
                            HmcAuditDepositRes.EmployeeBean bean = employees.get(i);
                            try {
                                // The commission is a fraction concatenated as a double. For
                                // example, two entries with 0.5 give `A50.0%，B50.0%`. An entry
                                // whose commission doesn't parse is skipped.
                                double ctp_commission = Double.parseDouble(bean.ctp_commission) * 100;
                                empName += (bean.emp_name + ctp_commission + "%");
                                if (i != employees.size() - 1) {
                                    empName += "，";
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                } else {
                    // The outer catch means a malformed employee array leaves whatever text was
                    // built so far, possibly empty, shown through `nonNull`.
                    empName = result.ctmcallEmpName;
                }
            } catch (Exception e) {

            }
            Map<String, HmcFlowItemParams> flows = new LinkedHashMap<>();
            flows.put("date", new HmcFlowItemParams("营业日期", StringUtils.formatDate(result.refundDate)));
            flows.put("payMethod", new HmcFlowItemParams("付款方式", result.refundTypeName));
            flows.put("adviser", new HmcFlowItemParams("顾问", StringUtils.nonNull(empName), ContextCompat.getColor(context, R.color.colorYellow)));
            flows.put("dept", new HmcFlowItemParams("科室", result.deptName));
            flows.put("amount", new HmcFlowItemParams("退款金额", MoneyUtils.formatTwoDecimals("" + result.refundAmt), ContextCompat.getColor(context, R.color.colorMainBlue)));
            flows.put("remark", new HmcFlowItemParams("说明", result.refundRemark));
            List<Triage.DataBean.RowsBean.ObjBean> lstRow = new ArrayList<>();
            for (Map.Entry<String, HmcFlowItemParams> entry : flows.entrySet()) {
                Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                objBean.parCNNam = entry.getValue().getTitle();
                objBean.parVal = entry.getValue().getValue();
                objBean.color = entry.getValue().getColor();
                lstRow.add(objBean);
            }
            renderFlowItems(messageContainer, lstRow);
            container.addView(ll);
        }
    }

    /**
     * 项目
     */
    public final void renderProjectFlow(String jsonString) {
        // Renders one refund card per project line. A null result adds nothing, and an empty list
        // also produces no cards.
        List<HmcAuditProjectRes> result = null;

        Gson gson = new Gson();
        result = gson.fromJson(jsonString, new TypeToken<List<HmcAuditProjectRes>>() {
        }.getType());
        // Clearing before the loop means each call replaces the cards from any earlier render.
        container.removeAllViews();
        if (result != null) {
            List<Triage.DataBean.RowsBean.ObjBean> lstRow = null;
            LinearLayout ll = null;
            for (int i = 0; i < result.size(); i++) {
                LinearLayout root = (LinearLayout) View.inflate(context, R.layout.item_audit_flow, null);
                ll = root.findViewById(R.id.flow);
                final HmcAuditProjectRes bean = result.get(i);
                Map<String, HmcFlowItemParams> flows = new LinkedHashMap<>();
                flows.put("date", new HmcFlowItemParams("营业日期", StringUtils.formatDate(bean.currentDate)));
                flows.put("payMethod", new HmcFlowItemParams("付款方式", bean.refundType));
                flows.put("adviser", new HmcFlowItemParams("顾问", bean.advEmpName, ContextCompat.getColor(context, R.color.colorYellow)));
                flows.put("dept", new HmcFlowItemParams("科室", bean.deptName));
                flows.put("saleNo", new HmcFlowItemParams("消费单号", bean.refundCpyId));
                flows.put("project", new HmcFlowItemParams("项目", bean.pduName, ContextCompat.getColor(context, R.color.colorMainBlue)));
                flows.put("amount", new HmcFlowItemParams("退款金额", MoneyUtils.formatTwoDecimals("" + bean.refundAmt), ContextCompat.getColor(context, R.color.colorMainBlue)));
                flows.put("number", new HmcFlowItemParams("退款次数", MoneyUtils.formatTwoDecimals("" + bean.refundNum)));
                flows.put("remark", new HmcFlowItemParams("说明", bean.refundRemark));
                lstRow = new ArrayList<>();
                for (Map.Entry<String, HmcFlowItemParams> entry : flows.entrySet()) {
                    Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                    objBean.parCNNam = entry.getValue().getTitle();
                    objBean.parVal = entry.getValue().getValue();
                    objBean.color = entry.getValue().getColor();
                    lstRow.add(objBean);
                }
                renderFlowItems(ll, lstRow);
                container.addView(root);
            }
        }
    }

    /**
     * 换购
     */
    public final void renderChangeProjectFlow(String jsonString) {
        // Renders a single card for a project exchange. Counts are shown raw and the two amounts
        // go through the money formatter.
        HmcAuditChangeProjectRes result = JsonUtils.fromJson(jsonString, HmcAuditChangeProjectRes.class);
        container.removeAllViews();
        if (result != null) {
            LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.item_audit_flow, null);
            LinearLayout messageContainer = ll.findViewById(R.id.flow);

            // The map keys only fix order and uniqueness; the visible label comes from the title.
            Map<String, HmcFlowItemParams> flows = new LinkedHashMap<>();
            flows.put("date", new HmcFlowItemParams("项目", result.pduName));
            flows.put("adviser", new HmcFlowItemParams("顾问", result.advEmpName));
            flows.put("projectCount", new HmcFlowItemParams("退项目次数", result.refundPduNum + "", ContextCompat.getColor(context, R.color.colorRed)));
            flows.put("dept", new HmcFlowItemParams("科室", result.deptName));
            flows.put("subCount", new HmcFlowItemParams("剩余项目次数", result.refundPduSubNum + ""));
            flows.put("deposit", new HmcFlowItemParams("定金账户", result.accountName));
            flows.put("depositAmount", new HmcFlowItemParams("转入存款金额", MoneyUtils.formatTwoDecimals("" + result.inStoAmt), ContextCompat.getColor(context, R.color.colorGreen)));
            flows.put("couponAmount", new HmcFlowItemParams("转入券额金额", MoneyUtils.formatTwoDecimals("" + result.inCoupAmt), ContextCompat.getColor(context, R.color.colorYellow)));
            List<Triage.DataBean.RowsBean.ObjBean> lstRow = new ArrayList<>();
            for (Map.Entry<String, HmcFlowItemParams> entry : flows.entrySet()) {
                Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                objBean.parCNNam = entry.getValue().getTitle();
                objBean.parVal = entry.getValue().getValue();
                objBean.color = entry.getValue().getColor();
                lstRow.add(objBean);
            }
            renderFlowItems(messageContainer, lstRow);
            container.addView(ll);
        }
    }

    /**
     * 数据导出
     */
    public final void renderDownExportFlow(String jsonString) {
        // Renders a single export-request card, with fields shown as received and the error text
        // last.
        HmcAuditDownExportRes result = JsonUtils.fromJson(jsonString, HmcAuditDownExportRes.class);
        container.removeAllViews();
        if (result != null) {
            LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.item_audit_flow, null);
            LinearLayout messageContainer = ll.findViewById(R.id.flow);
            Map<String, HmcFlowItemParams> flows = new LinkedHashMap<>();
            flows.put("file", new HmcFlowItemParams("文件名称", result.fileName, ContextCompat.getColor(context, R.color.colorGreen)));
            flows.put("count", new HmcFlowItemParams("数据量", result.Count + ""));
            flows.put("module", new HmcFlowItemParams("模块", result.moudle));
            flows.put("apply", new HmcFlowItemParams("发起人", result.H_CreateUserName));
            flows.put("date", new HmcFlowItemParams("发起日期", result.H_CreateTime));
            flows.put("error", new HmcFlowItemParams("错误信息", result.err));
            List<Triage.DataBean.RowsBean.ObjBean> lstRow = new ArrayList<>();
            for (Map.Entry<String, HmcFlowItemParams> entry : flows.entrySet()) {
                Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                objBean.parCNNam = entry.getValue().getTitle();
                objBean.parVal = entry.getValue().getValue();
                objBean.color = entry.getValue().getColor();
                lstRow.add(objBean);
            }
            renderFlowItems(messageContainer, lstRow);
            container.addView(ll);
        }
    }

    /**
     * 客户归属变更
     */
    public final void renderSeaReceiveFlow(String jsonString) {
        // Renders one card per customer whose owner changes. A null or empty list leaves
        // `container` empty.
        List<HmcAuditSeaReceiveRes> result = null;

        Gson gson = new Gson();
        result = gson.fromJson(jsonString, new TypeToken<List<HmcAuditSeaReceiveRes>>() {
        }.getType());
        container.removeAllViews();
        if (result != null && result.size() > 0) {
            List<Triage.DataBean.RowsBean.ObjBean> lstRow = null;
            LinearLayout ll = null;
            for (int i = 0; i < result.size(); i++) {
                LinearLayout root = (LinearLayout) View.inflate(context, R.layout.item_audit_flow, null);
                ll = root.findViewById(R.id.flow);
                final HmcAuditSeaReceiveRes bean = result.get(i);
                Map<String, HmcFlowItemParams> flows = new LinkedHashMap<>();
                flows.put("code", new HmcFlowItemParams("客户编号", bean.code));
                flows.put("name", new HmcFlowItemParams("客户姓名", bean.name));
                flows.put("age", new HmcFlowItemParams("年龄", bean.age + ""));
                flows.put("poolName", new HmcFlowItemParams("原所属职员", bean.poolName));
                flows.put("newPoolName", new HmcFlowItemParams("更换后所属", bean.newPoolName, ContextCompat.getColor(context, R.color.colorGreen)));
                flows.put("mbName", new HmcFlowItemParams("会员类型", bean.mbName));
                flows.put("recTime", new HmcFlowItemParams("回收时间", bean.recTime));
                flows.put("callTime", new HmcFlowItemParams("最近光临时间", bean.callTime));
                lstRow = new ArrayList<>();
                for (Map.Entry<String, HmcFlowItemParams> entry : flows.entrySet()) {
                    Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                    objBean.parCNNam = entry.getValue().getTitle();
                    objBean.parVal = entry.getValue().getValue();
                    objBean.color = entry.getValue().getColor();
                    lstRow.add(objBean);
                }
                renderFlowItems(ll, lstRow);
                container.addView(root);
            }
        }
    }

    /**
     * 场景互换
     */
    public final void renderSceneChangeFlow(String jsonString) {
        // Renders a single card with ten rows. On a large screen that makes four rows of three,
        // the last holding one cell and two spacers.
        HmcSceneChangeRes result = JsonUtils.fromJson(jsonString, HmcSceneChangeRes.class);
        container.removeAllViews();
        if (result != null) {
            LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.item_audit_flow, null);
            LinearLayout messageContainer = ll.findViewById(R.id.flow);
            Map<String, HmcFlowItemParams> flows = new LinkedHashMap<>();
            flows.put("sourceProductName", new HmcFlowItemParams("原项目", result.sourceProductName, ContextCompat.getColor(context, R.color.colorYellow)));
            flows.put("sourceSubnum", new HmcFlowItemParams("退项目次数", result.sourceSubnum));
            flows.put("accountName", new HmcFlowItemParams("定金账户", result.accountName));
            flows.put("changeStoAmt", new HmcFlowItemParams("转入存款金额", MoneyUtils.formatTwoDecimals(result.changeStoAmt)));
            flows.put("changeRemainCoupamt", new HmcFlowItemParams("转入券金额", MoneyUtils.formatTwoDecimals(result.changeRemainCoupamt)));
            flows.put("changeProductName", new HmcFlowItemParams("更换项目", result.changeProductName, ContextCompat.getColor(context, R.color.colorGreen)));
            flows.put("changePduSubnum", new HmcFlowItemParams("项目次数", result.changePduSubnum));
            flows.put("changePduAccount", new HmcFlowItemParams("应付金额", MoneyUtils.formatTwoDecimals(result.changePduAccount)));
            flows.put("changePduPay", new HmcFlowItemParams("抵扣金额", MoneyUtils.formatTwoDecimals(result.changePduPay)));
            flows.put("changeDisamt", new HmcFlowItemParams("挂账金额", MoneyUtils.formatTwoDecimals(result.changeDisamt)));
            List<Triage.DataBean.RowsBean.ObjBean> lstRow = new ArrayList<>();
            for (Map.Entry<String, HmcFlowItemParams> entry : flows.entrySet()) {
                Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                objBean.parCNNam = entry.getValue().getTitle();
                objBean.parVal = entry.getValue().getValue();
                objBean.color = entry.getValue().getColor();
                lstRow.add(objBean);
            }
            renderFlowItems(messageContainer, lstRow);
            container.addView(ll);
        }
    }

    /**
     * 渲染流程项目
     */
    public void renderFlowItems(LinearLayout ll, List<Triage.DataBean.RowsBean.ObjBean> objs) {
        // Lays the entries out in rows of two cells, or three on large screens. A new row starts
        // at every index divisible by the column count and is added to `ll` when created, and
        // later cells are appended to it. For example, eight entries on a large screen start rows
        // at 0, 3 and 6, and the last row gets one spacer.
        ll.removeAllViews();
        // Screen size is checked again below when padding, so both decisions use the same helper.
        int column = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout col = null;
        for (int i = 0; i < objs.size(); i++) {
            final Triage.DataBean.RowsBean.ObjBean objBean = objs.get(i);
            if (i == 0 || i % column == 0) {
                col = new LinearLayout(ll.getContext());
                col.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View itemView = View.inflate(ll.getContext(), R.layout.item_flow_singletext, null);
            TextView mTvTitle = itemView.findViewById(R.id.tv_title);
            TextView mTvContent = itemView.findViewById(R.id.tv_content);
            // Zero width with weight 1 makes the cells in a row share its width equally. On normal
            // screens, a lone last cell fills the whole row because no spacer is added there.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            itemView.setLayoutParams(params);
            mTvTitle.setText(objBean.parCNNam + " ");
            mTvContent.setText(StringUtils.nonNull(objBean.parVal));
            // Colour 0 leaves the content in the layout's text colour. Any other value overrides
            // it.
            if (objBean.color != 0) {
                mTvContent.setTextColor(objBean.color);
            }
            col.addView(itemView);
            // 大屏时用空白占位补齐最后一行
            if (i == objs.size() - 1) {
                if (objs.size() % column != 0) {
                    if (DisplayUtils2.isLargeScreen()) {
                        // The padding starts at the remainder. For example, 8 entries in 3 columns
                        // give remainder 2, so one spacer is added, at k = 2.
                        for (int k = objs.size() % column; k < column; k++) {
                            View v = new View(ll.getContext());
                            v.setLayoutParams(params);
                            col.addView(v);
                        }
                    }
                }
            }
            // A row is added to `ll` only at the index where it was created, so it appears once
            // even though it keeps receiving cells afterwards.
            if (i == 0 || i % column == 0) {
                ll.addView(col);
            }
        }
    }

}
