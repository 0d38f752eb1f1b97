/*
 * Lists order customers; each row shows name, code and a status label styled by status, followed
 * by a block of title/value pairs built at bind time. getView binds a row and passes that row's
 * obj list to fillFlow. fillFlow rebuilds the pairs two per line when DisplayUtils2 reports a
 * large screen, or one per line otherwise. Rows come from the public rows list, which callers fill
 * directly.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OrderCustomerBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class OrderCustomerAdapter extends BaseAdapter {

    public List<OrderCustomerBean.DataBean.RowsBean> rows = new ArrayList<>();

    public List<OrderCustomerBean.DataBean.RowsBean> getRows() {
        return rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so rows can only be
        // reached through rows or getRows.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_order_customer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderCustomerBean.DataBean.RowsBean rowsBean = rows.get(position);
        // A null entry leaves the view untouched, so a recycled view keeps showing its previous
        // row.
        if (null != rowsBean) {
            holder.tvName.setText(StringUtils.toText(rowsBean.name));
            holder.tvCode.setText(StringUtils.toText(rowsBean.code));
            holder.tvStatus.setText(StringUtils.toText(rowsBean.status));
            // Only these four status strings change the label's background and text color.
            if ("预约未上门".equals(rowsBean.status)) {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else if ("已上门".equals(rowsBean.status)) {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            } else if ("消费完成".equals(rowsBean.status)) {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            } else if ("预约取消".equals(rowsBean.status)) {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            }
            List<OrderCustomerBean.DataBean.RowsBean.ObjBean> obj = rowsBean.obj;
            // obj must be non-null, because fillFlow calls size on it without a check.
            fillFlow(holder.flow, obj);
        }
        return convertView;
    }

    /**
     * 填充，大屏一行两列，否则一行一列
     */
    public final void fillFlow(LinearLayout layout, List<OrderCustomerBean.DataBean.RowsBean.ObjBean> lists) {
        // Old pairs are removed first because the container may come from a recycled row.
        layout.removeAllViews();
        LinearLayout linearLayout = null;
        boolean islarge = DisplayUtils2.isLargeScreen();
        // Pairs per line: 2 on a large screen, 1 otherwise.
        int perCount = islarge ? 2 : 1;
        for (int i = 0; i < lists.size(); i++) {
            OrderCustomerBean.DataBean.RowsBean.ObjBean bean = lists.get(i);
            // A new line starts at each multiple of perCount. With perCount 1 every item gets its
            // own line; with 2, lines start at items 0, 2, 4 and so on.
            if (i == 0 || i % perCount == 0) {
                linearLayout = new LinearLayout(layout.getContext());
                LinearLayout.LayoutParams linearlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(linearlp);
            }
            View view = View.inflate(layout.getContext(), R.layout.item_flow_singletext, null);
            // Zero width with weight 1 splits each line evenly among its children.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(lp);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvTitle.setText(StringUtils.toText(bean.parCNNam));
            tvContent.setText(StringUtils.toText(bean.parVal));

            linearLayout.addView(view);

            // On a large screen an odd count leaves one pair on the last line, so an empty view
            // with the same weight fills the other half. For example, 3 items give lines [0, 1]
            // and [2, spacer].
            if (i == lists.size() - 1 && lists.size() % perCount != 0 && DisplayUtils2.isLargeScreen()) {
                View childView = new View(layout.getContext());
                childView.setLayoutParams(lp);
                linearLayout.addView(childView);
            }
            // Each line is attached when it is started. Children added to it later still show,
            // because the container holds the same object.
            if (i == 0 || i % perCount == 0) {
                layout.addView(linearLayout);

            }
        }

    }


    public static class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.flow)
        LinearLayout flow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
