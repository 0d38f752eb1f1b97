/*
 * Binds the views of the ChannelRecordActivity layout to its fields with ButterKnife and sends
 * clicks on four of those views to its onViewClicked method. bind returns a ViewBinding, and all
 * lookups and listeners are set up in that binding's constructor. The binding keeps the four
 * clickable views so that unbind can remove their listeners. unbind then nulls every bound field
 * on the target, and calling it a second time throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.PieChartView2;

public class ChannelRecordActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.ChannelRecordActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The caller must keep the returned Unbinder and call unbind on it to release the views.
        return new ChannelRecordActivity$$ViewBinder.ViewBinding<T>(target, finder, source);
    }

    /**
     * Holds the target plus every view that received a click listener, since those are the only
     * views unbind must touch beyond the target's fields.
     */
    public static class ViewBinding<T extends com.drarotec.hmapp.activity.ChannelRecordActivity>
            implements Unbinder {
        /**
         * Stays non-null until unbind runs, so a null value means the bindings were already
         * cleared.
         */
        public T target;

        /**
         * Kept only so unbind can detach the listener set on this view.
         */
        public View thisMonthView;

        public View thisYearView;

        public View defineView;

        public View backView;

        public ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails when the id is missing from source, and the quoted text names
            // the field and method that needed it in that error.
            view = finder.findRequiredView(source, R.id.tv_thismonth, "field 'tvThismonth' and method 'onViewClicked'");
            target.tvThismonth = finder.castView(view, R.id.tv_thismonth, "field 'tvThismonth'");
            thisMonthView = view;
            // The debouncing listener drops repeat clicks that arrive in quick succession, and all
            // four listeners forward to the same onViewClicked, which tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_thisyear, "field 'tvThisyear' and method 'onViewClicked'");
            target.tvThisyear = finder.castView(view, R.id.tv_thisyear, "field 'tvThisyear'");
            thisYearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_define, "field 'tvDefine' and method 'onViewClicked'");
            target.tvDefine = finder.castView(view, R.id.tv_define, "field 'tvDefine'");
            defineView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // These views only need a field and get no listener, so they are looked up and
            // type-checked in one call.
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.tvNewNum = finder.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
            target.tvOldNum = finder.findRequiredViewAsType(source, R.id.tv_old_num, "field 'tvOldNum'", TextView.class);
            target.pieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieChartView2.class);
            target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie, "field 'llyPie'", LinearLayout.class);
            target.llyChannel = finder.findRequiredViewAsType(source, R.id.lly_channel, "field 'llyChannel'", LinearLayout.class);
            target.tvAchievement = finder.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
            target.tvAverage = finder.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
            // The back arrow has no field on the target, so this binding's backView is the only
            // reference kept to it.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is copied to a local so the null check and the field clearing below work
            // on the same value.
            T target = this.target;
            // A second unbind call fails here instead of dereferencing the cleared views below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tvThismonth = null;
            target.tvThisyear = null;
            target.tvDefine = null;
            target.tvTime = null;
            target.tvNewNum = null;
            target.tvOldNum = null;
            target.pieView = null;
            target.llyPie = null;
            target.llyChannel = null;
            target.tvAchievement = null;
            target.tvAverage = null;

            // Removing the listeners drops the anonymous classes that capture the target, so the
            // views no longer reach the activity.
            thisMonthView.setOnClickListener(null);
            thisMonthView = null;
            thisYearView.setOnClickListener(null);
            thisYearView = null;
            defineView.setOnClickListener(null);
            defineView = null;
            backView.setOnClickListener(null);
            backView = null;

            // Clearing the target last marks this binding as used up for the check above.
            this.target = null;
        }
    }
}
