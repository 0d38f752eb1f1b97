/*
 * Binds each history order row from NewHisOrderList.Data.Rows into the item_his_order layout.
 * convert fills codes, counts, dates, four money fields and a progress bar, and colours the type
 * and status labels. It also decides which parts to show, such as the child section and the expiry
 * notice. The open state of each row lives in the item's isShowChild flag: toggleChild flips it
 * and asks for a rebind, and convert reads it back.
 */
package com.drarotec.hmapp.refactor.adapter;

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
import com.drarotec.hmapp.refactor.bean.NewHisOrderList;

import java.util.List;

import unnamed.DateUtils;
import unnamed.MoneyUtils;

public class NewHisOrderAdapter extends BaseQuickAdapter<NewHisOrderList.Data.Rows, BaseViewHolder> {
    public NewHisOrderAdapter(@Nullable List<NewHisOrderList.Data.Rows> data) {
        super(R.layout.item_his_order, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewHisOrderList.Data.Rows item) {

        // Registering fr_btn lets an item child click listener set on this adapter receive taps on
        // that view.
        helper.addOnClickListener(R.id.fr_btn);

        TextView tvId = helper.getView(R.id.tv_id);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvTotal = helper.getView(R.id.tv_total);
        ProgressBar progressbar = helper.getView(R.id.progressbar);
        TextView tvCurrent = helper.getView(R.id.tv_current);
        ImageView ivBtn = helper.getView(R.id.iv_btn);
        TextView tvStart = helper.getView(R.id.tv_start);
        TextView tvEnd = helper.getView(R.id.tv_end);
        TextView tvMoney1 = helper.getView(R.id.tv_money1);
        TextView tvMoney2 = helper.getView(R.id.tv_money2);
        TextView tvMoney3 = helper.getView(R.id.tv_money3);
        TextView tvMoney4 = helper.getView(R.id.tv_money4);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTime = helper.getView(R.id.tv_time);
        LinearLayout llUse = helper.getView(R.id.ll_use);
        RelativeLayout rlUse = helper.getView(R.id.rl_use);
        TextView tvProjectType = helper.getView(R.id.tv_project_type);
        LinearLayout llChild = helper.getView(R.id.ll_child);
        TextView tvOutDate = helper.getView(R.id.tv_out_date);

        tvId.setText(item.getZptCode());
        tvContent.setText(item.getZptName());
        tvCount.setText(item.getSubNum());
        tvStatus.setText(item.getStatus());
        // Default text; it is replaced further down by the date of the last payment entry when one
        // exists.
        tvTime.setText("划第");

        tvStart.setText(item.getDealDate() + "成交");
        if (!TextUtils.isEmpty(item.getFnsDate())) {
            tvEnd.setText(item.getFnsDate() + "到期");
        } else {
            tvEnd.setText("");
        }
        if (TextUtils.isEmpty(item.getUnitName())) {
            tvUnit.setText("项");
        } else {
            tvUnit.setText(item.getUnitName());
        }
        if (TextUtils.isEmpty(item.getFnsDate())) {
            rlUse.setVisibility(View.GONE);
        } else {
            rlUse.setVisibility(View.VISIBLE);
        }

        // Rows are reused, so the use section is reset to visible before the checks below may hide
        // it.
        llUse.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getTotalNum()) || TextUtils.isEmpty(item.getSubNum())) {
            progressbar.setProgress(0);
            tvCurrent.setText(0 + "");
            llUse.setVisibility(View.GONE);
        } else {
            // Both counts must be numeric strings, since parseDouble throws otherwise. With total
            // 10 and sub 4, cur is 6.0 and tvCurrent shows 6.0. d is then 60.0, which is formatted
            // by MoneyUtils, parsed back and truncated, giving progress 60.
            Double total = Double.parseDouble(item.getTotalNum());
            Double sub = Double.parseDouble(item.getSubNum());
            Double cur = total - sub;
            tvCurrent.setText(cur + "");
            Double d = 0.0;
            // A zero or negative total keeps d at 0.0, so no division by zero reaches the progress
            // bar.
            if (total > 0) {
                d = 100 * cur / total;
            }
            progressbar.setProgress((int) Double.parseDouble(MoneyUtils.formatTwoDecimals(d + "")));
            if (cur == 0) {
                llUse.setVisibility(View.GONE);
            }
        }
        tvTotal.setText(item.getTotalNum());
        tvType.setText(item.getZptTypeName());

        // The arrow turns 180 degrees while the child section is open and back to 0 when it is
        // closed.
        if (item.isShowChild()) {
            llChild.setVisibility(View.VISIBLE);
            ivBtn.setRotation(180f);
        } else {
            ivBtn.setRotation(0f);
            llChild.setVisibility(View.GONE);
        }


        // 项目 is styled blue, 药品 yellow and anything else green; an empty type name is styled green
        // here and then hidden just below.
        if ("项目".equals(item.getZptTypeName())) {
            tvType.setBackgroundResource(R.drawable.shape_label_status_blue);
            tvType.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        } else if ("药品".equals(item.getZptTypeName())) {
            tvType.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else {
            tvType.setBackgroundResource(R.drawable.shape_bg_green_5);
            tvType.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }


        if (!TextUtils.isEmpty(item.getZptTypeName())) {
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }

        // Reset first because the row is reused: an empty source value must show 0.00, not the
        // previous order's amount.
        tvMoney1.setText("0.00");
        tvMoney2.setText("0.00");
        tvMoney3.setText("0.00");
        tvMoney4.setText("0.00");
        if (!TextUtils.isEmpty(item.getCpypay())) {
            // A value containing * is shown as it is rather than passed to formatTwoDecimals.
            if (!item.getCpypay().contains("*")) {
                tvMoney1.setText(MoneyUtils.formatTwoDecimals(item.getCpypay()));
            } else {
                tvMoney1.setText(item.getCpypay());
            }
        }
        if (!TextUtils.isEmpty(item.getCredit())) {
            if (!item.getCredit().contains("*")) {
                tvMoney2.setText(MoneyUtils.formatTwoDecimals(item.getCredit()));
            } else {
                tvMoney2.setText(item.getCredit());
            }
        }
        if (!TextUtils.isEmpty(item.getCpyExrate())) {
            if (!item.getCpyExrate().contains("*")) {
                tvMoney3.setText(MoneyUtils.formatTwoDecimals(item.getCpyExrate()));
            } else {
                tvMoney3.setText(item.getCpyExrate());
            }
        }
        if (!TextUtils.isEmpty(item.getCpychgamt())) {
            if (!item.getCpychgamt().contains("*")) {
                tvMoney4.setText(MoneyUtils.formatTwoDecimals(item.getCpychgamt()));
            } else {
                tvMoney4.setText(item.getCpychgamt());
            }
        }
        tvProjectType.setText(item.getZptType1Name());
        // Overwrites the raw status set above, so the label shows the status name.
        tvStatus.setText(item.getStatusName());
        if (item.getOrderPayVos() != null && item.getOrderPayVos().size() > 0) {
            // Uses the last entry of the payment list, so with three entries the third entry's
            // date comes before 划第.
            tvTime.setText(item.getOrderPayVos().get(item.getOrderPayVos().size() - 1).getCpyDate() + "划第");
        }
        // The branches are tested in order and the first match wins. A name of 退款 is red whatever
        // the code, a name of 暂停 or a code of WTP or CAN is yellow, the codes FSH, CFM and NEW are
        // green, and everything else is blue.
        if ("退费".equals(item.getStatusName()) || "退款".equals(item.getStatusName()) || "退库".equals(item.getStatusName()) || "过期".equals(item.getStatusName())) {
            tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("付款未出库".equals(item.getStatusName()) || "暂停".equals(item.getStatusName()) || "WTP".equals(item.getStatus()) || "未出库".equals(item.getStatusName()) || "CAN".equals(item.getStatus())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("FSH".equals(item.getStatus()) || "CFM".equals(item.getStatus()) || "NEW".equals(item.getStatus())) {
            tvStatus.setBackgroundResource(R.drawable.shape_bg_green_5);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        }


        if (TextUtils.isEmpty(item.getFnsDate())) {
            tvOutDate.setVisibility(View.GONE);
        } else {
            // The parsed end of the finish day is treated as seconds, like time. Long division
            // drops the fraction, so 36 hours left gives day 1, and 12 hours past the end gives
            // day 0, not -1.
            long time = System.currentTimeMillis() / 1000;
            long day = (DateUtils.parseSeconds(item.getFnsDate() + " 23:59:59") - time) / (60 * 60 * 24);
            // The notice appears only within 60 days of the end, and not for finished or expired
            // status names. A negative day hides it in any case; this is checked last, so it
            // overrides the status test.
            if (day <= 60) {

                if ("完成".equals(item.getStatusName()) || "已完成".equals(item.getStatusName()) || "已过期".equals(item.getStatusName()) || "过期".equals(item.getStatusName())) {
                    tvOutDate.setVisibility(View.GONE);
                } else {
                    tvOutDate.setVisibility(View.VISIBLE);
                }

                if (day < 0) {
                    tvOutDate.setVisibility(View.GONE);
                }
            } else {
                tvOutDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * position must be an index into getData. The flag is kept in the item, so it persists when
     * rows are recycled, and notifyItemChanged makes convert redraw that row with the new state.
     */
    public void toggleChild(int position) {
        boolean b = getData().get(position).isShowChild();
        getData().get(position).setShowChild(!b);
        notifyItemChanged(position);
    }

}
