/*
 * Renders rows of a no-deal report table, building one LinearLayout of TextViews per row. Rows
 * live in the list returned by getRows. getView reuses row views through a ViewHolder, stripes
 * alternate rows, and rebuilds the cells each time, sizing them by the columnType given to the
 * constructor.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.NodealReportList;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

//无成交上报数据适配器
public class NodealContentAdapter extends BaseAdapter {

    //1末尾列宽度200dp，2三列平分宽度，其它每列65dp
    public int columnType = 0;

    //每行内容为一个列表
    public List<List<NodealReportList.DataBean.List2Bean>> rows = new ArrayList<>();

    public NodealContentAdapter(int columnType) {
        this.columnType = columnType;
    }

    public List<List<NodealReportList.DataBean.List2Bean>> getRows(){
        return rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    /**
     * Rows are not exposed through getItem, which returns null, and every item id is 0; the data
     * is reached through getRows.
     */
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
        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report_nodeal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Even positions are white and odd ones use mainbg, which gives striped rows.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mainbg));
        }
        List<NodealReportList.DataBean.List2Bean> row = rows.get(position);
        // Cells are removed and rebuilt on every bind, because a reused row may have held a
        // different number of columns.
        holder.container.removeAllViews();
        //跳过第一列
        for (int i = 1; i < row.size(); i++) {
            // Index 0 of each row is skipped in this loop, so a row of n entries gives n - 1
            // cells, and a row with one or no entries stays empty.
            NodealReportList.DataBean.List2Bean column = row.get(i);
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams params;
            // Type 1 widens only the last cell, to dp_200; the cells before it fall through to the
            // dp_65 branch.
            if (this.columnType == 1 && i==row.size()-1) {
                //末尾列加宽度
                params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_200), MATCH_PARENT);
            }else if(this.columnType == 2){
                // Type 2 splits the screen width, minus dp_70, into three equal cells. On a 1080
                // px wide screen where dp_70 is 210 px, each cell is 290 px, whatever the row's
                // column count.
                int width = (int) ((DisplayUtils2.getScreenWidth(context)-context.getResources().getDimension(R.dimen.dp_70))/3f);
                //宽度平分
                params = new LinearLayout.LayoutParams(width, MATCH_PARENT);
            }else {
                params = new LinearLayout.LayoutParams(
                        (int) context.getResources().getDimension(R.dimen.dp_65), MATCH_PARENT);
            }
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.colorTextCommon));
            tv.setTextSize(COMPLEX_UNIT_SP, 12);
            tv.setText(column.hmAppStatement);
            holder.container.addView(tv);
        }

        return convertView;
    }


    public static class ViewHolder{

        @BindView(R.id.container)
        LinearLayout container;

        /**
         * ButterKnife.bind fills container from the inflated row view, and getView relies on that
         * field being set.
         */
        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
