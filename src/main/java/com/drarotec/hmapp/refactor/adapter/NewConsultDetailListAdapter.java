/*
 * Binds one consultation project entry per row: status text and colour, project name, count,
 * amount, time, two staff names, discount and remark. Each row has two tabs, detail and remark,
 * whose click listeners swap backgrounds, text colours and sizes and show either the detail block
 * or the remark text. Every bind resets the row to the detail tab, so recycled rows never keep a
 * previous tab choice.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewXcZxDetail;

import java.util.List;

import unnamed.MoneyUtils;

public class NewConsultDetailListAdapter extends BaseQuickAdapter<NewXcZxDetail.Data.CallInfoZptDetailVos, BaseViewHolder> {
    public String placeholder = "";

    public NewConsultDetailListAdapter(@Nullable List<NewXcZxDetail.Data.CallInfoZptDetailVos> data) {
        super(R.layout.item_consult_detail, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewXcZxDetail.Data.CallInfoZptDetailVos item) {
        FrameLayout flRight = helper.getView(R.id.fl_right);
        FrameLayout flLeft = helper.getView(R.id.fl_left);
        TextView tvEmp = helper.getView(R.id.tv_emp);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        TextView tvRemarkInfo = helper.getView(R.id.tv_remark_info);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvZxDetail = helper.getView(R.id.tv_zx_detail);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvMj = helper.getView(R.id.tv_mj);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvName = helper.getView(R.id.tv_name);
        // Status colour: "未成交" (not closed) yellow, "成交" (closed) blue, "完成" (complete) green,
        // anything else red, including an empty status for the moment.
        if ("未成交".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
        } else if ("成交".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        } else if ("完成".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        if (!TextUtils.isEmpty(item.getCtpStatusName())) {
            tvStatus.setText(item.getCtpStatusName());
        } else {
            // An empty status shows "无" (none), and the common text colour set here overrides the
            // red picked above, so this check must stay after the colour chain.
            tvStatus.setText("无");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorTextCommon));
        }

        if (!TextUtils.isEmpty(item.getZptName())) {
            tvZxDetail.setText(item.getZptName());
        } else {
            tvZxDetail.setText("无");
        }

        // Count, amount and time are passed straight from the item with no empty-value fallback.
        tvCount.setText(item.getCtpNum());
        tvMj.setText(item.getMazamt());
        tvTime.setText(item.getCtfInTime());

        if (!TextUtils.isEmpty(item.getEmp2Name())) {
            tvEmp.setText(item.getEmp2Name());
        } else {
            tvEmp.setText("无");
        }

        if (!TextUtils.isEmpty(item.getCpyDisaccount())) {
            // The discount is read as a fraction and scaled to a percentage before formatting, so
            // "0.5" becomes 50.0, is formatted by MoneyUtils and gets "%" appended.
            tvDiscount.setText(MoneyUtils.formatTwoDecimals(MoneyUtils.toDouble(item.getCpyDisaccount()) * 100.0 + "") + "%");
        } else {
            // Clearing the text here keeps a recycled row from showing the previous item's
            // discount.
            tvDiscount.setText("");
        }

        if (!TextUtils.isEmpty(item.getEmp1Name())) {
            tvName.setText(item.getEmp1Name());
        } else {
            tvName.setText("无");
        }
        tvRemarkInfo.setText(item.getRemark());
        // A new listener is set on every bind so it captures this row's own views; selecting the
        // detail tab styles it as active (15sp, common colour) and the remark tab as inactive
        // (14sp), then shows the detail content and hides the remark.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击详情 切换背景
                flLeft.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f7_corner_bottom));
                flRight.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvDetail.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f7_corner_bottom));
                tvRemark.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f7_corner_right));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.colorTextCommon));
                tvRemark.setTextColor(mContext.getResources().getColor(R.color.colorText));
                tvDetail.setTextSize(15);
                tvRemark.setTextSize(14);
                tvRemarkInfo.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);

            }
        });
        // Mirror of the detail listener: the remark tab becomes active, the remark text is shown
        // and the detail content hidden.
        tvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击备注 切换背景
                flRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f7_corner_bottom));
                flLeft.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvRemark.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f7_corner_bottom));
                tvDetail.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f7_corner_left));
                tvRemark.setTextColor(mContext.getResources().getColor(R.color.colorTextCommon));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.colorText));
                tvRemark.setTextSize(15);
                tvDetail.setTextSize(14);
                tvRemarkInfo.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            }
        });
        // Runs the detail listener once so each freshly bound row starts on the detail tab,
        // whatever state its recycled views were in.
        tvDetail.callOnClick();
    }
}
