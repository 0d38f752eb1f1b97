package com.drarotec.hmapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that leaves nested scrolling to the scrolling parent it sits in.
 */
public class NestedScrollRecyclerView extends RecyclerView {
    public NestedScrollRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NestedScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
