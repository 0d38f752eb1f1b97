/*
 * Builds a table from hm_multi_level_table with five parts: a title, a header row, a left column
 * of row names, a right column of row cells and a footer row. setHeader inflates one header cell
 * per item; when a sort listener is set, tapping a sortable header cycles its direction and
 * reports the field. setCellData pairs each data item with a left name cell and a right view made
 * by the caller's OnCreateViewListener. A row with children expands by building child pairs
 * recursively into the ll_child container of both the left item and the right view, so the two
 * columns stay matched row by row. setOnSortListener must come before setHeader, and setMultiLevel
 * before setCellData.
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

/**
 * 多级表格
 */
public class HmMultiLevelTable extends LinearLayout {

    public static final Logger LOG = LoggerFactory.getLogger(HmMultiLevelTable.class);
    public Context context;
    public TextView titleView;
    public LinearLayout headerLayout;

    public LinearLayout leftColumn;

    public LinearLayout rightColumn;

    public LinearLayout footerLayout;
    /**
     * Read only while left items are built, so it affects rows created after it is set.
     */
    public boolean multiLevel;

    public HmMultiLevelTable(Context context) {
        this(context, null);
    }

    public HmMultiLevelTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HmMultiLevelTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.multiLevel = true;
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View root = View.inflate(context, R.layout.hm_multi_level_table, this);
        titleView = root.findViewById(R.id.tv_title);
        leftColumn = root.findViewById(R.id.ll_left);
        rightColumn = root.findViewById(R.id.ll_right);
        headerLayout = root.findViewById(R.id.ll_header);
        footerLayout = root.findViewById(R.id.ll_footer);
    }

    /**
     * 表格标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置是否多级，默认多级，不能在数据设置后
     */
    public void setMultiLevel(boolean multiLevel) {
        this.multiLevel = multiLevel;
    }

    /**
     * 配置底部汇总行
     */
    public void setFooter(List<CloudTableCellParam> footData) {
        // Old footer cells are removed first. Each entry gets one item_cell showing only its first
        // value, with ll_complete hidden, blue text and a tinted background.
        footerLayout.removeAllViews();
        for (CloudTableCellParam item : footData) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_cell, footerLayout, false);
            TextView tvFirst = itemView.findViewById(R.id.tv_first);
            tvFirst.setText(item.getFirstValue());
            View llComplete = itemView.findViewById(R.id.ll_complete);
            llComplete.setVisibility(View.GONE);
            tvFirst.setTextColor(ContextCompat.getColor(context, R.color.colorMainBlue));
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTranBlue));
            footerLayout.addView(itemView);
        }
    }


    public void setOnSortListener(OnSortListener sortListener) {
        this.sortListener = sortListener;
    }


    /**
     * Checked only when header views are built, so a listener set after setHeader takes effect at
     * the next setHeader call.
     */
    public OnSortListener sortListener = null;

    public void setHeader(List<CloudTableHeaderParam> headerData) {
        headerLayout.removeAllViews();
        for (CloudTableHeaderParam item : headerData) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_table_header, headerLayout, false);
            LinearLayout tableHeader = itemView.findViewById(R.id.table_header);
            TextView tvName = itemView.findViewById(R.id.tv_name);
            ImageView ivSort = itemView.findViewById(R.id.iv_sort);
            if (item.isSort()) {
                ivSort.setVisibility(VISIBLE);
                // Sort state is the string "ASC" or "DESC"; any other value, including the empty
                // string set on reset, shows the neutral icon.
                if (TextUtils.equals(item.getSort(), "ASC")) {
                    ivSort.setImageResource(R.mipmap.asc_sort);
                } else if (TextUtils.equals(item.getSort(), "DESC")) {
                    ivSort.setImageResource(R.mipmap.desc_sort);
                } else {
                    ivSort.setImageResource(R.mipmap.icon_sort);
                }
                // A click handler is attached only if a listener exists at build time; without
                // one, sortable headers still show an icon but do nothing when tapped.
                if (sortListener != null)
                    tableHeader.setOnClickListener(v -> onHeaderSort(headerData, item, v));
            } else {
                ivSort.setVisibility(GONE);
            }
            tvName.setText(item.getTitle());
            headerLayout.addView(tableHeader);
        }
    }

    public final void onHeaderSort(List<CloudTableHeaderParam> headerData, CloudTableHeaderParam item, View v) {
        for (CloudTableHeaderParam header : headerData) {
            // Clears the direction on every other header so only one column shows a sort arrow.
            if (!TextUtils.equals(item.getField(), header.getField())) {
                header.setSort("");
            }
        }
        // Cycle: DESC becomes ASC, and anything else becomes DESC. A neutral header goes "" → DESC
        // → ASC → DESC.
        if (TextUtils.equals(item.getSort(), "DESC")) {
            item.setSort("ASC");
        } else {
            item.setSort("DESC");
        }

        // Rebuilds all header views so the icons show the new states, then reports the field and
        // direction.
        setHeader(headerData);
        sortListener.onSort(item.getField(), item.getSort());
    }

    /**
     * 通过传入的值创建左右表格
     */
    public void setCellData(List<CloudTableCellParam> data, OnCreateViewListener listener) {
        // The listener is passed per call. The right view is built first because the left item
        // needs its ll_child container to hold child rows.
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            CloudTableCellParam param = data.get(i);
            // For rows with children, the returned view must contain a LinearLayout with id
            // ll_child, because toggleExpand fills it with the child cells.
            View rightLayout = listener.createView(param);
            View leftLayout = createLeftItem(param, rightLayout, listener);
            leftColumn.addView(leftLayout);
            rightColumn.addView(rightLayout);
        }
    }

    // 创建左侧单元格，有子项时点击可展开/收起
    public final View createLeftItem(CloudTableCellParam param, View rightView, OnCreateViewListener listener) {
        View leftItemView = View.inflate(context, R.layout.item_multi_level_left, null);
        LinearLayout llFirstColumn = leftItemView.findViewById(R.id.ll_first_column);
        LinearLayout llFirstChild = leftItemView.findViewById(R.id.ll_child);
        TextView tvName = leftItemView.findViewById(R.id.tv_name);
        // A null or empty title shows "--".
        if (TextUtils.isEmpty(param.getTitle())) {
            tvName.setText("--");
        } else {
            tvName.setText(param.getTitle());
        }
        ImageView ivArrow = leftItemView.findViewById(R.id.iv_arrow);
        View vGreyDot = leftItemView.findViewById(R.id.grey_dot);
        // In multi-level mode, rows with children show the arrow and leaf rows show the grey dot.
        // With multi-level off both are hidden, but rows with children still expand when tapped,
        // because that click handler is attached regardless of this flag.
        if (multiLevel) {
            ivArrow.setVisibility(VISIBLE);
            vGreyDot.setVisibility(VISIBLE);
            if (param.getChildren() != null && !param.getChildren().isEmpty()) {
                ivArrow.setVisibility(VISIBLE);
                vGreyDot.setVisibility(GONE);
            } else {
                ivArrow.setVisibility(GONE);
                vGreyDot.setVisibility(VISIBLE);
            }
            if (param.isExpand()) {
                ivArrow.setImageResource(R.mipmap.icon_down);
            } else {
                ivArrow.setImageResource(R.mipmap.right_arrow);
            }
        } else {
            ivArrow.setVisibility(GONE);
            vGreyDot.setVisibility(GONE);
        }
        LinearLayout rightChild = rightView.findViewById(R.id.ll_child);
        if (param.getChildren() != null && !param.getChildren().isEmpty()) {
            llFirstColumn.setOnClickListener(v -> toggleExpand(param, ivArrow, llFirstChild, rightChild, listener, v));
            // For a row that starts expanded, the flag is cleared first so toggleExpand flips it
            // back to true and builds the child rows; toggling without clearing it would collapse
            // the row instead.
            if (param.isExpand()) {
                param.setExpand(false);
                toggleExpand(param, ivArrow, llFirstChild, rightChild, listener, llFirstColumn);
            }
        }
        return leftItemView;
    }

    public final void toggleExpand(CloudTableCellParam param, ImageView ivArrow, LinearLayout llFirstChild, LinearLayout rightChild, OnCreateViewListener listener, View v) {
        // The flag is flipped, then both child containers are cleared. Each expand recreates the
        // child views through the listener, and a collapse discards them.
        param.setExpand(!param.isExpand());
        if (param.isExpand()) {
            ivArrow.setImageResource(R.mipmap.icon_down);
        } else {
            ivArrow.setImageResource(R.mipmap.right_arrow);
        }
        llFirstChild.removeAllViews();
        rightChild.removeAllViews();
        if (param.isExpand()) {
            llFirstChild.setVisibility(VISIBLE);
            rightChild.setVisibility(VISIBLE);
            // Children go through createLeftItem, so nested rows whose expand flag is still true
            // reopen automatically when their parent expands.
            for (int i = 0; i < param.getChildren().size(); i++) {
                CloudTableCellParam childData = param.getChildren().get(i);
                View rightLayout = listener.createView(childData);
                View leftLayout = createLeftItem(childData, rightLayout, listener);
                llFirstChild.addView(leftLayout);
                rightChild.addView(rightLayout);
            }
        } else {
            llFirstChild.setVisibility(GONE);
            rightChild.setVisibility(GONE);
        }
    }

    public void setOnCreateViewListener(OnCreateViewListener listener) {
        this.createViewListener = listener;
    }

    public interface OnSortListener {
        void onSort(String field, String type);
    }

    public OnCreateViewListener createViewListener = null;

    public interface OnCreateViewListener {
        View createView(CloudTableCellParam params);
    }

}
