/*
 * Wires the transaction detail screen: ten layout, text, chart, refresh and state views go into
 * the activity's fields, and four icons send clicks to the single onViewClicked. The constructor
 * finds each required view, and a missing id fails while binding. It also keeps the four clickable
 * views in its own fields. unbind must run after the constructor and only once: it nulls every
 * bound field, removes each listener and clears the target, so a repeat call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.BarChartView4;
import com.drarotec.hmapp.ui.rader.RadarView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class PersonalTransactionDetailActivity$$ViewBinder<T extends PersonalTransactionDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    /**
     * Holds the target plus the four clickable views. unbind needs those views again to detach the
     * listeners it set, since the activity's own fields hold only the non-clickable views.
     */
    public static class Binding<T extends PersonalTransactionDetailActivity> implements Unbinder {
        public T target;

        public View viewBack;
        public View viewRight;
        public View viewSelectDate;
        public View viewHead;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup casts to the declared type. The quoted text names the field in the
            // failure if the id is absent or has a different type.
            target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvCommissionAmount = finder.findRequiredViewAsType(source, R.id.tvCommissionAmount, "field 'tvCommissionAmount'", TextView.class);
            target.tvServiceAmount = finder.findRequiredViewAsType(source, R.id.tvServiceAmount, "field 'tvServiceAmount'", TextView.class);
            target.tvTotalNum = finder.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
            target.barChartView = finder.findRequiredViewAsType(source, R.id.bar_view, "field 'barChartView'", BarChartView4.class);
            target.radarView = finder.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            // One local is reused for all four clickable views. Each view is copied into its own
            // field before the next lookup overwrites it.
            View view;
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack = view;
            // Debouncing drops quick repeat taps, which keeps a double tap from starting two
            // handlers.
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
            // The date row and the head image go to the same method as the icons; onViewClicked
            // tells them apart by view id.
            view = finder.findRequiredView(source, R.id.ll_select_date, "method 'onViewClicked'");
            viewSelectDate = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // A tap on the head image opens another screen through onViewClicked.
            view = finder.findRequiredView(source, R.id.iv_head, "method 'onViewClicked'");
            viewHead = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        /**
         * Must follow a successful constructor call, because it dereferences all four view fields
         * without null checks.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // target is null only after an earlier unbind, so this check rejects a second call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing these fields leaves the activity with no references to the views once the
            // layout is gone.
            target.rlTop = null;
            target.tvTime = null;
            target.tvName = null;
            target.tvCommissionAmount = null;
            target.tvServiceAmount = null;
            target.tvTotalNum = null;
            target.barChartView = null;
            target.radarView = null;
            target.swipe = null;
            target.customStateLayout = null;

            // Each listener is removed before its field is cleared, so no view keeps a callback
            // into the activity.
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewRight.setOnClickListener(null);
            viewRight = null;
            viewSelectDate.setOnClickListener(null);
            viewSelectDate = null;
            viewHead.setOnClickListener(null);
            viewHead = null;

            // Cleared last, which arms the guard at the top of the method for any later call.
            this.target = null;
        }
    }
}
