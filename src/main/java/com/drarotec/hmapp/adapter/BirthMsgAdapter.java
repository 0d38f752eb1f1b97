/*
 * Lists customer records from BirthMsg.DataBean in a ListView, recycling rows through a ViewHolder
 * stored as the view tag. getView fills the name, card number, avatar and age, then turns three
 * record fields into label-value pairs. It passes these to fillFlowLayout, which lays them out in
 * rows of two or three equal-width cells, depending on screen size.
 */
package com.drarotec.hmapp.adapter;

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
import com.drarotec.hmapp.bean.BirthMsg;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class BirthMsgAdapter extends BaseAdapter {
    public List<BirthMsg.DataBean> data = new ArrayList<>();

    /**
     * The labels are in the same order as the contents array built in getView, and the two arrays
     * are paired by index.
     */
    public String[] labels = new String[]{"初诊日期: ", "生　　日: ", "会员名称: "};

    public static class ViewHolder {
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

    /**
     * Rebuilds the container from scratch on each call, so a recycled row never keeps old cells.
     */
    public final void fillFlowLayout(LinearLayout linearLayout, List<Triage.DataBean.RowsBean.ObjBean> data) {
        linearLayout.removeAllViews();
        //大屏幕上每行默认3个条目,其余2个条目
        int rowCount = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout ll_row = null;
        for (int i = 0; i < data.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = data.get(i);
            // A new row starts at every multiple of rowCount. The i == 0 test is already covered,
            // since 0 % rowCount is 0.
            if (i == 0 || i % rowCount == 0) {
                ll_row = new LinearLayout(linearLayout.getContext());
                ll_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View item = View.inflate(linearLayout.getContext(), R.layout.item_flow_singletext, null);
            // Zero width with weight 1 gives every cell in a row an equal share of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            item.setLayoutParams(layoutParams);
            TextView tvTitle = (TextView) item.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) item.findViewById(R.id.tv_content);
            tvTitle.setText(objBean.parCNNam);
            tvContent.setText(StringUtils.format(objBean.parVal));
            ll_row.addView(item);
            //大屏幕上,并且是最后一个item,并且item不够一行
            if (i == data.size() - 1 && data.size() % rowCount != 0 && DisplayUtils2.isLargeScreen()) {
                for (int k = data.size() % rowCount; k < rowCount; k++) {
                    View empty = new View(linearLayout.getContext());//排除占位用,如果flow_layout够,则不必使用
                    empty.setLayoutParams(layoutParams);
                    ll_row.addView(empty);
                }
            }
            // A row is attached when its first cell is added. Later cells go into the same row
            // object after it is already attached.
            if (i == 0 || i % rowCount == 0) {
                linearLayout.addView(ll_row);
            }
        }
    }

    public List<BirthMsg.DataBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.item_home_manager, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BirthMsg.DataBean item = data.get(position);
        holder.tvStatus.setVisibility(View.GONE);

        holder.tvName.setText(item.ctm_name);
        holder.tvCustomerNumber.setText("客户卡号: " + StringUtils.format(item.ctm_code));
        if (TextUtils.equals("男", item.ctm_sex)) {
            holder.ivHead.setImageResource(R.mipmap.head_male);
        } else {
            holder.ivHead.setImageResource(R.mipmap.head_female);
        }
        holder.tvAge.setText(item.ctm_age + "岁");
        // The age text is set first and then hidden when ctm_age is empty or "0", so those records
        // show no age.
        if (TextUtils.isEmpty(item.ctm_age) || item.ctm_age.equals("0")) {
            holder.tvAge.setVisibility(View.GONE);
        } else {
            holder.tvAge.setVisibility(View.VISIBLE);
        }

        String[] contents = new String[labels.length];
        contents[0] = StringUtils.format(item.ctm_date);
        contents[1] = StringUtils.format(item.ctm_callrvdate);
        contents[2] = StringUtils.format(item.mty_name);

        // This local list shadows the data field, so only the three pairs built here reach the
        // flow layout. That gives one row of three on a large screen, or a row of two plus a
        // full-width row on a small screen.
        List<Triage.DataBean.RowsBean.ObjBean> data = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[i];
            objBean.parVal = contents[i];
            data.add(objBean);
        }
        fillFlowLayout(holder.flow, data);
        return convertView;
    }
}
