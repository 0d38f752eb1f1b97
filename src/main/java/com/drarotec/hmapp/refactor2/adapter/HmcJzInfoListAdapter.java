/*
 * Renders a timeline of visit records, where each HmcJzInfoTime row shows its time, a status label
 * and a set of name/value lines chosen by typeName. There are four layouts: medical records,
 * appointments, follow-up plans and, as the fallback, consultations. addChildItem writes plain
 * values and addRemarkItem writes values parsed as HTML. The date header and its circle appear
 * only when isShowDate is set.
 */
package com.drarotec.hmapp.refactor2.adapter;

import androidx.core.text.HtmlCompat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcJzInfoTime;

import java.util.List;

import unnamed.HtmlImageGetter;

public class HmcJzInfoListAdapter extends BaseQuickAdapter<HmcJzInfoTime, BaseViewHolder> {

    public HmcJzInfoListAdapter(@Nullable List<HmcJzInfoTime> data) {
        super(R.layout.item_hmc_jz_info, data);
    }

    /**
     * Appends one labelled line. An empty or null value is shown as "--", so the line is never
     * blank.
     */
    public final void addChildItem(LinearLayout linearLayout, String name, String value) {
        View child = LayoutInflater.from(mContext).inflate(R.layout.item_fz_info_child, null);
        TextView tvName = child.findViewById(R.id.tv_name);
        TextView tvValue = child.findViewById(R.id.tv_value);
        tvName.setText(name);
        if (TextUtils.isEmpty(value)) {
            tvValue.setText("--");
        } else {
            tvValue.setText(value);
        }
        linearLayout.addView(child);
    }

    /**
     * Works like addChildItem but uses its own layout and parses the value as HTML in compact
     * mode. Images in the value are loaded through HtmlImageGetter, bound to the value TextView
     * and the application context.
     */
    public final void addRemarkItem(LinearLayout linearLayout, String name, String value) {
        View child = LayoutInflater.from(mContext).inflate(R.layout.item_remark_info_child, null);
        TextView tvName = child.findViewById(R.id.tv_name);
        TextView tvValue = child.findViewById(R.id.tv_value);
        tvName.setText(name);
        if (TextUtils.isEmpty(value)) {
            tvValue.setText("--");
        } else {
            tvValue.setText(HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tvValue, App.getAppContext()), null));
        }
        linearLayout.addView(child);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcJzInfoTime item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        LinearLayout llChild = helper.getView(R.id.ll_child);
        View ivCircle = helper.getView(R.id.iv_circle);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        LinearLayout llDate = helper.getView(R.id.ll_date);
        tvDate.setText(item.date);
        // The circle and the date header are toggled together, so both appear or both are gone.
        if (item.isShowDate) {
            ivCircle.setVisibility(View.VISIBLE);
            llDate.setVisibility(View.VISIBLE);
        } else {
            llDate.setVisibility(View.GONE);
            ivCircle.setVisibility(View.GONE);
        }
        //每次都清空旧的子项
        llChild.removeAllViews();

        tvTime.setText(item.time);
        tvTime.setVisibility(View.VISIBLE);
        tvStatus.setText(item.typeName);
        // typeName decides both the label colours and which fields are listed. The comparisons use
        // fixed labels, so any other text, including null, falls through to the consultation
        // layout.
        if ("病历信息".equals(item.typeName)) {
            tvStatus.setBackgroundResource(R.drawable.shape_label_status_orange);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_orange));
            // The call order is the order of lines on screen, and the treatment text goes last as
            // the only HTML-rendered field in this layout.
            addChildItem(llChild, "主诊医生", item.o_MedicRecordVisitDoctorName);
            addChildItem(llChild, "病历状态", item.o_CtfStatus);
            addChildItem(llChild, "主诉", item.o_ChiefComplaint);
            addChildItem(llChild, "诊断", item.o_Diagnostication);
            addRemarkItem(llChild, "治疗", item.o_TreatmentMethod);

        } else if ("预约信息".equals(item.typeName)) {
            tvStatus.setBackgroundResource(R.drawable.shape_bg_green_5);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            addChildItem(llChild, "预约医生", item.ctf_empcode2_name);
            addChildItem(llChild, "预约咨询", item.ctf_empcode1_name);
            addChildItem(llChild, "预约科室", item.ctf_fucdepartment_name);
            addChildItem(llChild, "预约诊室", item.ctf_fucemerRoomName);
            addRemarkItem(llChild, "备注", item.ctf_remark);
        } else if ("回访计划".equals(item.typeName)) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
            addChildItem(llChild, "回访人员", item.rvi_emp_name);
            addChildItem(llChild, "回访类型", item.rvi_type);
            addChildItem(llChild, "回访计划", item.rvi_title);
            addRemarkItem(llChild, "回访情况", item.rvi_info);
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
            addChildItem(llChild, "顾问", item.ctf_empcode_Name);
            addChildItem(llChild, "接诊类型", item.ctf_status);
            addChildItem(llChild, "咨询项目", item.ctf_ptype_Name);
            addRemarkItem(llChild, "咨询内容", item.ctf_remark);
            addRemarkItem(llChild, "咨询提醒", item.ctf_description);
        }
    }
}
