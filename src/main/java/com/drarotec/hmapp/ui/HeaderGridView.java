package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.drarotec.hmapp.ui.gridview.NoScrollGridView;

/**
 * A grid with header views above it that scroll together with the grid.
 */
public class HeaderGridView extends ScrollView {
    private final LinearLayout content;
    private final NoScrollGridView grid;
    private int headerCount;

    public HeaderGridView(Context context) {
        this(context, null);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        grid = new NoScrollGridView(context);
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addHeaderView(View view) {
        addHeaderView(view, null, true);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        content.addView(view, headerCount++, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setNumColumns(int numColumns) {
        grid.setNumColumns(numColumns);
    }

    public void setAdapter(ListAdapter adapter) {
        grid.setAdapter(adapter);
    }
}
