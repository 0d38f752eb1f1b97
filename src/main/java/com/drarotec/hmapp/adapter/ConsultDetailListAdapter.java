/*
 * Binds one consultation detail entry into an item_consult_detail row and shows its status, item
 * name, count, amount, discount, two employee names and remark. Each row has two tabs. The detail
 * tab shows the content block, and the remark tab shows the remark text. Every bind resets the row
 * to the detail tab. The status text colour is then chosen by matching the status name.
 */
package com.drarotec.hmapp.adapter;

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
import com.drarotec.hmapp.refactor.bean.XcZiXunDetailBean;

import java.util.List;

import unnamed.MoneyUtils;

public class ConsultDetailListAdapter extends BaseQuickAdapter<XcZiXunDetailBean.Data.CallInfoZptDetailVos, BaseViewHolder> {
    public String text = "";

    public ConsultDetailListAdapter(@Nullable List<XcZiXunDetailBean.Data.CallInfoZptDetailVos> data) {
        // The base class inflates this layout for each row and calls convert with the matching
        // element of data.
        super(R.layout.item_consult_detail, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, XcZiXunDetailBean.Data.CallInfoZptDetailVos item) {

        FrameLayout flRight = helper.getView(R.id.fl_right);
        FrameLayout flLeft = helper.getView(R.id.fl_left);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        TextView tvRemarkInfo = helper.getView(R.id.tv_remark_info);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvEmp = helper.getView(R.id.tv_emp);
        TextView tvZxDetail = helper.getView(R.id.tv_zx_detail);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvMj = helper.getView(R.id.tv_mj);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvName = helper.getView(R.id.tv_name);

        tvStatus.setText(item.getCtpStatusName());
        tvZxDetail.setText(item.getZptName());
        tvCount.setText(item.getCtpNum());
        tvMj.setText(item.getMazamt());
        // TextUtils.isEmpty is true for null as well as "", so a missing name shows the
        // placeholder "无". An explicit value is always written, so a recycled row never keeps the
        // previous item's text.
        if (!TextUtils.isEmpty(item.getEmp2Name())) {
            tvEmp.setText(item.getEmp2Name());
        } else {
            tvEmp.setText("无");
        }

        // The discount is stored as a fraction. It is multiplied by 100, turned into a string,
        // passed to formatTwoDecimals, and then given a "%" suffix, so a stored 0.85 is shown as
        // about 85 percent. An empty value blanks the view rather than leaving old text.
        if (!TextUtils.isEmpty(item.getCpyDisaccount())) {
            double dou = MoneyUtils.toDouble(item.getCpyDisaccount());
            tvDiscount.setText(MoneyUtils.formatTwoDecimals(dou * 100 + "") + "%");
        } else {
            tvDiscount.setText("");
        }

        if (!TextUtils.isEmpty(item.getEmp1Name())) {
            tvName.setText(item.getEmp1Name());
        } else {
            tvName.setText("无");
        }
        if (!TextUtils.isEmpty(item.getRemark())) {
            tvRemarkInfo.setText(item.getRemark());
        } else {
            tvRemarkInfo.setText("无");
        }


        // Selecting the detail tab highlights the left side, turns the remark label back to plain
        // style, and shows the content block instead of the remark text. Both listeners capture
        // this row's views and are replaced on every bind.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // This mirrors the detail listener: the right side is highlighted and the remark text is
        // shown in place of the content block.
        tvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Every bind starts on the detail tab so a reused row does not keep another item's tab.
        tvDetail.callOnClick();

        // The status names are compared with the literal first, so a null status safely reaches
        // the final else. Any unlisted name gets the same blue as "成交", and a few names share
        // colours, for example "新单" and "已上门" are both green.
        if ("未成交".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
        } else if ("成交".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        } else if ("待审核".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlueGreen));
        } else if ("已撤销".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
        } else if ("已拒绝".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("新单".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else if ("已上门".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else if ("未上门".equals(item.getCtpStatusName())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        }
    }
}
