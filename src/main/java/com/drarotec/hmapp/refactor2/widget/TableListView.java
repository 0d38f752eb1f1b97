/*
 * Combines a header strip, a LoadRecyclerView for body rows and a footer strip, all inflated from
 * the table_list_view layout into this LinearLayout. buildHeader fills the header from a list of
 * header params, and sortable columns show an order icon. When a sort listener was set before the
 * build, tapping such a column resets the others, flips its order, rebuilds the header and reports
 * the field and order. The body is driven by an adapter passed to setCellAdapter and a grid layout
 * manager whose vertical scrolling follows a shared flag. setFooterData shows a row of tinted
 * cells, or hides the footer when there is nothing to show.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.TextFormatter;
import unnamed.DisplayUtils2;

public class TableListView extends LinearLayout {
    public static final Logger logger = LoggerFactory.getLogger(TableListView.class);
    public Context context;
    public LinearLayout headerLayout;
    public LoadRecyclerView recyclerView;
    public LinearLayout footerLayout;
    /**
     * Read by ScrollableGridLayoutManager each time it checks scrolling, so changing it needs no
     * new layout manager.
     */
    public boolean scrollEnabled = true;
    /**
     * Must be set before buildHeader runs, because header click handlers are only attached when
     * this is non-null at build time.
     */
    public OnSortListener sortListener = null;

    public TableListView(Context context) {
        this(context, null);
    }

    public TableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the layout's children to this view, so the lookups
        // below find them inside it.
        View rootView = View.inflate(context, R.layout.table_list_view, this);
        headerLayout = rootView.findViewById(R.id.ll_header);
        recyclerView = rootView.findViewById(R.id.recyclerView_right);
        footerLayout = rootView.findViewById(R.id.ll_footer);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at construction if the divider drawable cannot be resolved.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider_custom)));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOnLoadListener(this::onLoadMore);
        // A single span makes the grid behave as a one-column list until setSpanCount changes it.
        recyclerView.setLayoutManager(new ScrollableGridLayoutManager(getContext(), 1));
    }

    /**
     * Takes effect on the next scroll check, and the items shown stay where they are.
     */
    public void setRecyclerViewScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;

    }

    // Vertical scrolling can be switched off via setRecyclerViewScrollEnabled
    public class ScrollableGridLayoutManager extends GridLayoutManager {
        public ScrollableGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            // The inner class is non-static, so it reads the enclosing view's current flag.
            // Scrolling needs both the flag and the base manager's own permission.
            return scrollEnabled && super.canScrollVertically();
        }
    }

    public final void onLoadMore() {

    }

    public void setOnLoadListener(OnLoadListener listener) {

    }

    public void setOnSortListener(OnSortListener listener) {
        sortListener = listener;
    }

    /**
     * The list and param are the same objects buildHeader captured, so the sort state is changed
     * in place in the caller's list.
     */
    public final void onHeaderClick(List<CloudTableHeaderParam> array, CloudTableHeaderParam param, int gravity, View v) {
        for (CloudTableHeaderParam item : array) {
            // Columns are matched by field. Only columns whose field differs from the tapped one
            // lose their order.
            if (!TextUtils.equals(param.getField(), item.getField())) {
                item.setSort("");
            }
        }
        // Toggles DESC to ASC, and turns every other value (ASC, empty or null) into DESC. A
        // column's first tap therefore sorts descending.
        if (TextUtils.equals(param.getSort(), "DESC")) {
            param.setSort("ASC");
        } else {
            param.setSort("DESC");
        }
        // The header is rebuilt before notifying, so the icons show the new order and the new
        // click handlers capture the updated params.
        buildHeader(array, gravity);
        sortListener.onSort(param.getField(), param.getSort());
    }

    public void buildHeader(List<CloudTableHeaderParam> array, int gravity) {
        // Clearing first lets buildHeader be called repeatedly, as onHeaderClick does, without
        // duplicating columns.
        headerLayout.removeAllViews();
        for (int i = 0; i < array.size(); i++) {
            CloudTableHeaderParam param = array.get(i);
            // With attachToRoot false, the item is inflated against the header's layout params but
            // not added, so the explicit addView below is the only insertion.
            View headerView = LayoutInflater.from(context)
                    .inflate(R.layout.item_table_header, headerLayout, false);
            LinearLayout headerItem = headerView.findViewById(R.id.table_header);
            LinearLayout headerItemLayout = headerView.findViewById(R.id.ll_header_item);
            TextView title = headerView.findViewById(R.id.tv_name);
            ImageView ivSort = headerView.findViewById(R.id.iv_sort);
            if (param.isSort()) {
                ivSort.setVisibility(View.VISIBLE);
                if (TextUtils.equals(param.getSort(), "ASC")) {
                    ivSort.setImageResource(R.mipmap.asc_sort);
                } else if (TextUtils.equals(param.getSort(), "DESC")) {
                    ivSort.setImageResource(R.mipmap.desc_sort);
                } else {
                    ivSort.setImageResource(R.mipmap.icon_sort);
                }
                if (sortListener != null)
                    headerItem.setOnClickListener(v -> onHeaderClick(array, param, gravity, v));
            } else {
                ivSort.setVisibility(View.GONE);
            }
            // The first column is always centered. The gravity argument applies only from the
            // second column on.
            if (i == 0) {
                headerItemLayout.setGravity(Gravity.CENTER);
            } else {
                headerItemLayout.setGravity(gravity);
            }
            title.setText(param.getTitle());
            // Zero width with weight 1 splits the header width equally. For example, four columns
            // each get a quarter, less the margins.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // A 1dp right margin leaves a gap after every column, including the last.
            params.setMargins(0, 0, DisplayUtils2.dp2px(1), 0);
            headerItem.setLayoutParams(params);
            headerLayout.addView(headerItem);
        }
    }

    public <T> void setCellAdapter(HmBaseRecyclerAdapter<T> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLoading(boolean isLoading) {
        recyclerView.setLoading(isLoading);
    }

    public void setFooterData(List<CloudTableCellParam> data) {
        // A null or empty list only hides the footer, and the earlier cells stay inside it until
        // the next non-empty call replaces them.
        if (data == null || data.isEmpty()) {
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
            footerLayout.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                CloudTableCellParam param = data.get(i);
                View cellView = LayoutInflater.from(context).inflate(R.layout.item_cell, footerLayout, false);
                TextView title = cellView.findViewById(R.id.tv_first);
                title.setText(TextFormatter.format(param.getFirstValue()));
                cellView.findViewById(R.id.ll_complete).setVisibility(View.GONE);
                // Each cell has a fixed 40dp height and weight 1 with a 1dp margin, the same width
                // scheme as the header columns, so footer cells line up under them.
                LayoutParams params = new LayoutParams(0, DisplayUtils2.dp2px(40), 1);
                // Only the first cell's content is centered, matching the header's first column.
                if (i == 0) {
                    LinearLayout llView = cellView.findViewById(R.id.ll_view);
                    llView.setGravity(Gravity.CENTER);
                }
                title.setTextColor(ContextCompat.getColor(context, R.color.colorMainBlue));
                cellView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTranBlue));
                params.setMargins(0, 0, DisplayUtils2.dp2px(1), 0);
                cellView.setLayoutParams(params);
                footerLayout.addView(cellView);
            }
        }
    }

    /**
     * Replaces the layout manager with a new ScrollableGridLayoutManager, so the scrollEnabled
     * flag still applies after changing the column count.
     */
    public void setSpanCount(int spanCount) {
        recyclerView.setLayoutManager(new ScrollableGridLayoutManager(getContext(), spanCount));
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setSpanCount(spanCount);
            layoutManager.requestLayout();
        }
    }

    public interface OnSortListener {
        /**
         * order is the new value set by onHeaderClick, either ASC or DESC.
         */
        void onSort(String field, String order);
    }

    public interface OnLoadListener {
    }

}
