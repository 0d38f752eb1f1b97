/*
 * Shows ServiceDetailBean rows, each with a check image, a name and a six-row table built from the
 * bean's score and visit fields. getView builds twelve display strings per bean. It then rebuilds
 * the row's content layout, pairing title i with values i and i + 6 in the second and third
 * columns.
 */
package com.drarotec.hmapp.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ServiceDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.DateUtils;

public class ServiceIndexAdapter extends BaseAdapter {
    public List<ServiceDetailBean.DataBean.RowsBean> dataList = new ArrayList<>();
    /**
     * The six row titles, in the order of the values indexes 0 to 5 and 6 to 11.
     */
    public String[] columnTitles = new String[]{"目前得分","合格分数","计划回访","已回访","通话时长","未回访"} ;
    /**
     * Only its length is read, which sizes the per-row values array at twelve.
     */
    public String[] columnValues = new String[12];
    public List<ServiceDetailBean.DataBean.RowsBean> getDataList(){
        return dataList;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, this returns the actual bean at the position.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_service_index, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServiceDetailBean.DataBean.RowsBean rb = dataList.get(position);
        if (rb.checked){
            holder.ivCb.setImageResource(R.mipmap.icon_select);
        }else {
            holder.ivCb.setImageResource(R.mipmap.icon_unselect);
        }
        holder.tvName.setText(StringUtils.toDisplayText(rb.rvi_emp));
        // The font asset is loaded on each getView call and is applied only to the first table
        // row.
        Typeface face = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "fonts/ttf.TTF");
        String[] values = new String[columnValues.length];
        // Indexes 0 to 5 feed the second column and 6 to 11 the third. For example, row 1 pairs
        // asr_pnqmark with asr_qmark under the second title.
        values[0] = StringUtils.toDisplayText(""+rb.pnscore);
        values[1] = StringUtils.toDisplayText(""+rb.asr_pnqmark);
        values[2] = StringUtils.toDisplayText(""+rb.asr_planvisitppln);
        values[3] = StringUtils.toDisplayText(""+rb.ppln_visited);
        // The fifth entry is formatted from the constant 90 rather than from a bean field.
        values[4] = StringUtils.toDisplayText(DateUtils.formatClock(90L));
        values[5] = StringUtils.toDisplayText(""+rb.ppln_nvisited);

        values[6] = StringUtils.toDisplayText(""+rb.pscore);
        values[7] = StringUtils.toDisplayText(""+rb.asr_qmark);
        values[8] = StringUtils.toDisplayText("" + rb.asr_planvisitppl);
        values[9] = StringUtils.toDisplayText("" + rb.ppl_visited);
        // The third-column cell of the fifth row gets the display form of an empty string.
        values[10] = StringUtils.toDisplayText("");
        values[11] = StringUtils.toDisplayText("" + rb.ppl_nvisited);

        // A recycled view still holds the previous row's children, so they are cleared before six
        // new rows are added.
        holder.llContent.removeAllViews();
        for (int i = 0; i < 6; i++) {
            View view = View.inflate(parent.getContext(), R.layout.service_index_row, null);
            TextView tvColumnFirst = (TextView)view.findViewById(R.id.tv_column_first);
            TextView tvColumnSecond = (TextView)view.findViewById(R.id.tv_column_second);
            TextView tvColumnThird = (TextView)view.findViewById(R.id.tv_column_third);
            tvColumnFirst.setText(columnTitles[i]);
            tvColumnSecond.setText(values[i]);
            tvColumnThird.setText(values[i+6]);
            // Only the first row gets the larger 16 text size and the asset font in both value
            // columns.
            if (i == 0){
                tvColumnSecond.setTextSize(16);
                tvColumnThird.setTextSize(16);
                tvColumnSecond.setTypeface(face);
                tvColumnThird.setTypeface(face);
            }
            // The fifth row is still built and added, but it is hidden with GONE, so it takes no
            // space.
            if (i == 4){
                view.setVisibility(View.GONE);
            }
            holder.llContent.addView(view);
        }
        return convertView;
    }


    public static class ViewHolder {
        @BindView(R.id.iv_cb)
        ImageView ivCb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        /**
         * Binds the three annotated fields from the row view. The returned Unbinder is not kept.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
