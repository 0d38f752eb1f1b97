/*
 * Fills the fragment's three view fields by looking up required views of the expected types in the
 * given source, and clears them again on unbind. Binding keeps the target until unbind, which
 * nulls each field and then drops the target reference.
 */
package com.drarotec.hmapp.refactor2.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcBillSetMeal2Fragment$$ViewBinder<T extends HmcBillSetMeal2Fragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends HmcBillSetMeal2Fragment> implements Unbinder {
        public T target;

        public Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Because target is nulled at the end of unbind, a second unbind call reaches this
            // throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.customStateLayout = null;
            target.lv = null;
            target.swipe = null;

            this.target = null;
        }
    }
}
