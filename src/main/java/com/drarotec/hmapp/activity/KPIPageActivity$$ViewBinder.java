/*
 * Binds a KPIPageActivity to its layout. The binding object finds the title TextView and stores it
 * in the activity. It also finds the back button and sends its clicks through a debouncing
 * listener to onViewClicked. The first unbind clears the activity field, removes the click
 * listener and drops the target; any later call throws IllegalStateException.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class KPIPageActivity$$ViewBinder<T extends KPIPageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new KPIPageBinding<>(target, finder, source);
    }

    public static class KPIPageBinding<T extends KPIPageActivity> implements Unbinder {
        public T target;

        public View ivBackView;

        public KPIPageBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            View view;
            // The back button has no field on the activity. The view is kept in this binding only
            // so unbind can remove its listener.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;

            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
