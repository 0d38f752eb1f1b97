/*
 * LinearLayoutManager whose canScrollVertically returns false, so a RecyclerView using it does not
 * scroll vertically.
 */
package com.drarotec.hmapp.base.hm;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不可以滚动的布局管理器
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    protected NoScrollLinearLayoutManager() {
        super(null);
    }
}
