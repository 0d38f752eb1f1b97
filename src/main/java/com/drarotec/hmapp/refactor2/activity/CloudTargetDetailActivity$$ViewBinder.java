/*
 * Binds the views of CloudTargetDetailActivity: bind hands the finder and source to
 * ActivityUnbinder, whose constructor fills the activity's llTop and tvTitle fields and wires the
 * back icon to onViewClicked through a debouncing listener that drops rapid repeat clicks. unbind
 * undoes each of these steps, so it must follow bind and can run only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CloudTargetDetailActivity$$ViewBinder<T extends CloudTargetDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    public static class ActivityUnbinder<T extends CloudTargetDetailActivity> implements Unbinder {
        public T target;

        public View view;

        public ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

            // The back view is kept in a field so unbind can detach its listener; the description
            // string names the handler in the error raised when the view is absent.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");

            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of unbind, so a second call fails here instead of
            // touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llTop = null;
            target.tvTitle = null;

            view.setOnClickListener(null);
            view = null;

            this.target = null;
        }
    }
}
