/*
 * Binds the list header of ChannelRecordDetailActivity to its ViewHold holder. bind builds a
 * ViewHoldBinder that finds each required view in the inflated header and stores it in a field of
 * the holder. It also sends debounced taps on the trend-date label to the holder's onViewClicked.
 * unbind clears those fields and that listener, and may run only once per binder.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ChannelLineView;
import com.drarotec.hmapp.ui.KPITimeChooseView;

public class ChannelRecordDetailActivity$ViewHold$$ViewBinder<T extends ChannelRecordDetailActivity.ViewHold> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ChannelRecordDetailActivity$ViewHold$$ViewBinder.ViewHoldBinder<T>(target, finder, source);
    }

    public static class ViewHoldBinder<T extends ChannelRecordDetailActivity.ViewHold> implements Unbinder {
        public T target;

        /**
         * Holds the tv_fold_define view so unbind can remove the listener set in the constructor.
         */
        public View foldDefineView;

        public ViewHoldBinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is required: if an id is missing from the header layout or its view has
            // another class, construction fails before the remaining fields are set.
            target.foldline = finder.findRequiredViewAsType(source, R.id.foldline, "field 'foldline'", ChannelLineView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.tvNewNum = finder.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
            target.tvOldNum = finder.findRequiredViewAsType(source, R.id.tv_old_num, "field 'tvOldNum'", TextView.class);
            target.tvDealNum = finder.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
            target.tvAchievement = finder.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
            target.tvAverage = finder.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
            target.kcvAchievement = finder.findRequiredViewAsType(source, R.id.kcv_achievement, "field 'kcvAchievement'", KPITimeChooseView.class);
            target.kcvChannel = finder.findRequiredViewAsType(source, R.id.kcv_channel, "field 'kcvChannel'", KPITimeChooseView.class);
            target.tvTimeAchievement = finder.findRequiredViewAsType(source, R.id.tv_time_achievement, "field 'tvTimeAchievement'", TextView.class);
            target.tvTimeChannel = finder.findRequiredViewAsType(source, R.id.tv_time_channel, "field 'tvTimeChannel'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.tv_fold_define, "method 'onViewClicked'");
            foldDefineView = view;
            // Repeated taps that arrive while the listener is still disabled from the previous one
            // are swallowed, so a quick double tap opens the date picker once.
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
            // this.target also serves as the bound flag; it is nulled last, so a repeated unbind
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the holder's fields drops its references to the header views.
            target.foldline = null;
            target.tvTime = null;
            target.tvNewNum = null;
            target.tvOldNum = null;
            target.tvDealNum = null;
            target.tvAchievement = null;
            target.tvAverage = null;
            target.kcvAchievement = null;
            target.kcvChannel = null;
            target.tvTimeAchievement = null;
            target.tvTimeChannel = null;

            foldDefineView.setOnClickListener(null);
            foldDefineView = null;

            this.target = null;
        }
    }
}
