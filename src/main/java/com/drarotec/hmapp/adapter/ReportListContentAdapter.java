/*
 * Shows revenue report rows: each item in items becomes one item_report_nodeal row, whose
 * container is refilled with columnCount newly built text cells. The first five columns show, in
 * order, count, revenue, total pay, other outcome and other income, each in its own color. Columns
 * past the fifth stay empty, and a columnCount below five drops the later values.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.RevenueDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class ReportListContentAdapter extends BaseAdapter {
    public List<RevenueDetailBean.DataBean> items = new ArrayList<>();
    /**
     * Number of cells built for each row; it is set once through the constructor.
     */
    public int columnCount;

    public List<RevenueDetailBean.DataBean> getItems() {
        return items;
    }

    public ReportListContentAdapter(int columnCount) {
        this.columnCount = columnCount;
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
        // Rows are held through NodealContentAdapter's ViewHolder, whose container field is the
        // one filled below. A recycled row returns that holder from its tag.
        NodealContentAdapter.ViewHolder viewHolder = null;
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report_nodeal, null);
            viewHolder = new NodealContentAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NodealContentAdapter.ViewHolder) convertView.getTag();
        }
        RevenueDetailBean.DataBean item = items.get(position);
        // Cells from the earlier use of a recycled row are removed first; without this, each bind
        // would append another full set.
        viewHolder.container.removeAllViews();
        for (int i = 0; i < columnCount; i++) {
            TextView textView = new TextView(context);
            // Each cell is dp_65 wide and as tall as the row. getDimension gives pixels as a
            // float, and the cast drops any fraction.
            textView.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_65), ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.text_normal));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // These blocks override the default text color set above, so only columns 0 to 4 get
            // their own color and text.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#FFC061"));
                textView.setText(item.count+"");
            }
            if (i == 1) {
                textView.setTextColor(Color.parseColor("#1890FF"));
                textView.setText(StringUtils.safeText(item.revenue));
            }
            if (i == 2) {
                textView.setTextColor(Color.parseColor("#219C9C"));
                textView.setText(StringUtils.safeText(item.totalPay));
            }
            if (i == 3) {
                textView.setTextColor(Color.parseColor("#2FC25B"));
                textView.setText(StringUtils.safeText(item.othOutcome));
            }
            if (i == 4) {
                textView.setTextColor(Color.parseColor("#F14764"));
                textView.setText(StringUtils.safeText(item.othIncome));
            }
            viewHolder.container.addView(textView);
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;
    }
}
