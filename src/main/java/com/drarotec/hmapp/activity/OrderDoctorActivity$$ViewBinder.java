/*
 * Binds the views of the doctor-appointment screen and routes four clicks to its onViewClicked
 * handler. bind creates a ViewBindings object. Its constructor looks up each required view in
 * source and stores five of them in the target's fields. It also attaches a debouncing click
 * listener to the back button, the date row, the department row and the right-hand text view. It
 * keeps those four clickable views and the target so that unbind can later null the target's
 * fields, detach the listeners and drop its own references; a second unbind throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class OrderDoctorActivity$$ViewBinder<T extends OrderDoctorActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      // Each call builds a fresh set of bindings, and the returned Unbinder is the only handle for
      // releasing them.
      return new ViewBindings<>(target, finder, source);
    }

    public static class ViewBindings<T extends OrderDoctorActivity> implements Unbinder {
        public T target;

        /**
         * view through view4 hold the clickable views so unbind can detach their listeners; they
         * are separate from the target's fields.
         */
        public View view;

        public View view2;

        public View view3;

        public View view4;

        public ViewBindings(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Required lookups fail if the view is missing or has another type; the quoted text
            // names the field or method in that failure message.
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
            target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.view = view;
            // Debouncing listeners suppress rapid repeat clicks, so a quick double tap does not
            // run onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.lly_date, "method 'onViewClicked'");
            this.view2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.lly_depart, "method 'onViewClicked'");
            this.view3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
            this.view4 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target marks bindings that were already released, so a second unbind throws
            // instead of touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvDate = null;
            target.tvDepart = null;
            target.lv = null;
            target.swipe = null;
            target.empty = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // the target through their anonymous listeners.
            view.setOnClickListener(null);
            view = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view4.setOnClickListener(null);
            view4 = null;

            this.target = null;
        }
    }
}
