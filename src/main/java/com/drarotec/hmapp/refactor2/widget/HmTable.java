/*
 * Builds a table from hm_table with four lists: a left recycler of row names, a top recycler of
 * header cells, a right recycler of body cells using the caller's adapter, and an optional footer
 * recycler. The left and right recyclers are scroll-linked: while one is being scrolled, its
 * deltas are applied to the other. Tapping a sortable header clears the sort on the other headers,
 * cycles the tapped header between DESC and ASC, rebinds the header list and reports the change to
 * sortListener. setSpanCount expects the top, right and footer recyclers to use GridLayoutManager.
 * Static getters expose the internal fields.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerViewHolder;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.view.NestedScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右两列联动滚动的表格
 */
public class HmTable extends LinearLayout {
    // <editor-fold desc="Members">

    public HmBaseRecyclerAdapter<String> leftAdapter;
    public HmBaseRecyclerAdapter<CloudTableHeaderParam> topAdapter;
    /**
     * sortByHeader iterates this list; setTopData stores the same list it hands to topAdapter, so
     * sort changes update the items shown.
     */
    public List<CloudTableHeaderParam> topHeaders = new ArrayList<>();
    public NestedScrollRecyclerView leftRecycler;
    public NestedScrollRecyclerView rightRecycler;
    public RecyclerView topRecycler;
    public RecyclerView footerRecycler;
    public TextView titleView;

    public TextView footView;
    public Context context;
    /**
     * 是否多级
     */
    public boolean showMulti = true;
    public boolean scrollEnabled = false;

    // </editor-fold>

    // <editor-fold desc="Constructor">
    public HmTable(Context context) {
        this(context, null);
    }

    public HmTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HmTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

    }


    // </editor-fold>

    // <editor-fold desc="Initialization">
    public final void initView(Context context) {
        View root = View.inflate(context, R.layout.hm_table, this);
        leftRecycler = root.findViewById(R.id.recyclerView_left);
        rightRecycler = root.findViewById(R.id.recyclerView_right);
        topRecycler = root.findViewById(R.id.recyclerView_top);
        footerRecycler = root.findViewById(R.id.recyclerView_footer);
        titleView = root.findViewById(R.id.tv_title);
        footView = root.findViewById(R.id.tv_foot);
        // The same divider on both columns gives matching row offsets, keeping names and cells
        // aligned.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_custom));
        leftRecycler.addItemDecoration(divider);
        rightRecycler.addItemDecoration(divider);

        // Each left row binds one string into tv_name.
        leftAdapter = new HmBaseRecyclerAdapter<String>(context, R.layout.item_text_grid) {
            @Override
            public void convert(HmBaseRecyclerViewHolder holder, String data, int index) {
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(data);
            }
        };
        leftRecycler.setAdapter(leftAdapter);

        topAdapter = new HmBaseRecyclerAdapter<CloudTableHeaderParam>(context, R.layout.item_table_header) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void convert(HmBaseRecyclerViewHolder holder, CloudTableHeaderParam item, int index) {
                TextView tvName = holder.getView(R.id.tv_name);
                ImageView ivSort = holder.getView(R.id.iv_sort);
                // A null or empty title shows "--".
                if (TextUtils.isEmpty(item.getTitle())) {
                    tvName.setText("--");
                } else {
                    tvName.setText(item.getTitle());
                }
                if (item.isSort()) {
                    ivSort.setVisibility(VISIBLE);
                    if (TextUtils.equals(item.getSort(), "ASC")) {
                        ivSort.setImageResource(R.mipmap.asc_sort);
                    } else if (TextUtils.equals(item.getSort(), "DESC")) {
                        ivSort.setImageResource(R.mipmap.desc_sort);
                    } else {
                        ivSort.setImageResource(R.mipmap.icon_sort);
                    }
                    // The listener is read at bind time, so headers bound before setOnSortListener
                    // stay unclickable until they are rebound.
                    if (sortListener != null) {
                        holder.itemView.setOnClickListener(v -> sortByHeader(item, v));
                    }
                } else {
                    ivSort.setVisibility(GONE);
                    // View holders are recycled, so the click handler is cleared here; otherwise a
                    // reused view from a sortable header would keep its old handler.
                    holder.itemView.setOnClickListener(null);
                }
            }

            public final void sortByHeader(CloudTableHeaderParam item, View v) {
                // Clears every other header's direction so only one column shows an arrow.
                for (CloudTableHeaderParam cur : topHeaders) {
                    if (!TextUtils.equals(item.getField(), cur.getField())) {
                        cur.setSort("");
                    }
                }
                // Cycle: DESC becomes ASC, and anything else becomes DESC.
                if (TextUtils.equals(item.getSort(), "DESC")) {
                    item.setSort("ASC");
                } else {
                    item.setSort("DESC");
                }
                // Several headers' icons may change, so the whole list is rebound before the
                // listener is called.
                topAdapter.notifyDataSetChanged();
                sortListener.onSort(item.getField(), item.getSort());
            }
        };
        topRecycler.setAdapter(topAdapter);
        leftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll is mirrored only while this list is dragging or flinging. scrollBy leaves
                // the other list idle, so its listener does not echo the scroll back.
                if(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    rightRecycler.scrollBy(dx,dy);
                }
            }
        });
        // Same rule in the other direction, so scrolling either column moves both.
        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    leftRecycler.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * 表格自适应填充的tab列数
     */
    public void setSpanCount(int spanCount) {
        // The cast assumes the layout sets GridLayoutManager; a null manager is skipped.
        GridLayoutManager topLayoutManager = (GridLayoutManager) topRecycler.getLayoutManager();
        if (topLayoutManager != null) {
            topLayoutManager.setSpanCount(spanCount);
            topLayoutManager.requestLayout();
        }
        // The body recycler gets the same span count as the header, so cells line up under their
        // header columns.
        GridLayoutManager leftLayoutManager = (GridLayoutManager) rightRecycler.getLayoutManager();
        if (leftLayoutManager != null) {
            leftLayoutManager.setSpanCount(spanCount);
            leftLayoutManager.requestLayout();
        }
        // The footer recycler uses the same span count too, keeping summary cells under their
        // columns.
        GridLayoutManager footLayoutManager = (GridLayoutManager) footerRecycler.getLayoutManager();
        if (footLayoutManager != null) {
            footLayoutManager.setSpanCount(spanCount);
            footLayoutManager.requestLayout();
        }
    }

    /**
     * 表格标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 是否允许滚动
     */
    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    /**
     * 是否多级
     */
    public void setShowMulti(boolean multiLevel) {
        showMulti = multiLevel;
    }

    /**
     * 配置底部汇总行
     */
    public <T> void setFooterAdapter(HmBaseRecyclerAdapter<T> footerAdapter) {
        // Shows the footer label and recycler, which are otherwise left to the layout, before
        // attaching the adapter.
        footView.setVisibility(VISIBLE);
        footerRecycler.setVisibility(VISIBLE);
        footerRecycler.setAdapter(footerAdapter);
    }

    public void setLoading(boolean loading) {
    }


    /**
     * Body rows are paired with left names only by position and scroll syncing, so the adapter's
     * row order should follow setData.
     */
    public <T> void setCellAdapter(HmBaseRecyclerAdapter<T> cellAdapter) {
        rightRecycler.setAdapter(cellAdapter);
    }

    public TableListView.OnSortListener sortListener = null;

    public void setOnSortListener(TableListView.OnSortListener listener) {
        this.sortListener = listener;
    }

    public void setRecyclerViewScrollEnabled(boolean scrollEnabled) {
    }

    public void setOnLoadListener(TableListView.OnLoadListener onLoadListener) {
    }

    public void setData(List<String> leftData) {
        leftAdapter.setItems(leftData);
    }

    /**
     * The static accessors expose the same field instances used internally, not copies.
     */
    public static TableListView.OnSortListener getSortListener(HmTable hmTable) { return hmTable.sortListener; }
    public static List getTopHeaders(HmTable hmTable){ return hmTable.topHeaders; }
    public static HmBaseRecyclerAdapter getTopAdapter(HmTable hmTable){ return hmTable.topAdapter; }
    public static NestedScrollRecyclerView getRightRecycler(HmTable hmTable){ return hmTable.rightRecycler; }
    public static NestedScrollRecyclerView getLeftRecycler(HmTable hmTable){ return hmTable.leftRecycler; }

    public void setTopData(List<CloudTableHeaderParam> header) {
        // Keeps a reference to the caller's list, so sortByHeader changes the caller's header
        // objects directly.
        topHeaders = header;
        topAdapter.setItems(topHeaders);
    }
    // </editor-fold>
}
