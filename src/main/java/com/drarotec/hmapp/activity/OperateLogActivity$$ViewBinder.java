/*
 * Binds OperateLogActivity's flipper, list, refresh layout, date label and state layout from the
 * given source. It sends debounced clicks on both the back and filter buttons to the same
 * onViewClicked, which tells them apart by id. bind only creates InnerUnbinder, where the lookups
 * happen; unbind reverses them and may run once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class OperateLogActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.OperateLogActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    public static class InnerUnbinder<T extends com.drarotec.hmapp.activity.OperateLogActivity> implements Unbinder {
        public T target;
        public View backView;
        /**
         * Kept so unbind can detach the listeners on these two views, which are not fields of the
         * activity.
         */
        public View filterView;

        /**
         * findRequiredViewAsType both looks up and casts each view. A missing or differently typed
         * view raises an error naming the quoted field, so each id must exist in the bound layout
         * with the stated type.
         */
        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.viewFlipper = finder.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // DebouncingOnClickListener drops clicks that arrive too close together, so a quick
            // double tap does not run onViewClicked twice.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            filterView = finder.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
            filterView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second call, because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.viewFlipper = null;
            target.lv = null;
            target.swipe = null;
            target.tvDate = null;
            target.customStateLayout = null;
            backView.setOnClickListener(null);
            backView = null;
            filterView.setOnClickListener(null);
            filterView = null;
            this.target = null;
        }
    }
}
