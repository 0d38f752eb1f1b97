package com.drarotec.hmapp.ui.recycle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks its listener for more rows when the last row scrolls into view. It asks
 * once until setLoading(false) says the load is over.
 */
public class LoadRecyclerView extends RecyclerView {
    private OnLoadListener onLoadListener;
    private boolean loading;

    public interface OnLoadListener {
        void onLoad();
    }

    public LoadRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0 || loading || onLoadListener == null) return;
                if (getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null) {
                    int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                    if (last >= getAdapter().getItemCount() - 1) {
                        loading = true;
                        onLoadListener.onLoad();
                    }
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
