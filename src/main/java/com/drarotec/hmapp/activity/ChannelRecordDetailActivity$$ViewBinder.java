/*
 * Connects ChannelRecordDetailActivity to its layout. bind creates a binder that finds the title
 * bar, the list and the back button in the given source and stores them in the activity's fields.
 * It also routes debounced back-button taps to onViewClicked. unbind reverses all of this, once
 * only.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.TitleBar;

public class ChannelRecordDetailActivity$$ViewBinder<T extends ChannelRecordDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ChannelRecordDetailActivity$$ViewBinder.ActivityBinder<T>(target, finder, source);
    }

    public static class ActivityBinder<T extends ChannelRecordDetailActivity> implements Unbinder {
        public T target;

        /**
         * Kept only so unbind can detach the click listener set in the constructor.
         */
        public View backView;

        public ActivityBinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails when the id is missing from the source or the view has
            // another class, so the layout must contain all three ids.
            target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            View view;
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
            T target = this.target;
            // this.target is nulled at the end of unbind, so a second unbind fails here instead of
            // touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleBar = null;
            target.lv = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
