/*
 * Builds the rows of a scrolling table for a ListView, one NewZxmxDetail per row. getView reuses
 * the row layout through a ViewHolder bound by Butter Knife, clears its container and fills it
 * with ten freshly created TextView cells in a fixed column order. Cell width comes from
 * columnType, set once in the constructor, so all rows of one adapter share the same column
 * widths. Callers fill the public items list and then notify the adapter.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewZxmxDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

public class NewZiXunDetailAdapter extends BaseAdapter {
    /**
     * A value of 1 gives dp_200 cells, 2 gives a third of the remaining screen width, and any
     * other value gives dp_65 cells.
     */
    public int columnType;

    public List<NewZxmxDetail> getItems() {
        return items;
    }

    /**
     * Backing list read by getCount and getView; callers fill it.
     */
    public List<NewZxmxDetail> items = new ArrayList<>();

    public NewZiXunDetailAdapter(int columnType) {
        this.columnType = columnType;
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
        View view;
        final ViewHolder viewHolder;
        Context context = parent.getContext();
        // The first use of a row inflates item_report_nodeal and stores the holder as the view's
        // tag; later reuse reads it back.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_report_nodeal, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Stripes rows: even positions are white and odd positions mainbg, e.g. position 0 white
        // and position 1 mainbg.
        if (position % 2 == 0) {
            view.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mainbg));
        }

        // Removes the cells of whatever item this recycled row showed before, so cells are not
        // appended twice.
        viewHolder.container.removeAllViews();
        NewZxmxDetail item = items.get(position);
        TextView facetNo = createCell(context);
        TextView custNo = createCell(context);
        TextView plannerName = createCell(context);
        TextView sendType = createCell(context);
        TextView signTime = createCell(context);
        TextView receivrder = createCell(context);
        TextView creator = createCell(context);
        TextView shifayz = createCell(context);
        TextView wcyi = createCell(context);
        TextView itotal = createCell(context);
        facetNo.setText(item.getEarId());
        custNo.setText(item.getSaleNo());
        plannerName.setText(item.getEmpName());
        sendType.setText(item.getPdtName());
        // Null counts leave the cell blank rather than showing the text null.
        if (item.getBuyNum()!=null){
            signTime.setText(item.getBuyNum()+"");
        }
        if (item.getTreatmentNum()!=null){
            receivrder.setText(item.getTreatmentNum()+"");
        }
        if (item.getDeductNum()!=null){
            creator.setText(item.getDeductNum()+"");
        }
        // payTime is split into its first ten characters and characters 11 to 15. A non-empty
        // value shorter than 16 characters therefore throws StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(item.getPayTime())) {
            shifayz.setText(item.getPayTime().substring(0,10));
            wcyi.setText(item.getPayTime().substring(11,16));
        }
        // A non-empty actualIncome must parse as a number. It is rounded half-up to two decimals,
        // e.g. "8.005" shows as 8.01.
        if (!TextUtils.isEmpty(item.getActualIncome()))
        itotal.setText(new BigDecimal(item.getActualIncome()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        // The order of these calls sets the left-to-right column order.
        viewHolder.container.addView(facetNo);
        viewHolder.container.addView(custNo);
        viewHolder.container.addView(plannerName);
        viewHolder.container.addView(sendType);
        viewHolder.container.addView(signTime);
        viewHolder.container.addView(receivrder);
        viewHolder.container.addView(creator);
        viewHolder.container.addView(shifayz);
        viewHolder.container.addView(wcyi);
        viewHolder.container.addView(itotal);

        return view;
    }

    /**
     * Makes one centered 12sp cell that fills the row height.
     */
    public final TextView createCell(Context context) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams;
        // Cell width depends on the column type
        if (columnType == 1) {
            layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_200), ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (columnType == 2) {
            // For columnType 2, three cells fill the screen width minus dp_70. For example, a 1080
            // px screen with dp_70 at 210 px gives (1080 − 210) / 3 = 290 px per cell.
            int viewWidth = (int) ((DisplayUtils2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_70)) / 3.0f);
            layoutParams = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_65), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.colorTextCommon));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        return textView;
    }

    /**
     * Holds the row's container, filled by ButterKnife.bind through
     * NewZiXunDetailAdapter$ViewHolder$$ViewBinder.
     */
    public static class ViewHolder {

        @BindView(R.id.container)
        LinearLayout container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
