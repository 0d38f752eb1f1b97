/*
 * Binds HmcIAuthorityActivity's views through ButterKnife's Finder and ViewBinder interfaces. bind
 * returns an ActivityUnbinder whose constructor looks up the tab indicator, pager and top bar into
 * the activity's fields. It also attaches debounced click listeners to the scan icon and the help
 * area, both routed to onViewClicked. unbind undoes all of it.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HmcIAuthorityActivity$$ViewBinder<T extends HmcIAuthorityActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and both clickable views so unbind can detach exactly what the constructor
     * attached.
     */
    public static class ActivityUnbinder<T extends HmcIAuthorityActivity> implements Unbinder {
        public T target;
        public View ivScanView;
        public View rlHelpView;
        public ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The required-view lookups fail when the id is absent from source, and the string
            // names the field or method in that error.
            target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
            target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            View view;
            view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
            ivScanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
            rlHelpView = view;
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
            // A second unbind call throws, because the first one clears target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.vpIndicator = null;
            target.vp = null;
            target.llTop = null;

            // Listeners are removed so the views no longer reach the activity after unbinding.
            ivScanView.setOnClickListener(null);
            ivScanView = null;
            rlHelpView.setOnClickListener(null);
            rlHelpView = null;
            this.target = null;
        }
    }
}
