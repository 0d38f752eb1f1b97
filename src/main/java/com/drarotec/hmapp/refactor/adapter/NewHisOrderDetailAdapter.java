/*
 * Shows each order-history row in the order detail item layout: quantities, discount, a coloured
 * status badge, staff names, amounts and a four-tab panel. Whether a row shows its date header
 * depends on the row before it in the adapter data, so each run of equal pay dates shares one
 * header. Holders are recycled, so most texts and visibilities are reset or fully reassigned on
 * each bind before the row's values are applied. The four tab click listeners are rebuilt on each
 * bind, capture only this row's views, and share the private style helpers to move the highlight
 * between tabs.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.drarotec.hmapp.refactor.bean.NewHisOrderDetail;

import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.MoneyUtils;

public class NewHisOrderDetailAdapter extends BaseQuickAdapter<NewHisOrderDetail.Data.Rows, BaseViewHolder> {

    /**
     * Pay date of the row bound most recently.
     */
    public String lastPayDate = "";

    /**
     * The list is passed to BaseQuickAdapter, and convert reads neighbouring rows back through
     * getData(), so the order of this list decides which rows show a date header.
     */
    public NewHisOrderDetailAdapter(@Nullable List<NewHisOrderDetail.Data.Rows> data) {
        super(R.layout.item_order_detail_child, data);
    }

    /**
     * Runs once per bind of a holder, so it can run many times for the same views as they are
     * recycled across rows.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, NewHisOrderDetail.Data.Rows item) {
        //创建对象
        TextView tvStatus, tvType, tvProject, tvDate, tvTime, tvMoney1, tvMoney2, tvMoney3, tvMoney4;
        TextView tvName1, tvName2, tvName3, tvName4, tvName5;
        TextView item1, item2, item3, item4;
        TextView tv_remark;
        LinearLayout ll_date, ll_item1, ll_item2, ll_item3;
        tvStatus = helper.getView(R.id.tv_status);
        tvType = helper.getView(R.id.tv_type);
        tvProject = helper.getView(R.id.tv_project);
        tvDate = helper.getView(R.id.tv_date);
        tvTime = helper.getView(R.id.tv_time);
        ll_date = helper.getView(R.id.ll_date);
        // The project line is hidden for every row.
        tvProject.setVisibility(View.GONE);
        //数量性质
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_unit = helper.getView(R.id.tv_unit);
        TextView tv_left_count = helper.getView(R.id.tv_left_count);
        TextView tv_out_count = helper.getView(R.id.tv_out_count);


        //开立信息
        TextView tvEarName = helper.getView(R.id.tv_ear_name);
        TextView tv_discount = helper.getView(R.id.tv_discount);

        //金额
        tvMoney1 = helper.getView(R.id.tv_money1);
        tvMoney2 = helper.getView(R.id.tv_money2);
        tvMoney3 = helper.getView(R.id.tv_money3);
        tvMoney4 = helper.getView(R.id.tv_money4);


        tvDate.setText(item.getPayDate());
        tvTime.setText(item.getPayTime());

        //员工名称
        tvName1 = helper.getView(R.id.tv_name1);
        tvName2 = helper.getView(R.id.tv_name2);
        tvName3 = helper.getView(R.id.tv_name3);
        tvName4 = helper.getView(R.id.tv_name4);
        tvName5 = helper.getView(R.id.tv_name5);

        //头部背景
        View view_top = helper.getView(R.id.v_top);
        tv_count.setText(item.getTotalNum() + "");
        tv_unit.setText(item.getUnitName());
        // A null or empty unit name falls back to the placeholder "无" instead of a blank field.
        if (TextUtils.isEmpty(item.getUnitName())) {
            tv_unit.setText("无");
        }
        tv_left_count.setText(item.getSubNum() + "");
        tv_out_count.setText(item.getOutNum() + "");
        tvEarName.setText(item.getEarId());
        // The discount text is cleared first so a recycled holder does not keep the previous row's
        // percentage when this row has none.
        String discountStr = "";
        tv_discount.setText(discountStr);
        if (!TextUtils.isEmpty(item.getDisAccount())) {
            // The stored value is a fraction and must parse as a number, or Double.valueOf throws
            // NumberFormatException; for example "0.85" becomes 85.0, is formatted to two decimals
            // by MoneyUtils and gets a "%" appended.
            Double disAccount = Double.valueOf(item.getDisAccount());
            Double discount = Double.valueOf(disAccount * 100);
            discountStr = MoneyUtils.formatTwoDecimals(discount + "");
            discountStr += "%";
            tv_discount.setText(discountStr);
        }

        tvStatus.setText(item.getStatusName());
        // The first row always shows its date header on a white strip, whatever its pay date.
        if (helper.getBindingAdapterPosition() == 0) {
            ll_date.setVisibility(View.VISIBLE);
            view_top.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            // Grey is the default for later rows and is switched back to white only when this row
            // starts a new date group.
            view_top.setBackgroundColor(Color.parseColor("#dbdbdb"));
            // Rows with the same pay date as the row before them hide the header and keep
            // the grey strip. A null pay date never matches, so its header is shown.
            int position = helper.getBindingAdapterPosition();
            // getBindingAdapterPosition() can be negative when the holder is not bound to this
            // adapter; the guard then leaves prevPayDate null, so the header is shown.
            String prevPayDate = position > 0 ? getData().get(position - 1).getPayDate() : null;
            if (prevPayDate != null && prevPayDate.equals(item.getPayDate())) {
                ll_date.setVisibility(View.GONE);
            } else {
                ll_date.setVisibility(View.VISIBLE);
                view_top.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        // Records this row as the one bound most recently.
        lastPayDate = item.getPayDate();
        //CAH: 项目收款, SAL: 产品销售, PDU:项目护理 ,PCH:单次护理
        if ("CAH".equals(item.getZptType())) tvType.setText("项目收款");
        else if ("SAL".equals(item.getZptType())) tvType.setText("产品销售");
        else if ("PDU".equals(item.getZptType())) tvType.setText("项目护理");
        else if ("PCH".equals(item.getZptType())) tvType.setText("单次护理");
        // Badge colours come from two sources: the display name (getStatusName) and the code
        // (getStatus).
        String status = item.getStatusName();

        // The branches are checked in order, so a red display name wins over any code; a row named
        // "退款" with code "FSH" is red, not green.
        if ("退费".equals(status) || "退款".equals(status) || "退库".equals(status) || "过期".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("WTP".equals(item.getStatus()) || "付款未出库".equals(status) || "暂停".equals(status) || "未收费".equals(status) || "未出库".equals(status) || "CAN".equals(item.getStatus())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("FSH".equals(item.getStatus()) || "CFM".equals(item.getStatus()) || "NEW".equals(item.getStatus())) {
            tvStatus.setBackgroundResource(R.drawable.shape_bg_green_5);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        }


        // All five name slots start at the placeholder so a recycled holder never shows the
        // previous row's staff.
        tvName1.setText("无");
        tvName2.setText("无");
        tvName3.setText("无");
        tvName4.setText("无");
        tvName5.setText("无");
        // Slots are filled out of numeric order: slot 1 takes name 3, slot 2 name 1, slot 3 name
        // 2, slot 4 name 6, and slot 5 combines names 4 and 5.
        String patEmpNameSub = item.getCpyEmpcode4Name();
        String topCpyEmpcode5Name = item.getCpyEmpcode5Name();
        if (!TextUtils.isEmpty(item.getCpyEmpcode3Name())) {
            tvName1.setText(item.getCpyEmpcode3Name());
        }

        if (!TextUtils.isEmpty(item.getCpyEmpcode1Name())) {
            tvName2.setText(item.getCpyEmpcode1Name());
        }

        if (!TextUtils.isEmpty(item.getCpyEmpcode2Name())) {
            tvName3.setText(item.getCpyEmpcode2Name());
        }
        if (!TextUtils.isEmpty(item.getCpyEmpcode6Name())) {
            tvName4.setText(item.getCpyEmpcode6Name());
        }
        // Slot 5 always has the form "a/b" with "无" standing in for a missing side; name 4 "A"
        // with empty name 5 gives "A/无", both empty leaves just "无". At most one of the two inner
        // ifs applies, since the outer else means at least one side is empty.
        if (!TextUtils.isEmpty(patEmpNameSub) && !TextUtils.isEmpty(topCpyEmpcode5Name)) {
            tvName5.setText(patEmpNameSub + "/" + topCpyEmpcode5Name);
        } else {
            if (!TextUtils.isEmpty(patEmpNameSub)) {
                tvName5.setText(patEmpNameSub + "/无");
            }
            if (!TextUtils.isEmpty(topCpyEmpcode5Name)) {
                tvName5.setText("无" + "/" + topCpyEmpcode5Name);
            }
        }


        item1 = helper.getView(R.id.tv_item1);
        item2 = helper.getView(R.id.tv_item2);
        item3 = helper.getView(R.id.tv_item3);
        item4 = helper.getView(R.id.tv_item4);
        //清单布局隐藏显示
        ll_item1 = helper.getView(R.id.ll_item1);
        ll_item2 = helper.getView(R.id.ll_item2);
        ll_item3 = helper.getView(R.id.ll_item3);

        //备注
        tv_remark = helper.getView(R.id.tv_remark);
        tv_remark.setText(item.getRemark());
        // Each tab label item1 to item4 sits in its own frame fr_1 to fr_4; the selected tab's
        // frame gets the highlight image and the others are cleared.
        FrameLayout 
                fr_1 = helper.getView(R.id.fr_1),
                fr_2 = helper.getView(R.id.fr_2),
                fr_3 = helper.getView(R.id.fr_3),
                fr_4 = helper.getView(R.id.fr_4);
        // Tab 1 shows ll_item1, tab 2 ll_item2, tab 3 ll_item3 and tab 4 the remark; each listener
        // hides the other three panels so exactly one is visible after a click.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(mContext,fr_1);
                clearBackground(fr_2);
                clearBackground(fr_3);
                clearBackground(fr_4);
                applySelectedStyle(mContext,item1);
                applyUnselectedStyle(item2);
                applyUnselectedStyle(item3);
                applyUnselectedStyle(item4);
                ll_item1.setVisibility(View.VISIBLE);
                ll_item2.setVisibility(View.GONE);
                ll_item3.setVisibility(View.GONE);
                tv_remark.setVisibility(View.GONE);
                // applyUnselectedStyle does not touch backgrounds, so unselected tabs are
                // repainted here; the outer tabs 1 and 4 use their own drawables while the middle
                // tabs use a flat colour.
                item2.setBackgroundColor(Color.parseColor("#F0F0F0"));
                item3.setBackgroundColor(Color.parseColor("#F0F0F0"));
                item4.setBackground(mContext.getDrawable(R.drawable.bg_top_f9_right));
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(mContext,fr_2);
                applySelectedStyle(mContext,item2);
                clearBackground(fr_1);
                clearBackground(fr_3);
                clearBackground(fr_4);
                ll_item1.setVisibility(View.GONE);
                ll_item2.setVisibility(View.VISIBLE);
                ll_item3.setVisibility(View.GONE);
                tv_remark.setVisibility(View.GONE);
                applyUnselectedStyle(item1);
                applyUnselectedStyle(item3);
                applyUnselectedStyle(item4);
                item1.setBackground(mContext.getDrawable(R.drawable.bg_top_f9));
                item3.setBackgroundColor(Color.parseColor("#F0F0F0"));
                item4.setBackground(mContext.getDrawable(R.drawable.bg_top_f9_right));
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(mContext,fr_3);
                applySelectedStyle(mContext,item3);
                clearBackground(fr_1);
                clearBackground(fr_2);
                clearBackground(fr_4);
                ll_item1.setVisibility(View.GONE);
                ll_item2.setVisibility(View.GONE);
                ll_item3.setVisibility(View.VISIBLE);
                tv_remark.setVisibility(View.GONE);
                applyUnselectedStyle(item1);
                applyUnselectedStyle(item2);
                applyUnselectedStyle(item4);
                item1.setBackground(mContext.getDrawable(R.drawable.bg_top_f9));
                item2.setBackgroundColor(Color.parseColor("#F0F0F0"));
                item4.setBackground(mContext.getDrawable(R.drawable.bg_top_f9_right));
            }
        });
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(mContext,fr_4);
                applySelectedStyle(mContext,item4);
                clearBackground(fr_1);
                clearBackground(fr_2);
                clearBackground(fr_3);
                applyUnselectedStyle(item1);
                applyUnselectedStyle(item2);
                applyUnselectedStyle(item3);
                item1.setBackground(mContext.getDrawable(R.drawable.bg_top_f9));
                item2.setBackgroundColor(Color.parseColor("#F0F0F0"));
                item3.setBackgroundColor(Color.parseColor("#F0F0F0"));
                ll_item1.setVisibility(View.GONE);
                ll_item2.setVisibility(View.GONE);
                ll_item3.setVisibility(View.GONE);
                tv_remark.setVisibility(View.VISIBLE);
            }
        });
        // The first three amounts are shown as received; only the fourth goes through formatting.
        tvMoney1.setText(item.getCpyAccount());
        tvMoney2.setText(item.getCpypay());
        tvMoney3.setText(item.getStoamt());
        // A value containing "*" is shown verbatim instead of being passed to MoneyUtils;
        // getCpyExrate must not return null here, since contains is called on it directly.
        if (!item.getCpyExrate().contains("*")) {
            tvMoney4.setText(MoneyUtils.formatTwoDecimals(item.getCpyExrate()));
        } else {
            tvMoney4.setText(item.getCpyExrate());
        }
    }
    /**
     * Marks a tab label as selected: 15sp bold dark text, and in dark mode the background is
     * removed instead of being set to color_f9.
     */
    private void applySelectedStyle(Context context, TextView textView) {
        textView.setTextSize(15);
        if (DisplayUtils2.isDarkMode(context)) {
            textView.setBackground(null);
        } else {
            textView.setBackgroundColor(context.getResources().getColor(R.color.color_f9));
        }
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    /**
     * Resets only size, colour and weight; callers set the unselected background themselves.
     */
    private void applyUnselectedStyle(TextView textView) {
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    }

    /**
     * Removes any highlight image from a tab frame.
     */
    private void clearBackground(FrameLayout itemLayout) {
        itemLayout.setBackground(null);
    }
    /**
     * Puts the selection highlight image behind the tab frame.
     */
    private void setSelectedBackground(Context context, FrameLayout itemLayout) {
        itemLayout.setBackground(context.getResources().getDrawable(R.mipmap.ic_select_item_bg));
    }
}
