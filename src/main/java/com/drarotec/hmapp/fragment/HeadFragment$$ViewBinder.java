/*
 * ButterKnife binding for HeadFragment: bind wraps the fragment in a HeadBinding, whose
 * constructor looks up the required grid and swipe views in the source and stores them in the
 * fragment's fields. unbind later nulls those fields and the stored target.
 */
package com.drarotec.hmapp.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.HeaderGridView;

public class HeadFragment$$ViewBinder<T extends HeadFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HeadBinding<>(target, finder, source);
    }

    public static class HeadBinding<T extends HeadFragment>
            implements Unbinder {

        public T target;

        public HeadBinding(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws if the id is absent or the view has another type; the
            // description string names the field in that error.
            target.gv = finder.findRequiredViewAsType(source, R.id.gv, "field 'gv'", HeaderGridView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.gv = null;
            target.swipe = null;
            target = null;
        }
    }
}
