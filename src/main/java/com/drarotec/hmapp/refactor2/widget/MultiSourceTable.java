/*
 * Builds a scrollable tree table with a title, a sortable header row, a footer summary row and
 * body rows split into a left pane of name cells and a right pane of value rows. setCells makes
 * each body row as a pair: a right value row first, then a left name cell that finds the child
 * container inside that row, so expanding a node fills matching child lists in both panes and
 * keeps them aligned. Sort state lives on the header parameter objects themselves: a header click
 * clears every other column, flips the clicked one, rebuilds the header and reports the new field
 * and direction. Header clicks are wired only if a sort listener is already set when setHeader
 * runs, so setOnSortListener must come first.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MultiSourceTable extends LinearLayout {
    public static final Logger logger = LoggerFactory.getLogger(MultiSourceTable.class);
    public Context context;
    public TextView titleView;
    public LinearLayout headerContainer;
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;
    public LinearLayout footerContainer;
    /**
     * Stays null until setOnSortListener is called; while null, setHeader attaches no click
     * handlers, so headers cannot be sorted.
     */
    public OnSortListener sortListener = null;

    public MultiSourceTable(Context context) {
        this(context, null);
    }

    public MultiSourceTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSourceTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the layout to the table itself, so the lookups below
        // search the table's own hierarchy.
        View view = inflate(context, R.layout.hm_multi_level_table, this);
        titleView = view.findViewById(R.id.tv_title);
        leftContainer = view.findViewById(R.id.ll_left);
        rightContainer = view.findViewById(R.id.ll_right);
        headerContainer = view.findViewById(R.id.ll_header);
        footerContainer = view.findViewById(R.id.ll_footer);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setHeader(List<CloudTableHeaderParam> list) {
        // Clears the previous header first, so calling setHeader again replaces the row instead of
        // appending to it.
        headerContainer.removeAllViews();
        for (CloudTableHeaderParam header : list) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.item_table_header, headerContainer, false);
            LinearLayout view = headerView.findViewById(R.id.table_header);
            TextView nameView = headerView.findViewById(R.id.tv_name);
            ImageView sortView = headerView.findViewById(R.id.iv_sort);
            if (header.isSort()) {
                sortView.setVisibility(VISIBLE);
                // TextUtils.equals accepts null, so a null, empty or unknown sort value falls
                // through to the neutral icon.
                if (TextUtils.equals(header.getSort(), "ASC"))
                    sortView.setImageResource(R.mipmap.asc_sort);
                else if (TextUtils.equals(header.getSort(), "DESC"))
                    sortView.setImageResource(R.mipmap.desc_sort);
                else sortView.setImageResource(R.mipmap.icon_sort);

                // The listener is checked only at build time; one set later has no effect until
                // the header is rebuilt.
                if (sortListener != null)
                    view.setOnClickListener(v -> onHeaderSortClick(list, header, v));
            } else sortView.setVisibility(GONE);
            nameView.setText(header.getTitle());
            headerContainer.addView(view);
        }
    }


    public final void onHeaderSortClick(List<CloudTableHeaderParam> list
            , CloudTableHeaderParam header, View v) {
        // Only the clicked column keeps a sort direction
        for (CloudTableHeaderParam item : list)
            if (!TextUtils.equals(header.getField(), item.getField()))
                item.setSort("");
        // Direction cycle: DESC becomes ASC and anything else becomes DESC, so an unsorted column
        // goes DESC on its first click, ASC on the second and DESC on the third.
        if (TextUtils.equals(header.getSort(), "DESC"))
            header.setSort("ASC");
        else header.setSort("DESC");
        // Rebuilds the whole header so every column's icon matches the updated sort values before
        // the listener is told.
        setHeader(list);
        sortListener.onSort(header.getField(), header.getSort());
    }

    public void setOnSortListener(OnSortListener listener) {
        sortListener = listener;
    }

    public void setFooter(List<CloudTableCellParam> list) {
        footerContainer.removeAllViews();
        // Cells are shown side by side in list order; an empty list leaves the footer blank.
        for (int i = 0; i < list.size(); i++) {
            CloudTableCellParam cell = list.get(i);
            View cellView = LayoutInflater.from(context).inflate(R.layout.item_cell, footerContainer, false);
            TextView firstView = cellView.findViewById(R.id.tv_first);
            TextView completeView = cellView.findViewById(R.id.tv_complete);
            TextView targetView = cellView.findViewById(R.id.tv_target);
            firstView.setText(cell.getFirstValue());
            completeView.setText(cell.getSecondValue());
            // The third value always gets a "/" prefix, e.g. second "5" and third "10" show as "5"
            // and "/10".
            targetView.setText("/" + cell.getThirdValue());
            // Only the first footer cell keeps the ll_complete group visible; every later cell
            // hides it.
            if (i != 0)
                cellView.findViewById(R.id.ll_complete).setVisibility(GONE);
            firstView.setTextColor(ContextCompat.getColor(context, R.color.colorMainBlue));
            cellView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTranBlue));
            footerContainer.addView(cellView);
        }
    }

    public void setCells(List<CloudTableCellParam> list) {
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();
        // Each index adds one view to each pane, so left row i always lines up with right row i.
        for (int i = 0; i < list.size(); i++) {
            CloudTableCellParam param = list.get(i);
            // The right row must exist before the left cell, because createLeftCell looks up the
            // right row's child container.
            View view = createSourceRow(param);
            View lefCell = createLeftCell(param, view);
            leftContainer.addView(lefCell);
            rightContainer.addView(view);
        }
    }

    public final View createSourceRow(CloudTableCellParam param) {
        // Inflated with no parent, so the row is attached only when a caller adds it to a
        // container.
        View view = View.inflate(context, R.layout.item_source_table, null);
        TextView firstView = view.findViewById(R.id.tv_first);
        TextView completeView = view.findViewById(R.id.tv_complete);
        TextView targetView = view.findViewById(R.id.tv_target);
        TextView column2View = view.findViewById(R.id.tv_column2);
        TextView column3View = view.findViewById(R.id.tv_column3);
        firstView.setText(param.getFirstValue());
        completeView.setText(param.getSecondValue());
        targetView.setText("/" + param.getThirdValue());
        column2View.setText(param.getFourthValue());
        column3View.setText(param.getFiveValue());
        return view;
    }

    public final View createLeftCell(CloudTableCellParam param, View rightView) {
        View view = inflate(context, R.layout.item_multi_level_left, null);
        LinearLayout firstLayout = view.findViewById(R.id.ll_first_column);
        LinearLayout leftLayout = view.findViewById(R.id.ll_child);
        TextView nameView = view.findViewById(R.id.tv_name);
        // A null or empty title is shown as "--".
        if (TextUtils.isEmpty(param.getTitle()))
            nameView.setText("--");
        else nameView.setText(param.getTitle());
        ImageView arrowView = view.findViewById(R.id.iv_arrow);
        View dot = view.findViewById(R.id.grey_dot);
        // Only nodes with a non-empty child list show the expand arrow; leaf nodes show the grey
        // dot instead.
        if (param.getChildren() != null && !param.getChildren().isEmpty()) {
            arrowView.setVisibility(VISIBLE);
            dot.setVisibility(GONE);
        } else {
            arrowView.setVisibility(GONE);
            dot.setVisibility(VISIBLE);
        }
        if (param.isExpand()) {
            arrowView.setImageResource(R.mipmap.icon_down);
        } else {
            arrowView.setImageResource(R.mipmap.right_arrow);
        }
        LinearLayout rightLayout = rightView.findViewById(R.id.ll_child);
        if (param.getChildren() != null && !param.getChildren().isEmpty()) {
            firstLayout.setOnClickListener(v -> {
                toggleExpand(param, arrowView, leftLayout, rightLayout, v);
            });
            // A node that arrives already expanded is set to collapsed and then toggled, which
            // sets it back to expanded and builds its children. Because the children are built
            // through this same method, nested expanded nodes are restored all the way down when
            // the table is rebuilt.
            if (param.isExpand()) {
                param.setExpand(false);
                toggleExpand(param, arrowView, leftLayout, rightLayout, firstLayout);
            }
        }
        return view;
    }

    public final void toggleExpand(CloudTableCellParam param, ImageView arrowView, LinearLayout leftLayout, LinearLayout rightLayout, View v) {
        // Flips the flag stored on the parameter object, so the expanded state outlives these
        // views and survives a later setCells call with the same objects.
        param.setExpand(!param.isExpand());
        if (param.isExpand()) {
            arrowView.setImageResource(R.mipmap.icon_down);
        } else {
            arrowView.setImageResource(R.mipmap.right_arrow);
        }
        // Both child containers are always cleared. Collapsing throws away the child views, and
        // expanding builds them again from the current child list.
        leftLayout.removeAllViews();
        rightLayout.removeAllViews();
        if (param.isExpand()) {
            leftLayout.setVisibility(VISIBLE);
            rightLayout.setVisibility(VISIBLE);
            // Each child gets a right row and a left cell built the same way as top-level rows, so
            // deeper levels can expand on their own.
            for (int j = 0; j < param.getChildren().size(); j++) {
                CloudTableCellParam childParam = param.getChildren().get(j);
                View rightChildView = createSourceRow(childParam);
                View leftChildView = createLeftCell(childParam, rightChildView);
                leftLayout.addView(leftChildView);
                rightLayout.addView(rightChildView);
            }
        } else {
            leftLayout.setVisibility(GONE);
            rightLayout.setVisibility(GONE);
        }
    }

    /**
     * Receives the clicked column's field and its new direction, which is always "ASC" or "DESC".
     */
    public interface OnSortListener {
        void onSort(String field, String sort);
    }
}
