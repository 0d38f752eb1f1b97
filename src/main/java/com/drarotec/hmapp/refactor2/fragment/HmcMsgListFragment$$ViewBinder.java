/*
 * Binds the fragment's four view fields to views looked up by ID in the given source, and clears
 * them again later. bind creates a BindingUnbinder, whose constructor does the lookups. The caller
 * keeps that object and calls unbind once the views are gone.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcMsgListFragment$$ViewBinder<T extends HmcMsgListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BindingUnbinder<>(target, finder, source);
    }

    public static class BindingUnbinder<T extends HmcMsgListFragment> implements Unbinder {
        public T target;

        public BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the ID is missing or the view has another type; the
            // quoted field text names the field in that error.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.tvTitle = null;

            this.target = null;
        }
    }
}
