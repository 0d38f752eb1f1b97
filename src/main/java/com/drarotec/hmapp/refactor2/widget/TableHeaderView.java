/*
 * Builds one header row for a table from an array of rank header models, with one cell per model.
 * setData clears the table and calls addHeaderRow, which asks createCell for each column. Column 0
 * gets a fixed width, column 1 is weighted and wrapped in a start-aligned layout, and later
 * columns are weighted and show a sort icon when the model is sortable. Tapping a sortable cell
 * runs onSortClick, which changes the shared header models in place and reports the tapped one to
 * the listener. The icons only change when setData is called again with those models.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.HmRankBean;

public class TableHeaderView extends TableLayout {
    public Context context;
    /**
     * When this is null, sort taps change nothing, because onSortClick does all of its work inside
     * the null check.
     */
    public OnSortChangeListener sortListener;


    public TableHeaderView(Context context) {
        this(context, null);

    }

    public TableHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    // 添加表头行
    public final void addHeaderRow(HmRankBean[] headerCells) {
        TableRow row = new TableRow(getContext());
        for (int i = 0; i < headerCells.length; i++) {
            row.addView(createCell(i, headerCells[i], headerCells));
        }
        addView(row);
    }

    /**
     * Column 1 returns the wrapper, not the cell, and never reaches the sort branch, so it gets no
     * click handler whatever its isSortable value.
     */
    public final View createCell(int column, HmRankBean model, HmRankBean[] headerCells) {
        View cell = View.inflate(context, R.layout.item_sort, null);
        TextView tvciox = cell.findViewById(R.id.tv_sort);
        ImageView ivsort = cell.findViewById(R.id.iv_sort);
        tvciox.setText(model.getText());
        int dimenPx = 0;
        if (column == 0) {
            // The width is in dp and converted by density. For example, at density 2.0 the first
            // column is 100px wide.
            final int size = 50;
            dimenPx = dpToPx(size);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    dimenPx, LayoutParams.WRAP_CONTENT);
            cell.setLayoutParams(params);
        } else {
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            if (column == 1) {
                // The wrapper takes the weighted params, so the inflated cell keeps its own size
                // and sits at the start of the column's share.
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(params);
                layout.setGravity(Gravity.START);
                layout.addView(cell);
                return layout;
            } else {
                cell.setLayoutParams(params);
                if (model.isSortable()) {
                    ivsort.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(model.getSortOrder(), "ASC")) {
                        ivsort.setImageResource(R.mipmap.asc_sort);
                    } else if (TextUtils.equals(model.getSortOrder(), "DESC")) {
                        ivsort.setImageResource(R.mipmap.desc_sort);
                    } else {
                        ivsort.setImageResource(R.mipmap.icon_sort);
                    }
                    // The whole array is captured so that the tap handler can reset the order of
                    // the other columns.
                    cell.setOnClickListener(v -> onSortClick(headerCells, model, v));
                } else {
                    ivsort.setVisibility(GONE);
                }
            }
        }
        return cell;
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds rather than truncates. For example, 50dp at density 1.5 is 75.0, which gives
        // 75px, and 33dp at 1.5 is 49.5, which rounds to 50.
        return Math.round(dp * density);
    }


    public final void onSortClick(HmRankBean[] headerCells, HmRankBean model, View v) {
        if (sortListener != null) {
            for (HmRankBean headerCell : headerCells) {
                // Columns are matched by sort field, not identity, so any cell sharing the tapped
                // cell's field keeps its order.
                if (!TextUtils.equals(headerCell.getSortField(), model.getSortField())) {
                    headerCell.setSortOrder("");
                }
            }
            // Anything other than DESC, including ASC, an empty string or null, becomes DESC. An
            // unsorted column's first tap therefore gives DESC, and the next tap gives ASC.
            if (TextUtils.equals(model.getSortOrder(), "DESC")) {
                model.setSortOrder("ASC");
            } else {
                model.setSortOrder("DESC");
            }
            sortListener.onSortChanged(model);
        }
    }

    // 更新数据
    public void setData(HmRankBean[] headerCells) {
        // Clearing first keeps exactly one header row, however many times setData is called.
        removeAllViews();
        addHeaderRow(headerCells);
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        sortListener = listener;
    }

    public interface OnSortChangeListener {
        void onSortChanged(HmRankBean newSortModel);
    }
}
