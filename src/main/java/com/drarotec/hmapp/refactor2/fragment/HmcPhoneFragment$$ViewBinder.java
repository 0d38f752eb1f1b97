/*
 * Connects the phone fragment to its inflated layout. bind hands the fragment, a Finder and the
 * view source to a binding object. Its constructor looks up each layout view by id, stores it in
 * the matching fragment field, and routes two clickable views to the fragment's onViewClicked.
 * unbind later reverses all of this and may run only once per binding.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.ui.FlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HmcPhoneFragment$$ViewBinder<T extends HmcPhoneFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups happen in the binding constructor, so the fragment's view fields are usable
        // as soon as bind returns.
        return new PhoneFragmentBinding<>(target, finder, source);
    }
    /**
     * Holds the bound fragment plus the two click views, because unbind must reach them to detach
     * their listeners.
     */
    public static class PhoneFragmentBinding<T extends HmcPhoneFragment>
            implements Unbinder {
        /**
         * Set to null at the end of unbind; that null marks the binding as already cleared.
         */
        public T target;
        public View llTypeView;
        public View ivHelperView;
        public PhoneFragmentBinding(final T target, Finder finder, Object view) {
            this.target = target;
            // findRequiredViewAsType fails instead of returning null when the id is absent or has
            // another type, and the quoted description names the field in that error.
            target.flowLayout = finder.findRequiredViewAsType(view, com.drarotec.hmapp.R.id.flow, "field 'flowLayout'", FlowLayout.class);
            target.vpIndicator = finder.findRequiredViewAsType(view,
                    com.drarotec.hmapp.R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
            target.vp = finder.findRequiredViewAsType(view, com.drarotec.hmapp.R.id.vp, "field 'vp'", ViewPager.class);
            target.tvOrganization = finder.findRequiredViewAsType(view,
                    com.drarotec.hmapp.R.id.tv_organization, "field 'tvOrganization'", TextView.class);
            target.rvToday = finder.findRequiredViewAsType(view,
                    com.drarotec.hmapp.R.id.rvToday, "field 'rvToday'", RecyclerView.class);
            target.ll_empty = finder.findRequiredViewAsType(view,
                    com.drarotec.hmapp.R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
            target.swipe = finder.findRequiredViewAsType(view, com.drarotec.hmapp.R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.appBarLayout = finder.findRequiredViewAsType(view, com.drarotec.hmapp.R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
            target.ll_version2 = finder.findRequiredViewAsType(view, com.drarotec.hmapp.R.id.ll_version2, "field 'll_version2'", LinearLayout.class);
            target.flTop = finder.findRequiredViewAsType(view, com.drarotec.hmapp.R.id.fl_top, "field 'flTop'", FrameLayout.class);
            target.tv_lev_name = finder.findRequiredViewAsType(view, com.drarotec.hmapp.R.id.tv_lev_name, "field 'tv_lev_name'", TextView.class);
            // The click views are not stored on the fragment, only here; the quoted text names the
            // handler method for the lookup error.
            View clickView = finder.findRequiredView(view, com.drarotec.hmapp.R.id.ll_type, "method 'onViewClicked'");
            llTypeView = clickView;
            // The debouncing listener drops a second click that arrives before the previous one
            // has been handled, so a double tap does not open the picker twice.
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // Both click views share one handler, which tells them apart by view id.
            clickView = finder.findRequiredView(view, com.drarotec.hmapp.R.id.iv_helper, "method 'onViewClicked'");
            ivHelperView = clickView;
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
        @Override
        public void unbind() {
            T target = this.target;
            // A second call to unbind throws here, because the first call nulls target on its last
            // line.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.flowLayout = null;
            target.vpIndicator = null;
            target.vp = null;
            target.tvOrganization = null;
            target.rvToday = null;
            target.ll_empty = null;
            target.swipe = null;
            target.appBarLayout = null;
            target.ll_version2 = null;
            target.flTop = null;
            target.tv_lev_name = null;
            // Removing the listeners breaks the link from the views back to the fragment held by
            // the anonymous listener classes.
            llTypeView.setOnClickListener(null);
            llTypeView = null;
            ivHelperView.setOnClickListener(null);
            ivHelperView = null;
            this.target = null;
        }
    }
}
