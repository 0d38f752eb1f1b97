/*
 * Shows scanned customers, one item_home_manager row per entry in items. getView reuses rows
 * through the ViewHolder tag, fills name, age, customer card number and a head image chosen by
 * sex, and hides the status text. The mobile number and birthday are paired with the labels array
 * into label-value objects. fillFlowLayout then lays these out as rows of cells in the flow
 * container: two per row, or three on a large screen.
 */
package com.drarotec.hmapp.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CustPay;
import com.drarotec.hmapp.bean.ScanAdd;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class ScanAddAdapter extends BaseAdapter {
    public List<ScanAdd.DataBean> items = new ArrayList<>();

    public ScanAddAdapter() {
        // Labels for the flow cells. getView fills values at index 0 and 1, so this array needs at
        // least two entries; any further labels would get null values.
        labels = new String[]{"手机号码:", "生日:"};
    }

    public List<ScanAdd.DataBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_home_manager, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ScanAdd.DataBean bean = items.get(position);
        viewHolder.tvStatus.setVisibility(View.GONE);
        viewHolder.tvName.setText(StringUtils.safeText(bean.ctm_name));
        viewHolder.tvAge.setText(bean.ctm_age + "岁");
        viewHolder.tvCustomerNumber.setText("客户卡号:" + StringUtils.safeText(bean.ctm_code));
        // Only the exact value "W" picks the female image; any other value, null included, falls
        // to the male image.
        if ("W".equals(bean.ctm_sex)) {
            viewHolder.ivHead.setImageResource(R.mipmap.head_female);
        } else {
            viewHolder.ivHead.setImageResource(R.mipmap.head_male);
        }
        String[] values = new String[labels.length];
        values[0] = bean.ctm_mobile;
        values[1] = bean.ctm_birthday;
        List<CustPay.DataBean.RowsBean.ObjBean> labelValues = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            CustPay.DataBean.RowsBean.ObjBean labelValue = new CustPay.DataBean.RowsBean.ObjBean();
            labelValue.parCNNam = labels[i];
            labelValue.parVal = values[i];
            labelValues.add(labelValue);
        }
        LinearLayout flow = (LinearLayout) convertView.findViewById(R.id.flow);
        fillFlowLayout(flow, labelValues);
        return convertView;
    }

    public String[] labels;

    /**
     * Clears the flow container and rebuilds it, so a recycled row never keeps cells from an
     * earlier customer. A new row layout starts at each index that is a multiple of closureNum.
     * Each cell gets zero width and weight 1, so the cells of a row share its width equally. For
     * example, two labels with closureNum 2 give one row of two halves.
     */
    public final void fillFlowLayout(final LinearLayout flow, List<CustPay.DataBean.RowsBean.ObjBean> labelValues) {
        flow.removeAllViews();
        int closureNum = 2;
        if (DisplayUtils2.isLargeScreen()) {
            closureNum = 3;
        }
        LinearLayout rowLayout = null;
        for (int i = 0; i < labelValues.size(); i++) {
            CustPay.DataBean.RowsBean.ObjBean label = labelValues.get(i);
            // Index 0 always opens a row, so rowLayout is set before the first addView. With
            // closureNum 3, rows start at indexes 0, 3 and 6.
            if (i == 0 || i % closureNum == 0) {
                rowLayout = new LinearLayout(flow.getContext());
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View flowView = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            // This one params object is shared by the cell and by any fillers added in the same
            // pass. Each of them is a zero-width slot with weight 1.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            flowView.setLayoutParams(params);
            TextView tvTitle = (TextView) flowView.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) flowView.findViewById(R.id.tv_content);
            tvTitle.setTextColor(Color.parseColor("#8c92a9"));
            tvContent.setTextColor(Color.parseColor("#8c92a9"));
            tvTitle.setText(label.parCNNam + " ");
            tvContent.setText(label.parVal);
            rowLayout.addView(flowView);
            // On a large screen an incomplete last row gets empty cells of equal weight: 2
            // labels in rows of 3 become two cells plus a filler, each a third wide, and 4 labels
            // end in one cell plus two fillers.
            if (i == labelValues.size() - 1 && labelValues.size() % closureNum != 0 && DisplayUtils2.isLargeScreen()) {
                for (int k = labelValues.size() % closureNum; k < closureNum; k++) {
                    View view = new View(flow.getContext());
                    view.setLayoutParams(params);
                    rowLayout.addView(view);
                }
            }
            // The row is attached to flow at the index that opened it, before its later cells
            // arrive. Those later cells still show, because they are added to the same row object.
            if (i == 0 || i % closureNum == 0)
                flow.addView(rowLayout);
        }
    }

    public class ViewHolder {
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
