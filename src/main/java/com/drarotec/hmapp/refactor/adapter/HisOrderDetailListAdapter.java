/*
 * Binds order-history detail rows into a recycled list item: quantities, discount, amounts, staff
 * names, a coloured status label and the type and project text. A date header is shown only on the
 * first row of each run of equal pay dates, decided by comparing with the preceding item in
 * getData(). Each row carries four tabs whose click listeners swap the visible detail panel and
 * restyle the tabs through the four helper methods. Binding ends the tab setup by simulating a
 * click on the first tab, so a reused holder always starts on it.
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
import com.drarotec.hmapp.bean.HisOrderDetail;

import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.MoneyUtils;

/**
 * Row adapter for order-history detail lines. The date-header logic compares each row with the row
 * above it in the data list, so it does not depend on the order in which rows are bound.
 */
public class HisOrderDetailListAdapter extends BaseQuickAdapter<HisOrderDetail.Data.Rows, BaseViewHolder> {

    /**
     * Pay date of the row bound most recently. The header decision reads the row above from the
     * data list instead.
     */
    public String lastPayDate = "";

    /**
     * Every row inflates item_order_detail_child; the list is handed to BaseQuickAdapter, which
     * holds what getData() returns later.
     */
    public HisOrderDetailListAdapter(@Nullable List<HisOrderDetail.Data.Rows> data) {
        super(R.layout.item_order_detail_child, data);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so item-dependent text is written
     * on each call rather than once when the view is created.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, HisOrderDetail.Data.Rows item) {
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_project = holder.getView(R.id.tv_project);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_time = holder.getView(R.id.tv_time);
        LinearLayout ll_date = holder.getView(R.id.ll_date);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_left_count = holder.getView(R.id.tv_left_count);
        TextView tv_out_count = holder.getView(R.id.tv_out_count);
        TextView tv_ear_name = holder.getView(R.id.tv_ear_name);
        TextView tv_discount = holder.getView(R.id.tv_discount);
        TextView tv_money1 = holder.getView(R.id.tv_money1);
        TextView tv_money2 = holder.getView(R.id.tv_money2);
        TextView tv_money3 = holder.getView(R.id.tv_money3);
        TextView tv_money4 = holder.getView(R.id.tv_money4);
        tv_date.setText(item.getPayDate());
        tv_time.setText(item.getPayTime());
        TextView tv_name1 = holder.getView(R.id.tv_name1);
        TextView tv_name2 = holder.getView(R.id.tv_name2);
        TextView tv_name3 = holder.getView(R.id.tv_name3);
        TextView tv_name4 = holder.getView(R.id.tv_name4);
        TextView tv_name5 = holder.getView(R.id.tv_name5);
        View v_top = holder.getView(R.id.v_top);

        // Concatenating with "" turns the value into a String, so setText receives text whatever
        // type the getter returns.
        tv_count.setText(item.getTotalNum() + "");//数量
        tv_unit.setText(item.getUnitName());//单位
        // An empty or null unit name replaces the text just set with "无".
        if (TextUtils.isEmpty(item.getUnitName())) {
            tv_unit.setText("无");
        }
        tv_left_count.setText(item.getSubNum() + "");//剩余数量
        tv_out_count.setText(item.getOutNum() + "");//已销数量
        tv_ear_name.setText(item.getEarId());
        // The discount is stored as a fraction: "0.85" parses to 0.85, times 100 gives 85.0, and
        // "85.0" is formatted by formatTwoDecimals before "%" is appended; an empty or null value
        // clears the field.
        if (!TextUtils.isEmpty(item.getDisAccount())) {
            //折扣要*100
            Double discount = Double.valueOf(Double.parseDouble(item.getDisAccount())) * 100;
            tv_discount.setText(MoneyUtils.formatTwoDecimals(discount + "") + "%");//折扣
        } else {
            tv_discount.setText("");
        }
        tv_money1.setText(item.getCpyAccount());
        tv_money2.setText(item.getCpypay());
        tv_money3.setText(item.getStoamt());
        // The isEmpty check runs first so parseDouble never sees null or ""; only a strictly
        // positive rate turns the text red, and the text is set in every case.
        if (!TextUtils.isEmpty(item.getCpyExrate()) && Double.parseDouble(item.getCpyExrate()) > 0) {
            tv_money4.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        tv_money4.setText(item.getCpyExrate());
        tv_status.setText(item.getStatusName());
        tv_status.setVisibility(View.VISIBLE);
        // Example with pay dates A, A, B: row 0 shows the header with a white strip, row 1 matches
        // row 0 and hides it with a grey strip, row 2 differs from row 1 and shows it with a white
        // strip again.
        if (holder.getBindingAdapterPosition() == 0) {
            ll_date.setVisibility(View.VISIBLE);
            v_top.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            v_top.setBackgroundColor(Color.parseColor("#dbdbdb"));
            // Position is at least 1 in this branch, so position - 1 is always a valid index into
            // getData().
            if (TextUtils.equals(getData().get(holder.getBindingAdapterPosition() - 1).getPayDate(), item.getPayDate())) {
                ll_date.setVisibility(View.GONE);
            } else {
                ll_date.setVisibility(View.VISIBLE);
                v_top.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
        // This records the pay date of the row just bound.
        lastPayDate = item.getPayDate();
        if ("CAH".equals(item.getZptType())) {//CAH,SAL,PDU,PCH
            tv_type.setText("项目收款");
        } else if ("SAL".equals(item.getZptType())) {
            tv_type.setText("产品销售");
        } else if ("PDU".equals(item.getZptType())) {
            tv_type.setText("项目护理");
        } else if ("PCH".equals(item.getZptType())) {
            tv_type.setText("单次护理");
        }
        tv_type.setText(item.getZptTypeName());
        tv_project.setText(item.getZptName());
        // Every slot is reset to "无" first so a name missing on this item does not keep the text
        // of the previously bound row; slots 1 to 5 take employee names 3, 1, 2, 6 and 4 in that
        // order.
        tv_name1.setText("无");
        tv_name2.setText("无");
        tv_name3.setText("无");
        tv_name4.setText("无");
        tv_name5.setText("无");

        if (!TextUtils.isEmpty(item.getCpyEmpcode3Name())) {
            tv_name1.setText(item.getCpyEmpcode3Name());
        }
        if (!TextUtils.isEmpty(item.getCpyEmpcode1Name())) {
            tv_name2.setText(item.getCpyEmpcode1Name());
        }
        if (!TextUtils.isEmpty(item.getCpyEmpcode2Name())) {
            tv_name3.setText(item.getCpyEmpcode2Name());
        }
        if (!TextUtils.isEmpty(item.getCpyEmpcode6Name())) {
            tv_name4.setText(item.getCpyEmpcode6Name());
        }
        if (!TextUtils.isEmpty(item.getCpyEmpcode4Name())) {
            tv_name5.setText(item.getCpyEmpcode4Name());
        }

        // Tabs 1 to 3 reveal ll_item1 to ll_item3 and tab 4 reveals tv_remark; fr_n is the frame
        // behind tab n that carries the selection image.
        TextView tv_item1 = holder.getView(R.id.tv_item1);
        TextView tv_item2 = holder.getView(R.id.tv_item2);
        TextView tv_item3 = holder.getView(R.id.tv_item3);
        TextView tv_item4 = holder.getView(R.id.tv_item4);
        LinearLayout ll_item1 = holder.getView(R.id.ll_item1);
        LinearLayout ll_item2 = holder.getView(R.id.ll_item2);
        LinearLayout ll_item3 = holder.getView(R.id.ll_item3);
        TextView tv_remark = holder.getView(R.id.tv_remark);
        tv_remark.setText(item.getRemark());
        FrameLayout fr_1 = holder.getView(R.id.fr_1);
        FrameLayout fr_2 = holder.getView(R.id.fr_2);
        FrameLayout fr_3 = holder.getView(R.id.fr_3);
        FrameLayout fr_4 = holder.getView(R.id.fr_4);
        // Each listener captures this holder's views and is replaced on every bind, so it always
        // acts on the current row's panels.
        tv_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectBackground(mContext, fr_1);//设置选中背景
                clearBackground(fr_2);
                clearBackground(fr_3);
                clearBackground(fr_4);


                setSelectedTextStyle(mContext, tv_item1);
                setUnselectedTextStyle(tv_item2);
                setUnselectedTextStyle(tv_item3);
                setUnselectedTextStyle(tv_item4);

                ll_item1.setVisibility(View.VISIBLE);
                ll_item2.setVisibility(View.GONE);
                ll_item3.setVisibility(View.GONE);
                tv_remark.setVisibility(View.GONE);

                // setUnselectedTextStyle leaves backgrounds alone, so each listener resets the
                // other tabs itself: the two middle tabs get flat #F0F0F0, the outer tabs their
                // rounded drawables.
                tv_item2.setBackgroundColor(Color.parseColor("#F0F0F0"));
                tv_item3.setBackgroundColor(Color.parseColor("#F0F0F0"));
                tv_item4.setBackground(mContext.getDrawable(R.drawable.bg_top_f9_right));
            }
        });
        tv_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectBackground(mContext, fr_2);//设置选中背景
                setSelectedTextStyle(mContext, tv_item2);

                clearBackground(fr_1);
                clearBackground(fr_3);
                clearBackground(fr_4);


                ll_item1.setVisibility(View.GONE);
                ll_item2.setVisibility(View.VISIBLE);
                ll_item3.setVisibility(View.GONE);
                tv_remark.setVisibility(View.GONE);
                setUnselectedTextStyle(tv_item1);
                setUnselectedTextStyle(tv_item3);
                setUnselectedTextStyle(tv_item4);


                tv_item1.setBackground(mContext.getDrawable(R.drawable.bg_top_f9));
                tv_item3.setBackgroundColor(Color.parseColor("#F0F0F0"));
                tv_item4.setBackground(mContext.getDrawable(R.drawable.bg_top_f9_right));
            }
        });
        tv_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectBackground(mContext, fr_3);//设置选中背景
                setSelectedTextStyle(mContext, tv_item3);

                clearBackground(fr_1);
                clearBackground(fr_2);
                clearBackground(fr_4);

                ll_item1.setVisibility(View.GONE);
                ll_item2.setVisibility(View.GONE);
                ll_item3.setVisibility(View.VISIBLE);
                tv_remark.setVisibility(View.GONE);
                setUnselectedTextStyle(tv_item1);
                setUnselectedTextStyle(tv_item2);
                setUnselectedTextStyle(tv_item4);

                tv_item1.setBackground(mContext.getDrawable(R.drawable.bg_top_f9));
                tv_item2.setBackgroundColor(Color.parseColor("#F0F0F0"));
                tv_item4.setBackground(mContext.getDrawable(R.drawable.bg_top_f9_right));
            }
        });
        tv_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectBackground(mContext, fr_4);//设置选中背景
                setSelectedTextStyle(mContext, tv_item4);

                clearBackground(fr_1);
                clearBackground(fr_2);
                clearBackground(fr_3);

                setUnselectedTextStyle(tv_item1);
                setUnselectedTextStyle(tv_item2);
                setUnselectedTextStyle(tv_item3);

                tv_item1.setBackground(mContext.getDrawable(R.drawable.bg_top_f9));
                tv_item2.setBackgroundColor(Color.parseColor("#F0F0F0"));
                tv_item3.setBackgroundColor(Color.parseColor("#F0F0F0"));

                ll_item1.setVisibility(View.GONE);
                ll_item2.setVisibility(View.GONE);
                ll_item3.setVisibility(View.GONE);
                tv_remark.setVisibility(View.VISIBLE);

            }
        });
        // Forces the first tab on each bind so a recycled holder does not keep the tab selected
        // for an earlier row.
        tv_item1.callOnClick();
        // Each branch sets both background and text colour: CAN, RTD and OVR are red, CFM and STP
        // yellow, FNS, NEW and OUT green, and any other code, null included, blue.
        if ("CAN".equals(item.getStatus()) || "RTD".equals(item.getStatus()) || "OVR".equals(item.getStatus())) {
            tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("CFM".equals(item.getStatus()) || "STP".equals(item.getStatus())) {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("FNS".equals(item.getStatus()) || "NEW".equals(item.getStatus()) || "OUT".equals(item.getStatus())) {
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            tv_status.setBackgroundResource(R.drawable.shape_label_status_blue);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        }
    }

    /**
     * Puts the shared selection image behind the chosen tab's frame; clearBackground removes it
     * from the others.
     */
    public final void setSelectBackground(Context context, FrameLayout frameLayout) {
        frameLayout.setBackground(context.getResources().getDrawable(R.mipmap.ic_select_item_bg));
    }

    /**
     * Selected tabs use 15 sp bold dark text; in dark mode the background is removed instead of
     * painted with color_f9.
     */
    public final void setSelectedTextStyle(Context context, TextView textView) {
        textView.setTextSize(15);
        if (DisplayUtils2.isDarkMode(context)) {
            textView.setBackground(null);
        } else {
            textView.setBackgroundColor(context.getResources().getColor(R.color.color_f9));
        }
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public final void clearBackground(FrameLayout frameLayout) {
        frameLayout.setBackground(null);
    }

    /**
     * Unselected tabs shrink to 14 sp grey normal text; their backgrounds are set by the caller.
     */
    public final void setUnselectedTextStyle(TextView textView) {
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
