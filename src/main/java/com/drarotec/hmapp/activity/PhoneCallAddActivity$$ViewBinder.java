/*
 * Generated ButterKnife binding for PhoneCallAddActivity: it assigns the activity's container
 * field and routes clicks on the back icon and the two title-bar texts to onViewClicked. The
 * binding object holds the target and the three clicked views until unbind releases them.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PhoneCallAddActivity$$ViewBinder<T extends PhoneCallAddActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ViewBinding<>(target, finder, source);
    }

    public static class ViewBinding<T extends PhoneCallAddActivity> implements Unbinder {
        protected T target;

        private View view2131296413;

        private View view2131296758;

        private View view2131296713;

        /**
         * Each required lookup fails immediately if the view is absent from the source. The
         * description string passed in is what that failure reports.
         */
        protected ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            view2131296413 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // The debouncing listener drops a click that arrives too soon after an earlier one, so
            // a quick double tap reaches onViewClicked only once.
            view2131296413.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296713 = finder.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
            view2131296713.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296758 = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
            view2131296758.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because the first one already cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Listeners are removed before the view references are dropped, so the views no longer
            // call back into the activity after unbinding.
            target.container = null;

            view2131296413.setOnClickListener(null);
            view2131296413 = null;
            view2131296713.setOnClickListener(null);
            view2131296713 = null;
            view2131296758.setOnClickListener(null);
            view2131296758 = null;

            this.target = null;
        }
    }
}
