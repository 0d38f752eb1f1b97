/*
 * Renders a table of per-row statistics for a list view: each NewZiXunTotal in items becomes one
 * row inflated from item_report_nodeal. The row's container LinearLayout is emptied and refilled
 * with eight centred text cells on every getView call. createCell sizes each cell from layoutType.
 * getView fills the cells from the record's nullable fields, derives a percentage from the
 * reception and trading counts, and alternates white and mainbg row backgrounds. Callers fill the
 * public items list directly or through getItems; nothing in this class notifies the list when
 * items changes.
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
import com.drarotec.hmapp.refactor.bean.NewZiXunTotal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

public class NewZiXunTotalAdapter extends BaseAdapter {
    /**
     * Chooses the cell width in createCell: 1 gives dp_200, 2 gives a third of the screen width
     * less dp_70, and any other value gives dp_65.
     */
    public int layoutType;

    public NewZiXunTotalAdapter(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Backs getCount and getView, and is read by position, so the list view's count always matches
     * its size.
     */
    public List<NewZiXunTotal> items = new ArrayList<>();

    public List<NewZiXunTotal> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Builds one fresh, unattached cell for each call, because getView clears the row and adds new
     * cells every time rather than reusing the old ones.
     */
    public final TextView createCell(Context context) {
        TextView cellCount = new TextView(context);
        LinearLayout.LayoutParams cellCountParams;
        if (layoutType == 1) {
            cellCountParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_200), ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (layoutType == 2) {
            // three equal columns across the remaining screen width
            int cellWidth = (int) ((DisplayUtils2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_70)) / 3);
            cellCountParams = new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            cellCountParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_65), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        cellCount.setLayoutParams(cellCountParams);
        cellCount.setGravity(Gravity.CENTER);
        cellCount.setTextColor(context.getResources().getColor(R.color.colorTextCommon));
        cellCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return cellCount;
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
        Context context = parent.getContext();
        ViewHolder holder;
        // Only a newly inflated row gets a holder; a recycled row carries its holder in the view
        // tag from the earlier call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report_nodeal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Even positions are white and odd positions mainbg, so the stripes stay correct when a
        // recycled row moves to a new position.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mainbg));
        }

        // Drops the cells left by the row's previous position before new ones are added.
        holder.container.removeAllViews();

        NewZiXunTotal total = items.get(position);
        TextView cellDoctorname = createCell(context);
        TextView cellClinicNum = createCell(context);
        TextView cellDealNum = createCell(context);
        TextView cellDealAmount = createCell(context);
        TextView cellPerAmount = createCell(context);
        TextView cellPercent = createCell(context);
        TextView cellErAmount = createCell(context);
        TextView cellNoTeamAmount = createCell(context);

        // The rate is the trading volume over the reception count, divided at scale 4 rounding up,
        // then times 100 at two places. For example, 2 of 3 gives 0.6667, which becomes "66.67%".
        // A null count or a reception count of zero shows "0" instead of dividing.
        if (total.getReceptionNum() != null && total.getTradingVolume() != null) {
            if (total.getReceptionNum() > 0) {
                BigDecimal bigPeopleTotal = new BigDecimal(total.getReceptionNum());
                BigDecimal bigDoneTotal = new BigDecimal(total.getTradingVolume());
                BigDecimal percent = new BigDecimal("100");
                double db = bigDoneTotal.divide(bigPeopleTotal, 4, BigDecimal.ROUND_CEILING).doubleValue();
                BigDecimal big = new BigDecimal(db * 100).setScale(2, BigDecimal.ROUND_HALF_UP);
                cellPercent.setText(big.toString() + "%");
            } else {
                cellPercent.setText("0");
            }
        } else {
            cellPercent.setText("0");
        }


        // Each cell keeps its empty text when its field is null or empty, so a missing value shows
        // as a blank cell.
        if (!TextUtils.isEmpty(total.getEarId())) {
            cellDoctorname.setText(total.getEarId() + "");
        }
        if (total.getReceptionNum() != null) {
            cellClinicNum.setText(total.getReceptionNum() + "");
        }
        if (total.getTradingVolume() != null) {
            cellDealNum.setText(total.getTradingVolume() + "");
        }
        if (total.getNoVolume() != null) {
            cellDealAmount.setText(total.getNoVolume() + "");
        }
        if (total.getCheckNum() != null) {
            cellPerAmount.setText(total.getCheckNum() + "");
        }
        if (total.getOtherNum() != null) {
            cellErAmount.setText(total.getOtherNum() + "");
        }
        if (total.getActualIncome() != null) {
            cellNoTeamAmount.setText(total.getActualIncome() + "");
        }

        // The add order fixes the column order, and the percentage is placed seventh, after the
        // other-count cell, not in the order the cells were created.
        holder.container.addView(cellDoctorname);
        holder.container.addView(cellClinicNum);
        holder.container.addView(cellDealNum);
        holder.container.addView(cellDealAmount);
        holder.container.addView(cellPerAmount);
        holder.container.addView(cellErAmount);
        holder.container.addView(cellPercent);
        holder.container.addView(cellNoTeamAmount);

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
