/*
 * Connects the order-product screen's views and clicks to the activity. bind returns a
 * ProductBinding. Its constructor looks up five required views by id and stores them in the
 * activity's fields. It also routes clicks on the back and finish views to the activity's
 * onViewClicked. unbind reverses this: it nulls those fields, detaches both listeners and drops
 * the target, so a binding can be cleared only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class HmcOrderProductActivity$$ViewBinder<T extends HmcOrderProductActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ProductBinding<T>(target, finder, source);
    }

    /**
     * Keeps the target and the two clickable views, because unbind needs them again to detach
     * their listeners.
     */
    protected static class ProductBinding<T extends HmcOrderProductActivity> implements Unbinder {
        protected T target;
        private View viewTvFinish;
        private View viewIvBack;
        public ProductBinding(final T target, Finder finder, Object source) {
            this.target = target;
            // Each findRequiredViewAsType call fails if the id is absent from source or the view
            // is not of the given class; the quoted text names the field in that error.
            target.rvProject = finder.findRequiredViewAsType(source, R.id.rv, "field 'rvProject'", RecyclerView.class);
            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearableEditText.class);
            target.tv_select_number = finder.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tv_select_number'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // DebouncingOnClickListener ignores clicks that follow too closely on one it just
            // handled, so a quick double tap on back or finish reaches onViewClicked once.
            viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }

            });
            viewTvFinish = finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
            viewTvFinish.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }

            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of quietly
            // doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.rvProject = null;
            target.etName = null;
            target.tv_select_number = null;
            target.tvTitle = null;
            target.swipeRefreshLayout = null;
            // Clearing the listener lets go of the anonymous class that holds the activity before
            // the view reference itself is dropped.
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            viewTvFinish.setOnClickListener(null);
            viewTvFinish = null;

            this.target = null;
        }
    }
}
