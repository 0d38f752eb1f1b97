/*
 * Draws a ranking table. setData rebuilds a header row from HmRankBean columns and then one row
 * per string array, and the row index decides the rank badge. Header and data cells lay out by
 * column position: the first is a fixed 40dp and the rest share the leftover width equally.
 * Clicking a sortable header rewrites the beans' sortOrder and calls the listener, but the view
 * does not redraw itself.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;

import java.util.List;

import unnamed.StringUtils;

public class HmRankView extends TableLayout {

    public Context context;

    /**
     * When null, header clicks change no order and fire no callback.
     */
    public OnSortChangeListener sortListener;
    public HmRankView(Context context) {
        this(context, null);
    }

    public HmRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Removes all rows first, so each call replaces the table instead of appending to it. The list
     * index becomes the zero-based rank position that picks the first-column badge.
     */
    public void setData(HmRankBean[] rows, List<String[]> dataRows) {
        // 清空现有内容
        removeAllViews();

        // 添加表头行
        addRankRow(rows);

        // 添加数据行
        for (int i = 0; i < dataRows.size(); i++) {
            addDataRow(i, dataRows.get(i));
        }
    }

    public final void addRankRow(HmRankBean[] rows) {
        TableRow row = new TableRow(getContext());

        // 添加到表格
        for (int i = 0; i < rows.length; i++) {
            HmRankBean rankBean = rows[i];
            View rankItemView = createRankItem(i, rankBean, rows);
            row.addView(rankItemView);
        }
        addView(row);
    }

    public final View createRankItem(int position, HmRankBean rankBean, HmRankBean[] rows) {
        View view = View.inflate(context, R.layout.item_sort, null);
        TextView tvSort = view.findViewById(R.id.tv_sort);
        ImageView ivSort = view.findViewById(R.id.iv_sort);
        tvSort.setText(rankBean.getText());

        // The first column matches the fixed 40dp rank cells below it and skips the sort icon
        // setup.
        if (position == 0) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(dpToPx(40), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        } else {
            // Zero width with weight 1 gives every column after the first an equal share of the
            // remaining width.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // The second column is wrapped in a start-aligned LinearLayout and returned here, so
            // its sortable flag, icon and click handler are not applied.
            if (position == 1) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(params);
                linearLayout.setGravity(Gravity.START);
                linearLayout.addView(view);
                return linearLayout;
            } else {
                view.setLayoutParams(params);
            }

            if (rankBean.isSortable()) {
                ivSort.setVisibility(VISIBLE);
                // TextUtils.equals accepts null, so a null or empty sortOrder falls through to the
                // neutral icon.
                if (TextUtils.equals(rankBean.getSortOrder(), "ASC")) {
                    ivSort.setImageResource(R.mipmap.asc_sort);
                } else if (TextUtils.equals(rankBean.getSortOrder(), "DESC")) {
                    ivSort.setImageResource(R.mipmap.desc_sort);
                } else {
                    ivSort.setImageResource(R.mipmap.icon_sort);
                }
                view.setOnClickListener(v -> onSortClicked(rows, rankBean, v));
            } else {
                ivSort.setVisibility(GONE);
            }
        }

        return view;
    }

    /**
     * Rounds to the nearest pixel; at density 2.75, 40dp gives 110px.
     */
    public final int dpToPx(int i) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(i * density);
    }

    /**
     * Columns with a different sortField are reset to empty, while a column sharing the clicked
     * one's sortField keeps its order. The clicked column toggles: DESC becomes ASC, and anything
     * else (null, empty or ASC) becomes DESC, so a first click sorts descending.
     */
    public final void onSortClicked(HmRankBean[] rows, HmRankBean tvRank, View view) {
        if (sortListener != null) {
            for (HmRankBean row : rows) {
                if (!TextUtils.equals(row.getSortField(), tvRank.getSortField())) {
                    row.setSortOrder("");
                }
            }
            if (TextUtils.equals(tvRank.getSortOrder(), "DESC")) {
                tvRank.setSortOrder("ASC");
            } else {
                tvRank.setSortOrder("DESC");
            }
            // The listener receives the bean after its order has changed. The header icons keep
            // showing the old state until setData runs again.
            sortListener.onSortChange(tvRank);
        }
    }

    /**
     * The cell count follows rowData's length, not the header's column count.
     */
    public final void addDataRow(int dataPosition, String[] rowData) {
        TableRow row = new TableRow(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);

        for (int colIndex = 0; colIndex < rowData.length; colIndex++) {
            View cellView = createCell(dataPosition, colIndex, rowData[colIndex]);
            row.addView(cellView);
        }

        addView(row);
    }

    /**
     * Styles a cell by column and row. Column 0 shows a badge image for the first three rows and a
     * bold 16sp number from the fourth row on. Other columns get 13sp single-line text that ends
     * in an ellipsis.
     */
    public final View createCell(int position, int colIndex, String content) {
        int padding = (int)context.getResources().getDimension(R.dimen.dp_10);
        if (colIndex == 0) {
            // Because position is zero-based, rows 0 to 2 are the top three and get images instead
            // of text.
            if (position > 2) {
                TextView textView = new TextView(getContext());
                textView.setText(StringUtils.toDisplayText(content));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(2, padding, 2, padding);
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextCommon));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/ttf.TTF"), Typeface.BOLD);
                TableRow.LayoutParams params = new TableRow.LayoutParams(dpToPx(40), ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                return textView;
            } else {
                ImageView imageView = new ImageView(getContext());
                TableRow.LayoutParams params = new TableRow.LayoutParams(dpToPx(40), ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setPadding(2, padding, 2, padding);
                if (position == 0) {
                    imageView.setImageResource(R.mipmap.icon_sort_first);
                } else if (position == 1) {
                    imageView.setImageResource(R.mipmap.icon_sort_second);
                } else if (position == 2) {
                    imageView.setImageResource(R.mipmap.icon_sort_third);
                }
                imageView.setLayoutParams(params);
                return imageView;
            }
        }
        TextView textView = new TextView(getContext());
        textView.setText(StringUtils.toDisplayText(content));
        // Column 1 is start-aligned like its header wrapper, and the rest are centred.
        if (colIndex == 1) {
            textView.setGravity(Gravity.START);
        } else
            textView.setGravity(Gravity.CENTER);
        int dp8 = (int) context.getResources().getDimension(R.dimen.dp_8);
        textView.setPadding(2, padding, 2, padding);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextCommon));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Columns 3 and 4 override the common text color set above, so this must stay after that
        // call.
        if (colIndex == 3) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else if (colIndex == 4) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.green));
        }
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textView.setLayoutParams(params);
        return textView;
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        this.sortListener = listener;
    }


    /**
     * Called with the clicked header bean once its sortOrder has been toggled and the other
     * columns cleared.
     */
    public interface OnSortChangeListener{
        void onSortChange(HmRankBean rankBean);
    }

}
