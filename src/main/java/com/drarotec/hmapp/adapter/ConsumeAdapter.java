/*
 * ListView adapter for consumption records held in the public items list. getView inflates a row
 * or reuses one through the holder stored in the view tag. It fills in the name, card number,
 * avatar and signature badge, then builds three label/value pairs. fillFlowLayout lays those pairs
 * out in rows of two cells, or three on large screens, with equal weights. getItem and getItemId
 * carry no data, so rows are always read from items by position.
 */
package com.drarotec.hmapp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ConsumeBean;
import com.drarotec.hmapp.bean.CustPay;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.DisplayUtils2;

public class ConsumeAdapter extends BaseAdapter {
    public List<ConsumeBean.DataBean> items = new ArrayList<>();
    /**
     * The order matters: getView fills values at the same indices, and fillFlowLayout colours
     * index 2, the evaluation entry.
     */
    public String[] labels = {"销售单号:", "消费时间:", "评价:"};


    /**
     * Cells are grouped into horizontal rows of count cells. A new row is started and added to
     * flow at every index where i % count == 0. Later cells are appended to the same row object
     * after it is already attached. With count 2 and three items, the rows are [0,1] and [2].
     */
    public final void fillFlowLayout(LinearLayout flow, List<CustPay.DataBean.RowsBean.ObjBean> data) {
        flow.removeAllViews();
        int count;
        if (DisplayUtils2.isLargeScreen()) {
            count = 3;
        } else {
            count = 2;
        }
        LinearLayout horizontalLayout = null;
        for (int i = 0; i < data.size(); i++) {
            CustPay.DataBean.RowsBean.ObjBean objBean = data.get(i);
            if (i == 0 || i % count == 0) {
                horizontalLayout = new LinearLayout(flow.getContext());
                horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            View inflate = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            // Width 0 with weight 1 makes every cell, including spacers, take an equal share of
            // the row.
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            inflate.setLayoutParams(viewParam);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvContent = inflate.findViewById(R.id.tv_content);
            // This colouring is tied to position 2, the "评价:" entry built in getView: it turns
            // blue when the value is "已评价" and amber for anything else.
            if (i == 2) {
                if ("已评价".equals(objBean.parVal)) {
                    tvContent.setTextColor(Color.parseColor("#1A8FFD"));
                } else {
                    tvContent.setTextColor(Color.parseColor("#FFC061"));
                }
            }
            tvTitle.setText(objBean.parCNNam + " ");
            tvContent.setText(objBean.parVal);
            horizontalLayout.addView(inflate);
            // Only on large screens, a last row that is short gets spacers with the same weight.
            // Example: 4 items with count 3 give rows [0,1,2] and [3, spacer, spacer].
            if (i == data.size() - 1 && data.size() % count != 0 && DisplayUtils2.isLargeScreen()) {
                for (int k = data.size() % count; k < count; k++) {
                    View view = new View(flow.getContext());
                    view.setLayoutParams(viewParam);
                    horizontalLayout.addView(view);
                }
            }
            if (i == 0 || i % count == 0) {
                flow.addView(horizontalLayout);
            }
        }
    }

    /**
     * This returns the live list rather than a copy, so callers can change it and then refresh the
     * adapter.
     */
    public List<ConsumeBean.DataBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; getView reads items directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated and given a new holder only when there is no recycled view; otherwise
        // the holder is taken back from the view's tag.
        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.item_home_manager, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConsumeBean.DataBean bean = items.get(i);
        holder.tvName.setText(bean.ctm_name);
        holder.tvCustomerNumber.setText("会员卡号:" + StringUtils.toDisplayText(bean.ctm_code));
        // Any value other than "男", including null, gets the female avatar.
        if ("男".equals(bean.ctm_sex)) {
            holder.ivHead.setImageResource(R.mipmap.head_male);
        } else {
            holder.ivHead.setImageResource(R.mipmap.head_female);
        }
        // Every value is passed through StringUtils.toDisplayText and lines up by index with
        // labels.
        String[] values = new String[labels.length];
        values[0] = StringUtils.toDisplayText(bean.cpy_pageid);
        values[1] = StringUtils.toDisplayText(bean.cpy_time);
        values[2] = StringUtils.toDisplayText(bean.cpy_ifeval);
        List<CustPay.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        CustPay.DataBean.RowsBean.ObjBean objBean = null;
        for (int j = 0; j < labels.length; j++) {
            objBean = new CustPay.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[j];
            objBean.parVal = values[j];
            list.add(objBean);
        }
        LinearLayout flow = convertView.findViewById(R.id.flow);
        // TextUtils.equals accepts null, so anything but "已签名" shows the red "未签名" badge. Both
        // branches set background, colour and text so that reused rows are fully reset.
        if (TextUtils.equals(bean.cpy_ifsign, "已签名")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            holder.tvStatus.setTextColor(viewGroup.getContext().getResources().getColor(R.color.colorGreen));
            holder.tvStatus.setText("已签名");
        } else {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            holder.tvStatus.setTextColor(viewGroup.getContext().getResources().getColor(R.color.colorRed));
            holder.tvStatus.setText("未签名");
        }
        fillFlowLayout(flow, list);
        return convertView;
    }

    /**
     * The constructor binds the annotated fields from the row view through ButterKnife.
     */
    static public class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_customer_number)
        TextView tvCustomerNumber;
        @BindView(R.id.tv_card_type)
        TextView tvCardType;
        @BindView(R.id.flow)
        LinearLayout flow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
