/*
 * Builds a scrollable table out of several lists that work together: a fixed left column of row
 * labels, a sortable header row, the cell grid, and an optional footer row. The left column and
 * the cell grid mirror each other's scrolling so rows stay aligned. Header clicks update the sort
 * state in topData and report the chosen field and direction to sortListener. Callers supply the
 * cell and footer adapters and set the column count with setSpanCount.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerViewHolder;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LoadTable extends LinearLayout {

    /**
     * Both shorter constructors chain into the three-argument one, so context is stored and the
     * layout inflated on every path.
     */
    public LoadTable(Context context) {
        this(context, null);
    }

    public LoadTable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView leftList, footerList;
    public LoadRecyclerView rightList;
    public RecyclerView topList;
    /**
     * Holds the header columns whose sort values the click handler rewrites; it is replaced by
     * setTopData.
     */
    public List<CloudTableHeaderParam> topData = new ArrayList<>();
    public TextView titleView;

    public HmBaseRecyclerAdapter<String> leftAdapter;
    public HmBaseRecyclerAdapter<CloudTableHeaderParam> topAdapter;

    public LoadTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * 是否显示多选框
     */
    public void setShowMulti(boolean showMulti) {
        this.showMulti = showMulti;
    }

    public boolean showMulti = true;

    public Context context;

    public TextView footView;

    /**
     * 是否支持表格滚动
     *
     * @param scroll 是否支持表格滚动
     */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public boolean scroll = false;

    /**
     * Inflates the layout into this view and wires the adapters and listeners; it runs from the
     * constructor, so every field it sets is ready before any setter is called.
     */
    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.load_table, this);
        leftList = view.findViewById(R.id.recyclerView_left);
        rightList = view.findViewById(R.id.recyclerView_right);
        topList = view.findViewById(R.id.recyclerView_top);
        footerList = view.findViewById(R.id.recyclerView_footer);
        titleView = view.findViewById(R.id.tv_title);
        footView = view.findViewById(R.id.tv_foot);
        // One divider decoration is shared by the left column and the cell grid so their rows draw
        // identical separators.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_custom));
        leftList.addItemDecoration(itemDecoration);
        rightList.addItemDecoration(itemDecoration);

        leftAdapter = new HmBaseRecyclerAdapter<String>(context, R.layout.item_text_grid) {
            @Override
            public void convert(HmBaseRecyclerViewHolder holder, String item, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(item);
            }
        };
        leftList.setAdapter(leftAdapter);


        topAdapter = new HmBaseRecyclerAdapter<CloudTableHeaderParam>(context, R.layout.item_table_header) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void convert(HmBaseRecyclerViewHolder holder, CloudTableHeaderParam item, int position) {
                TextView text = holder.getView(R.id.tv_name);
                ImageView sort = holder.getView(R.id.iv_sort);
                // An empty title is shown as "--".
                if (TextUtils.isEmpty(item.getTitle())) {
                    text.setText("--");
                } else {
                    text.setText(item.getTitle());
                }
                // Non-sortable columns hide the icon. Sortable ones show ascending, descending or
                // neutral icons from the column's sort value, which is "ASC", "DESC" or anything
                // else.
                if (item.isSort()) {
                    sort.setVisibility(VISIBLE);
                    if (TextUtils.equals(item.getSort(), "ASC")) {
                        sort.setImageResource(R.mipmap.asc_sort);
                    } else if (TextUtils.equals(item.getSort(), "DESC")) {
                        sort.setImageResource(R.mipmap.desc_sort);
                    } else {
                        sort.setImageResource(R.mipmap.icon_sort);
                    }
                    // The click handler is attached only if a sort listener exists when the header
                    // is bound, so setOnSortListener should come before setTopData.
                    if (sortListener != null) {
                        holder.itemView.setOnClickListener(v -> {
                            // 修改排序图标
                            for (CloudTableHeaderParam datum : topData) {
                                if (!TextUtils.equals(item.getField(), datum.getField())) {
                                    datum.setSort("");
                                }
                            }
                            // Toggles between directions, with an unsorted column starting at
                            // DESC: clicks go neutral → DESC → ASC → DESC.
                            if (TextUtils.equals(item.getSort(), "DESC")) {
                                item.setSort("ASC");
                            } else {
                                item.setSort("DESC");
                            }
                            // Redraws every header so the cleared columns lose their icons, and
                            // only then reports the new state to the listener.
                            topAdapter.notifyDataSetChanged();

                            sortListener.onSort(item.getField(), item.getSort());
                        });
                    }
                } else {
                    sort.setVisibility(GONE);
                }
            }
        };
        topList.setAdapter(topAdapter);
        leftList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only user-driven scrolls are forwarded. A scrollBy from the other list fires
                // onScrolled while this list stays idle, so the echo is not sent back and the two
                // lists do not bounce each other endlessly.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                } else {
                    rightList.scrollBy(dx, dy);
                }
            }
        });
        rightList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                } else {
                    leftList.scrollBy(dx, dy);
                }
            }
        });
        rightList.setOnLoadListener(() -> onLoadMore());
    }

    public final void onLoadMore() {
    }

    /**
     * Applies one column count to the header, cells and footer, so their columns line up; the left
     * column is not touched. A list without a layout manager is skipped.
     */
    public void setSpanCount(int count) {
        GridLayoutManager layoutManager = (GridLayoutManager) topList.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setSpanCount(count);
            layoutManager.requestLayout();
        }
        GridLayoutManager layoutManager1 = (GridLayoutManager) rightList.getLayoutManager();
        if (layoutManager1 != null) {
            layoutManager1.setSpanCount(count);
            layoutManager1.requestLayout();
        }
        GridLayoutManager layoutManager2 = (GridLayoutManager) footerList.getLayoutManager();
        if (layoutManager2 != null) {
            layoutManager2.setSpanCount(count);
            layoutManager2.requestLayout();
        }
    }

    /**
     * Shows the footer label and list together; both stay as the layout set them until a footer
     * adapter is given.
     */
    public <T> void setFooterAdapter(HmBaseRecyclerAdapter<T> adapter) {
        footView.setVisibility(VISIBLE);
        footerList.setVisibility(VISIBLE);
        footerList.setAdapter(adapter);
    }

    public <T> void setCellAdapter(HmBaseRecyclerAdapter<T> adapter) {
        rightList.setAdapter(adapter);
    }

    public void setData(List<String> data) {
        leftAdapter.setItems(data);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Keeps the same list for the click handler and the adapter, so the sort state changed on
     * click is what the adapter redraws.
     */
    public void setTopData(List<CloudTableHeaderParam> data) {
        topData = data;
        topAdapter.setItems(data);
    }

    public TableListView.OnSortListener sortListener = null;

    public void setOnLoadListener(TableListView.OnLoadListener listener) {
    }

    public void setLoading(boolean isLoading) {
        // Passes the loading state to the cell grid, the list that owns load-more.
        rightList.setLoading(isLoading);
    }

    public void setOnSortListener(TableListView.OnSortListener listener) {
        sortListener = listener;
    }
}
