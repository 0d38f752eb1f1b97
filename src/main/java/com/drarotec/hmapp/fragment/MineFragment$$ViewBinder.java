/*
 * Binds the fragment's grid and swipe-refresh fields from the given source by resource id, and
 * clears both fields when unbind is called.
 */
package com.drarotec.hmapp.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.HeaderGridView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Binding happens in the unbinder's constructor, so the returned object both fills and
        // later clears the fields.
        return new TargetUnbinder<>(target, finder, source);
    }
    
    public static class TargetUnbinder<T extends MineFragment> implements Unbinder {
        public T target;
        
        public TargetUnbinder(T t, Finder finder, Object source) {
            target = t;
            // The description string names the field in the error raised when the view is missing
            // or of another type.
            t.gv = finder.findRequiredViewAsType(source, R.id.gv, "field 'gv'", HeaderGridView.class);
            t.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        }
        
        @Override
        public void unbind() {
            // target is nulled at the end, so a second unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            
            T t = target;
            t.gv = null;
            t.swipe = null;
            target = null;
        }
    }
}
