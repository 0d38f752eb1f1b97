/*
 * Wires the deal detail screen's views for a ButterKnife-style binder: it stores the top
 * LinearLayout in the activity's llTop field and sends clicks on the back and right icons to
 * onViewClicked. Binding does all the lookup and wiring in its constructor. unbind later clears
 * the field, detaches both listeners and drops the target, and a second unbind throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PersonalDealDetailActivity$$ViewBinder<T extends PersonalDealDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    /**
     * Keeps the target and both clickable views so unbind can reach them again; a non-null target
     * means the binding is still live.
     */
    public static class Binding<T extends PersonalDealDetailActivity> implements Unbinder {
        public T target;

        public View viewBack;
        public View viewRight;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // A missing view fails here, and the quoted text names the field in the error message.
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            View view;
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack = view;
            // The debouncing listener drops rapid repeat taps, so one tap reaches onViewClicked
            // once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            viewRight = view;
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
            // unbind has already nulled the target, so a repeated call is rejected here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llTop = null;

            // Removing the listeners stops these views from keeping the activity reachable after
            // unbinding.
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewRight.setOnClickListener(null);
            viewRight = null;

            this.target = null;
        }
    }
}
