/*
 * Renders order history rows from HisOrderBean.Data.Rows: code, name, unit, a remaining-of-total
 * count with a progress bar, four money fields, type and status labels coloured by name, and a
 * marker for orders near expiry. convert sets or resets every view on each call, so a recycled row
 * never keeps state from a previous item. toggleChild flips an item's expanded flag and rebinds
 * that row, and convert then shows the child panel and rotates the arrow. Taps on fr_btn go to the
 * adapter's child-click listener.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.HisOrderBean;

import java.util.List;

import unnamed.DateUtils;
import unnamed.MoneyUtils;

public class HisOrderAdapter extends BaseQuickAdapter<HisOrderBean.Data.Rows, BaseViewHolder> {

    public HisOrderAdapter(@Nullable List<HisOrderBean.Data.Rows> data) {
        super(R.layout.item_his_order, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HisOrderBean.Data.Rows item) {
        // Registers fr_btn with BaseQuickAdapter's child-click mechanism, so taps reach any
        // OnItemChildClickListener set on the adapter.
        helper.addOnClickListener(R.id.fr_btn);
        TextView mTvId = helper.getView(R.id.tv_id);
        TextView mTvUnit = helper.getView(R.id.tv_unit);
        TextView mTvContent = helper.getView(R.id.tv_content);
        TextView mTvCount = helper.getView(R.id.tv_count);
        TextView mTvTotal = helper.getView(R.id.tv_total);
        ProgressBar mProgressbar = helper.getView(R.id.progressbar);
        TextView mTvCurrent = helper.getView(R.id.tv_current);
        ImageView mIvBtn = helper.getView(R.id.iv_btn);
        TextView mTvStart = helper.getView(R.id.tv_start);
        TextView mTvEnd = helper.getView(R.id.tv_end);
        TextView mTvMoney1 = helper.getView(R.id.tv_money1);
        TextView mTvMoney2 = helper.getView(R.id.tv_money2);
        TextView mTvMoney3 = helper.getView(R.id.tv_money3);
        TextView mTvMoney4 = helper.getView(R.id.tv_money4);
        TextView mTvStatus = helper.getView(R.id.tv_status);
        TextView mTvType = helper.getView(R.id.tv_type);
        TextView mTvTime = helper.getView(R.id.tv_time);
        LinearLayout mLlUse = helper.getView(R.id.ll_use);
        RelativeLayout mRlUse = helper.getView(R.id.rl_use);
        TextView mTvProjectType = helper.getView(R.id.tv_project_type);
        LinearLayout mLlChild = helper.getView(R.id.ll_child);
        TextView mTvOutDate = helper.getView(R.id.tv_out_date);

        mTvId.setText(item.getZptCode());
        mTvContent.setText(item.getZptName());
        mTvCount.setText(item.getSubNum());
        // This status text is later replaced by the status name further down.
        mTvStatus.setText(item.getStatus());
        // This is the default label with no date. It gets a date prefix further down if the order
        // has a payment record.
        mTvTime.setText("划第");
        mTvStart.setText(item.getDealDate() + "成交");
        if (!TextUtils.isEmpty(item.getFnsDate())) {
            mTvEnd.setText(item.getFnsDate() + "到期");
        } else {
            mTvEnd.setText("");
        }
        if (TextUtils.isEmpty(item.getUnitName())) {
            mTvUnit.setText("项");
        } else {
            mTvUnit.setText(item.getUnitName());
        }
        if (TextUtils.isEmpty(item.getFnsDate())) {
            mRlUse.setVisibility(View.GONE);
        } else {
            mRlUse.setVisibility(View.VISIBLE);
        }
        // The usage block is made visible first because holders are recycled. It is hidden again
        // below when either count is missing or nothing remains.
        mLlUse.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getTotalNum()) || TextUtils.isEmpty(item.getSubNum())) {
            mProgressbar.setProgress(0);
            mTvCurrent.setText("0");
            mLlUse.setVisibility(View.GONE);
        } else {
            // parseDouble throws on non-numeric counts. For example, total "10" and sub "4" give a
            // difference of 6.0, shown as "6.0" because a Double is concatenated, and a progress
            // of 60.
            Double doubleTotal = Double.parseDouble(item.getTotalNum());
            Double doubleSub = Double.parseDouble(item.getSubNum());
            Double doubleDiff = doubleTotal - doubleSub;
            mTvCurrent.setText(doubleDiff + "");
            Double result = 0.0;
            // A total of zero or less leaves the progress at 0 and avoids dividing by zero.
            if (doubleTotal > 0) {
                result = doubleDiff * 100 / doubleTotal;
            }
            // The percentage goes through MoneyUtils.formatTwoDecimals as a string, is parsed
            // back, and the int cast drops any fraction.
            mProgressbar.setProgress((int) Double.parseDouble(MoneyUtils.formatTwoDecimals(result + "")));
            if (doubleDiff == 0.0) {
                mLlUse.setVisibility(View.GONE);
            }
        }
        mTvTotal.setText(item.getTotalNum());
        mTvType.setText(item.getZptTypeName());
        // The expanded state is stored on the bean rather than the holder, so it follows the item
        // through recycling.
        if (item.isShowChild()) {
            mLlChild.setVisibility(View.VISIBLE);
            mIvBtn.setRotation(180);
        } else {
            mIvBtn.setRotation(0);
            mLlChild.setVisibility(View.GONE);
        }
        // Type label colours: "项目" is blue, "药品" is yellow, and any other name, including null, is
        // green.
        if ("项目".equals(item.getZptTypeName())) {
            mTvType.setBackgroundResource(R.drawable.shape_label_status_blue);
            mTvType.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        } else if ("药品".equals(item.getZptTypeName())) {
            mTvType.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            mTvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else {
            mTvType.setBackgroundResource(R.drawable.shape_bg_green_5);
            mTvType.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }

        // All four amounts are reset to "0.00" first, so an empty field shows zero and a recycled
        // row never shows the previous item's money.
        mTvMoney1.setText("0.00");
        mTvMoney2.setText("0.00");
        mTvMoney3.setText("0.00");
        mTvMoney4.setText("0.00");
        if (!TextUtils.isEmpty(item.getCpypay()))
            mTvMoney1.setText(item.getCpypay());
        if (!TextUtils.isEmpty(item.getCredit()))
            mTvMoney2.setText(item.getCredit());
        if (!TextUtils.isEmpty(item.getCpyExrate()))
            mTvMoney3.setText(item.getCpyExrate());
        if (!TextUtils.isEmpty(item.getCpychgamt()))
            mTvMoney4.setText(item.getCpychgamt());

        mTvProjectType.setText(item.getZptType1Name());
        mTvStatus.setText(item.getStatusName());
        // When payment records exist, the first record's cpyDate is used as the prefix for the
        // label.
        if (item.getOrderPayVos() != null && item.getOrderPayVos().size() > 0) {
            mTvTime.setText(item.getOrderPayVos().get(0).getCpyDate() + "划第");
        }
        // The status names listed in each branch map to red, yellow or green. Any other name,
        // including null, gets blue.
        if ("退费".equals(item.getStatusName()) || "退款".equals(item.getStatusName())
                || "退库".equals(item.getStatusName()) || "过期".equals(item.getStatusName())) {
            mTvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("付款未出库".equals(item.getStatusName()) || "暂停".equals(item.getStatusName())
                || "未收费".equals(item.getStatusName()) || "未出库".equals(item.getStatusName())
                || "取消".equals(item.getStatusName())) {
            mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            mTvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("已出库".equals(item.getStatusName()) || "已完成".equals(item.getStatusName())
                || "新单".equals(item.getStatusName())) {
            mTvStatus.setBackgroundResource(R.drawable.shape_bg_green_5);
            mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            mTvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
            mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        }
        if (TextUtils.isEmpty(item.getFnsDate())) {
            mTvOutDate.setVisibility(View.GONE);
        } else {
            // The current time is converted to seconds to match the value it is subtracted from in
            // the next step.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            // Days left until the end of the expiry date
            long differ = (DateUtils.parseSeconds(item.getFnsDate() + " 23:59:59") - currentTimeMillis) / (24 * 60 * 60);
            // The marker shows when 60 or fewer days remain, including past dates where the
            // difference is negative, unless the status is one of the listed finished or expired
            // names. Integer division truncates toward zero, so 59.9 days counts as 59 and half a
            // day overdue counts as 0.
            if (differ <= 60) {
                if ("完成".equals(item.getStatusName()) || "已完成".equals(item.getStatusName())
                        || "已过期".equals(item.getStatusName()) || "过期".equals(item.getStatusName())) {
                    mTvOutDate.setVisibility(View.GONE);
                } else {
                    mTvOutDate.setVisibility(View.VISIBLE);
                }
            } else {
                mTvOutDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The position indexes getData(). notifyItemChanged reruns convert for that row, which applies
     * the new expanded state.
     */
    public void toggleChild(int position) {
        boolean child = getData().get(position).isShowChild();
        getData().get(position).setShowChild(!child);
        notifyItemChanged(position);
    }
}
