/*
 * Binds one operation message record per row through BaseQuickAdapter. Each row shows the customer
 * name, card number and type, a date with start and end times, the doctor, the operator, project
 * and remark text, a gender avatar and a colored status label. Most text fields pass through
 * StringUtils.safe. The status code picks the label's color and background, while its text ends up
 * coming from the record's status name.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcOperateMsgBean;

import java.util.List;

import unnamed.StringUtils;

public class HmcOperateMsgAdapter extends BaseQuickAdapter<HmcOperateMsgBean.DataBean.HmcOperateMsgListBean.PageDataDTO, BaseViewHolder> {


    /**
     * The list may be null and is passed unchanged, with the row layout, to the BaseQuickAdapter
     * constructor.
     */
    public HmcOperateMsgAdapter(@Nullable List<HmcOperateMsgBean.DataBean.HmcOperateMsgListBean.PageDataDTO> data) {
        super(R.layout.item_operation_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcOperateMsgBean.DataBean.HmcOperateMsgListBean.PageDataDTO item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_age = helper.getView(R.id.tv_age);

        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_customer_number = helper.getView(R.id.tv_customer_number);
        TextView tv_card_type = helper.getView(R.id.tv_card_type);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_doctor = helper.getView(R.id.tv_doctor);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_start_time = helper.getView(R.id.tv_start_time);
        TextView tv_end_time = helper.getView(R.id.tv_end_time);
        TextView tv_user = helper.getView(R.id.tv_user);
        LinearLayout ll_project = helper.getView(R.id.ll_project);
        LinearLayout ll_remark = helper.getView(R.id.ll_remark);
        TextView tv_project = helper.getView(R.id.tv_project);
        TextView tv_remark = helper.getView(R.id.tv_remark);

        // Both rows are made visible on every bind, so the project and remark sections show even
        // when their text is empty.
        ll_project.setVisibility(View.VISIBLE);
        ll_remark.setVisibility(View.VISIBLE);
        tv_project.setText(StringUtils.safe(item.ctfFucemerroomName));
        tv_remark.setText(StringUtils.safe(item.ctfRemark));

        // The card number is prefixed with a label, and a null code becomes whatever
        // StringUtils.safe returns.
        tv_customer_number.setText("客户卡号:" + StringUtils.safe(item.ctmCode));
        tv_name.setText(StringUtils.safe(item.ctmName));
        tv_type.setText(StringUtils.safe(item.ctfTypeName));
        // The date comes from StringUtils.datePart, while the times below cut the same kind of
        // string at index 11.
        tv_date.setText(StringUtils.datePart(item.ctfFuctime));
        // substring(11) keeps everything from the twelfth character on; for text in the form
        // yyyy-MM-dd HH:mm:ss that is the HH:mm:ss part. A non-empty value shorter than 11
        // characters makes substring throw.
        if (!TextUtils.isEmpty(item.ctfFuctime)) {
            tv_start_time.setText(item.ctfFuctime.substring(11));
        } else {
            tv_start_time.setText("");
        }

        // The end time comes from ctfMsgtime2, with the same index-11 cut and the same length
        // requirement.
        if (!TextUtils.isEmpty(item.ctfMsgtime2)) {
            tv_end_time.setText(item.ctfMsgtime2.substring(11));
        } else {
            tv_end_time.setText("");
        }
        tv_doctor.setText(StringUtils.safe(item.ctfEmpcode2Name));
        // Age is always cleared; no field of the item is shown there.
        tv_age.setText("");
        // Only "W" or "女" selects the female avatar; null and every other value fall back to the
        // male one.
        if ("W".equals(item.ctmSex) || "女".equals(item.ctmSex))
            iv_head.setImageResource(R.mipmap.head_female);
        else
            iv_head.setImageResource(R.mipmap.head_male);
        // Set directly, without StringUtils.safe, unlike the other text fields.
        tv_user.setText(item.ctfOpterName);
        String status = item.ctfStatus;
        // The switch groups status codes into colors: yellow for CAN, FNS and RGT; green for CKO,
        // PAI, DEP, LEF, TRD and TTC; blue for CNF, CST and USE; orange for ITT, TRT and MAA. A
        // null status or an unlisted code leaves the color and background untouched.
        if (status != null) {
            switch (status) {
                case "CAN":
                    tv_status.setText("取消");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellow));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_yellow));
                    break;
                case "CKO":
                case "PAI":
                    tv_status.setText("已结账");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_green));
                    break;
                case "CNF":
                    tv_status.setText("确认");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.colorMainBlue));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_blue));
                    break;
                case "CST":
                    tv_status.setText("咨询中");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.colorMainBlue));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_blue));
                    break;
                case "DEP":
                case "LEF":
                    tv_status.setText("已离开");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_green));
                    break;
                case "FNS":
                case "RGT":
                    tv_status.setText("挂号");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_yellow));
                    break;
                case "ITT":
                case "TRT":
                    tv_status.setText("治疗中");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_orange));
                    break;
                case "MAA":
                    tv_status.setText("失约");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_orange));
                    break;
                case "TRD":
                case "TTC":
                    tv_status.setText("治疗完成");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_green));
                    break;
                case "USE":
                    tv_status.setText("预约");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.colorMainBlue));
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_blue));
                    break;
            }
        }
        // Runs after the switch and replaces its label, so the shown text is always the record's
        // status name and the switch decides only color and background.
        tv_status.setText(StringUtils.safe(item.ctfStatusName));
    }


}
