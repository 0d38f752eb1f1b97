/*
 * Shows one discount audit and lets the reviewer pass or refuse it. It fetches the audit's detail
 * by ctfId and fills the header, the status colours and one inflated row per product.
 * initIntentData must supply ctfId and ctfKey before initView sends the GET request. The response
 * sets auditDetail and, through addProductItems, pduIds, which submitAuditResult later sends back.
 * The pass and refuse buttons open a dialog from showAuditDialog whose save button stores typed
 * reasons through SpUtils under REFUSE_REASON, and whose confirm button goes through confirmAudit
 * to submitAuditResult; a successful submission sets result code 2 and closes the screen.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.activity.NewConsultDetailActivity;
import com.drarotec.hmapp.refactor.bean.NewAuditDetailBean;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.VersionNoticeDialog;

/**
 * 审核明细
 */
public class AuditDetailActivity extends BaseActivity {
    /**
     * Assigned by the ButterKnife binding when the activity is bound and set to null on unbind, so
     * these views are usable only in between.
     */
    @BindView(R.id.tv_audit_person)
    TextView tvAuditPerson;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.lly)
    LinearLayout lly;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    /**
     * Read from the intent extra "ctfId"; it is sent with both the detail request and the
     * submission, and passed on to the billing detail screen.
     */
    public String ctfId = null;
    /**
     * Read from the extra "ctf_key"; when empty, tapping the info area shows a notice dialog
     * instead of opening the consult detail.
     */
    public String ctfKey = null;
    /**
     * Null until the detail response arrives with data; onViewClicked checks it before reading
     * ctmId.
     */
    public NewAuditDetailBean.DataBean auditDetail = null;
    public String remark = null;
    /**
     * Product ids gathered from every group's items by addProductItems, in display order, and
     * joined with commas on submission; stays null if the detail lists no groups.
     */
    public List<String> pduIds = null;
    public int auditPassFlag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_detail;
    }

    @Override
    public void initView() {
        // The request is asynchronous: the screen is filled in the handler only after the response
        // arrives, so auditDetail stays null until then.
        Map<String, Object> params = new HashMap<>();
        params.put("ctfId", ctfId);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AuditInformation/GetAppDiscountAuditDetail")
                .params(params).get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String resultJson) {
                super.onFinish(resultJson);
                // A null parse result or a missing data object leaves the screen with its layout
                // defaults and shows no error message.
                NewAuditDetailBean newAuditDetailBean = JsonUtils.fromJson(resultJson, NewAuditDetailBean.class);
                if (newAuditDetailBean != null) {
                    NewAuditDetailBean.DataBean data = newAuditDetailBean.data;
                    if (data != null) {
                        auditDetail = data;
                        // Any ctmSex other than W, including null, switches the avatar to the male
                        // image; for W the image from the layout is kept.
                        if (!TextUtils.equals(auditDetail.ctmSex, "W")) {
                            ivUserHead.setImageResource(R.mipmap.head_male);
                        }
                        tvAuditPerson.setText(StringUtils.nullToEmpty(auditDetail.applyEmpName));
                        tvReason.setText(StringUtils.nullToEmpty(auditDetail.applyRemark));
                        tvTime.setText(StringUtils.nullToEmpty(auditDetail.auditConpleteTime));
                        tvName.setText(StringUtils.nullToEmpty(auditDetail.ctmName));
                        tvCard.setText(StringUtils.nullToEmpty(auditDetail.ctmCode));
                        tvCreateTime.setText(StringUtils.nullToEmpty(auditDetail.createTime));
                        // Appending an empty string turns the value into text, so setText shows a
                        // numeric price instead of treating it as a string resource id.
                        tvOriginalPrice.setText(auditDetail.originalTotalPrice + "");
                        tvDiscountPrice.setText(auditDetail.currentTotalPrice + "");
                        // The action bar starts hidden and is made visible again only in the
                        // pending branch below.
                        llBottom.setVisibility(View.GONE);

                        // Status mapping: NEW or PFM means pending, CFM agreed, NO refused; any
                        // other status leaves the status text and icon as laid out, with the bar
                        // hidden.
                        if ("NEW".equals(auditDetail.status) || "PFM".equals(auditDetail.status)) {
                            //待审核
                            tvStatus.setText("待审核");
                            lly.setBackgroundColor(context.getResources().getColor(R.color.colorBlueGreen));
                            vBg.setBackgroundColor(context.getResources().getColor(R.color.colorBlueGreen));
                            llBottom.setVisibility(View.VISIBLE);
                        } else if ("CFM".equals(auditDetail.status)) {
                            //同意
                            tvStatus.setText("已同意");
                            ivStatus.setImageResource(R.mipmap.agree);
                            lly.setBackgroundColor(context.getResources().getColor(R.color.colorMainBlue));
                            vBg.setBackgroundColor(context.getResources().getColor(R.color.colorMainBlue));
                        } else if ("NO".equals(auditDetail.status)) {
                            //拒绝
                            tvStatus.setText("已拒绝");
                            ivStatus.setImageResource(R.mipmap.refund);
                            lly.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
                            vBg.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
                        }
                        List<NewAuditDetailBean.DataBean.PdtListBean> detailListBeans = auditDetail.pdtList;
                        if (detailListBeans != null) {
                            detailListBeans.size();
                        }
                        // addProductItems returns at once for a null or empty list, so no rows are
                        // added and pduIds keeps its previous value.
                        addProductItems(detailListBeans);
                    }
                }
            }
        });

    }

    @Override
    public void initIntentData() {
        ctfId = getIntent().getStringExtra("ctfId");
        ctfKey = getIntent().getStringExtra("ctf_key");
    }

    /**
     * 提交审核的结果
     *
     * @param pass
     */
    public final void submitAuditResult(int pass, String remark) {
        // Sends pass (1 or 0), the typed remark, ctfId and the comma-joined product ids.
        Map<String, Object> map = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        if (pduIds != null && pduIds.size() > 0) {
            for (int i = 0; i < pduIds.size(); i++) {
                // Only the last id gets no trailing comma: pduIds [a, b, c] yields "a,b,c", and a
                // null or empty pduIds sends an empty pduList.
                if (i == pduIds.size() - 1) {
                    sb.append(pduIds.get(i));
                } else {
                    sb.append(pduIds.get(i) + ",");
                }
            }
        }
        map.put("pduList", sb.toString());
        map.put("ctfId", ctfId);
        map.put("pass", pass);
        map.put("remark", remark);

        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AuditInformation/SubmitAuditResult")
                .params(map).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String resultJson) {
                super.onFinish(resultJson);
                NewBaseBean newBaseBean = JsonUtils.fromJson(resultJson, NewBaseBean.class);
                if (newBaseBean != null) {
                    String data = newBaseBean.data;
                    // The outcome comes back in data: -1 is a failure, 0 means nothing to audit, 1
                    // is success; any other value shows no message and keeps the screen open.
                    if ("-1".equals(data)) {
                        ToastUtils.show("审核操作失败");
                    } else if ("0".equals(data)) {
                        ToastUtils.show("缺少需要审核的项目");
                    } else if ("1".equals(data)) {
                        ToastUtils.show("审核操作成功");
                        // Result code 2 tells the calling screen the audit was processed; finish
                        // then returns the user there.
                        setResult(2);
                        finish();
                    }
                } else {
                    // An unparseable response is reported the same way as an explicit -1.
                    ToastUtils.show("审核操作失败");
                }
            }
        });

    }

    /**
     * 用代码加载标签
     */
    public final void addRefuseTag(FlowLayout flowLayout, String tagName) {
        // Builds one single-line tag with the shape_et background and centred text; a long reason
        // is cut with an ellipsis at its end.
        TextView textView = new TextView(App.getAppContext());
        textView.setTextColor(Color.parseColor("#2d354c"));
        textView.setTextSize(12);
        textView.setBackgroundResource(R.drawable.shape_et);
        // getDimension returns pixels for the current screen density, and the int cast drops any
        // fraction.
        int padding = (int) context.getResources().getDimension(R.dimen.dp_5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(tagName);
        flowLayout.addView(textView);
    }

    @OnClick({R.id.iv_back, R.id.tv_refund, R.id.tv_pass, R.id.ll_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Refund opens the dialog in refuse mode (0); pass below opens it in approve mode (1).
            case R.id.tv_refund:
                showAuditDialog(0);
                break;
            case R.id.tv_pass:
                showAuditDialog(1);
                break;
            case R.id.ll_info:
                // Without a ctfKey a notice dialog is shown; with a key but no loaded detail yet,
                // the tap is ignored.
                if (!TextUtils.isEmpty(ctfKey)) {
                    if (auditDetail == null) {
                        break;
                    }
                    Intent intent = new Intent(context, NewConsultDetailActivity.class);
                    intent.putExtra("primary_key", ctfKey);
                    intent.putExtra("ctmId", auditDetail.ctmId);
                    intent.putExtra("type", 10);
                    startActivity(intent);
                } else {
                    new VersionNoticeDialog(context).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开开单明细页
     *
     * @param view
     */
    public final void openBillingDetail(View view) {
        // Every row's tvKd opens the billing detail for the whole audit, since only ctfId is
        // passed, not the row's product.
        Intent intent = new Intent(this, BillingDetailActivity.class);
        intent.putExtra("ctfId", ctfId);
        startActivity(intent);
    }

    /**
     * 添加审核类的item布局
     *
     * @param pdtListBeans
     */
    public final void addProductItems(List<NewAuditDetailBean.DataBean.PdtListBean> pdtListBeans) {
        List<String> list = new ArrayList<>();
        if (pdtListBeans == null || pdtListBeans.size() == 0) {
            return;
        }
        // Rebuilt on each call, so a later load replaces the ids rather than adding to them.
        pduIds = new ArrayList<>();
        for (int i = 0; i < pdtListBeans.size(); i++) {
            NewAuditDetailBean.DataBean.PdtListBean pdtListBean = pdtListBeans.get(i);
            List<NewAuditDetailBean.DataBean.PdtListBean.ZptListBean> zptListBeans = pdtListBean.zptList;
            if (zptListBeans != null && zptListBeans.size() > 0) {
                for (int j = 0; j < zptListBeans.size(); j++) {
                    pduIds.add(zptListBeans.get(j).pduId);
                    // For a group of three items, item 0 gets the group header and vLine1, item 1
                    // is plain with vLine1, and item 2 is plain with vLine2. A one-item group
                    // matches j == 0 first, so its single row shows the header with vLine1.
                    if (j == 0) {
                        //第一个特殊
                        addProductItem(zptListBeans.get(j), pdtListBean, false);
                    } else if (j == zptListBeans.size() - 1) {
                        //最后一个特殊
                        addProductItem(zptListBeans.get(j), null, true);
                    } else {
                        addProductItem(zptListBeans.get(j), null, false);
                    }
                }
            }
        }
    }

    public final void addProductItem(NewAuditDetailBean.DataBean.PdtListBean.ZptListBean zptListBean, NewAuditDetailBean.DataBean.PdtListBean groupBean, boolean last) {
        // Inflated with a null parent, so the row root's layout_ attributes are not kept, and
        // addView later gives it the container's default layout params.
        View view = View.inflate(context, R.layout.item_audit_pro, null);
        ViewHolder holder = new ViewHolder(view);
        // last picks the divider: vLine2 for the final row of a group, vLine1 for every other row.
        if (last) {
            holder.vLine2.setVisibility(View.VISIBLE);
            holder.vLine1.setVisibility(View.GONE);
        } else {
            holder.vLine2.setVisibility(View.GONE);
            holder.vLine1.setVisibility(View.VISIBLE);
        }

        // A non-null groupBean marks the first row of a group: it shows the group name header and
        // hides the group remark. Other rows hide the header and show ctpRemark in tvGroupRemark
        // when it is not empty.
        if (groupBean != null) {
            //组合项目
            holder.rlyGroup.setVisibility(View.VISIBLE);
            holder.tvGroupRemark.setVisibility(View.GONE);
            holder.tvGroupName.setText(StringUtils.nullToEmpty(groupBean.pdtName));
        } else {
            //正常项目
            holder.rlyGroup.setVisibility(View.GONE);
            if (TextUtils.isEmpty(zptListBean.ctpRemark)) {
                holder.tvGroupRemark.setVisibility(View.GONE);
            } else {
                holder.tvGroupRemark.setVisibility(View.VISIBLE);
                holder.tvGroupRemark.setText(zptListBean.ctpRemark);
            }
        }
        holder.tvTitle.setText(StringUtils.nullToEmpty(zptListBean.zptName));
        if (TextUtils.isEmpty(zptListBean.ctpRemark)) {
            holder.tvRemark.setVisibility(View.GONE);
        }
        // tvRemark shows the remark after a label prefix, or is hidden when ctpRemark is null or
        // empty.
        if (TextUtils.isEmpty(zptListBean.ctpRemark)) {
            holder.tvRemark.setVisibility(View.GONE);
        } else {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText("备注：" + zptListBean.ctpRemark);
        }
        holder.tvOriPrice.setText(zptListBean.price + "");
        holder.tvDeal.setText(zptListBean.turnover + "");
        holder.tvDiscount.setText(StringUtils.nullToEmpty(zptListBean.discountStr));
        holder.tvDepart.setText(StringUtils.nullToEmpty(zptListBean.dptName));
        holder.tvDoc.setText(StringUtils.nullToEmpty(zptListBean.docName));
        holder.tvTimes.setText(zptListBean.ctpNum + "");
        holder.tvMaketype.setText(StringUtils.nullToEmpty(zptListBean.maktype));
        holder.tvConsultName.setText(StringUtils.nullToEmpty(zptListBean.empName));
        // The area value is shown with a square-centimetre unit suffix.
        holder.tvArea.setText(zptListBean.mazamt + "c㎡");
        holder.tvDeadline.setText(StringUtils.nullToEmpty(zptListBean.fnsdate));
        // The method reference captures this activity, so the row view keeps the activity
        // referenced for as long as the row lives.
        holder.tvKd.setOnClickListener(this::openBillingDetail);
        // Rows are only appended; nothing here clears container, so a second load would stack new
        // rows under the old ones.
        container.addView(view);
    }

    /**
     * Holds the views of one product row while addProductItem fills it; the holder is not kept
     * after that method returns.
     */
    public class ViewHolder {
        @BindView(R.id.tv_kd)
        TextView tvKd;
        @BindView(R.id.rly_group)
        RelativeLayout rlyGroup;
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
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_remark)
        TextView tvGroupRemark;
        @BindView(R.id.v_line1)
        View vLine1;
        @BindView(R.id.v_line2)
        View vLine2;

        public ViewHolder(View itemView) {
            // ButterKnife.bind fills the @BindView fields from itemView and throws if a required
            // id is missing from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 显示拒绝的标签
     *
     * @param refuseReasons
     */
    public final void showRefuseReasons(String refuseReasons, FlowLayout flowLayout, EditText editText) {
        // Old tags are removed first, so a call after a save redraws the list instead of adding to
        // it.
        flowLayout.removeAllViews();
        int count = 0;
        // Each reason is stored followed by the separator, and split drops trailing empty strings,
        // so "A@lianjieB@lianjie" gives [A, B].
        String[] reasons = refuseReasons.split("@lianjie");
        // Walks from the newest reason backwards and stops after four tags: with A to E saved, it
        // shows E, D, C, B.
        for (int i = reasons.length - 1; i >= 0; i--) {
            count++;
            addRefuseTag(flowLayout, reasons[i]);
            if (count == 4) {
                break;
            }
        }
        // Every child is a TextView added by addRefuseTag, so the cast holds; tapping a tag copies
        // its text into the input field.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView textView = (TextView) flowLayout.getChildAt(i);
            textView.setOnClickListener(v -> {
                editText.setText(textView.getText().toString());
            });
        }
    }

    /**
     * 显示审核对话框
     *
     * @param pass 1 通过 0 拒绝
     */
    public final void showAuditDialog(int pass) {
        // Read once when the dialog opens; this snapshot decides whether the tag area starts
        // visible.
        String refuseReasons = SpUtils.get(context, "REFUSE_REASON");
        View view = View.inflate(context, R.layout.dialog_refuse, null);
        TextView tvSave = view.findViewById(R.id.tv_save);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tv_title = view.findViewById(R.id.tv_title);
        FlowLayout flowLayout = view.findViewById(R.id.flow);
        EditText editText = view.findViewById(R.id.et);
        tvSave.setText("保存原因");
        // Both modes share one layout; only the title, the confirm text and the hint differ.
        if (pass == 0) {
            tv_title.setText("请填写拒绝原因");
            tvSure.setText("确定拒绝");
            editText.setHint("请输入拒绝理由");
        } else {
            tv_title.setText("请填写同意原因");
            tvSure.setText("确定通过");
            editText.setHint("请输入通过理由");
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        // Replacing the window background with transparent leaves only the inflated layout
        // visible, without the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // With no saved reasons the tag area starts hidden; saveRefuseReason makes it visible on
        // the first save.
        if (TextUtils.isEmpty(refuseReasons)) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            showRefuseReasons(refuseReasons, flowLayout, editText);
        }
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // In both modes, saved text goes under the same REFUSE_REASON key, so approve and refuse
        // reasons share one tag list.
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            saveRefuseReason(editText, refuseReasons, flowLayout, v);
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            confirmAudit(editText, pass, dialog, v);
        });
    }

    /**
     * 保存拒绝理由
     *
     * @param editText
     * @param refuseReasons
     * @param flowLayout
     * @param v
     */
    public final void saveRefuseReason(EditText editText, String refuseReasons, FlowLayout flowLayout, View v) {
        // The input is trimmed, so text made only of spaces counts as empty and is not saved.
        String reason = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(reason)) {
            // append to the currently stored reasons so earlier saves in the same dialog are kept
            SpUtils.put(context, "REFUSE_REASON", StringUtils.nullToEmpty(SpUtils.get(context, "REFUSE_REASON")) + reason + "@lianjie");
            flowLayout.setVisibility(View.VISIBLE);
            // Storage is read again so the tags include the reason just saved; at most the four
            // newest are shown.
            showRefuseReasons(SpUtils.get(context, "REFUSE_REASON"), flowLayout, editText);
            ToastUtils.show("保存成功");
        } else {
            ToastUtils.show("请输入拒绝理由");
        }
    }

    /**
     * 提交审核结果
     *
     * @param editText
     * @param pass     1 通过，0 拒绝
     * @param dialog
     * @param v
     */
    public final void confirmAudit(EditText editText, int pass, Dialog dialog, View v) {
        // Trimmed like the save input, so text made only of spaces is rejected.
        String content = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            //拒绝
            if (pass == 0) {
                submitAuditResult(0, content);
            } else {
                //同意
                submitAuditResult(1, content);
            }
            // The dialog closes as soon as the request is sent, before its result is known; the
            // outcome is reported only by a toast.
            dialog.dismiss();
        } else {
            // On empty input the dialog stays open and a mode-specific message asks for a reason.
            if (pass == 0) {
                ToastUtils.show("请输入拒绝理由");
            } else {
                ToastUtils.show("请输入通过理由");
            }
        }

    }
}
