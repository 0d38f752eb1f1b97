/*
 * Binds the customer list fragment's annotated view fields to views found by id, and routes clicks
 * on five layouts (ll_left, ll_first, ll_second, ll_third, ll_fourth) to its onViewClicked method
 * through debouncing listeners. bind only creates a CustomerListUnbinder, whose constructor does
 * every lookup and listener hookup at once, so a required id missing from the layout fails right
 * at bind time. The unbinder keeps the five click-bound views so that unbind can detach their
 * listeners before it nulls every bound field on the target. unbind may run only once.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

/**
 * Fragment视图注解
 */
public class HmcCustomerListFragment$$ViewBinder<T extends HmcCustomerListFragment> implements ViewBinder<T> {

    /**
     * Returns the unbinder straight away. All lookups happen in its constructor, so the target's
     * fields are already filled when this returns.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustomerListUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the click-bound views, so the bindings made in the constructor can be
     * undone later in unbind.
     */
    public static class CustomerListUnbinder<T extends HmcCustomerListFragment> implements Unbinder {

        public T target;

        /**
         * Kept only so unbind can remove the click listener. The same view is also cast and stored
         * in target.llLeft.
         */
        public View llLeftView;

        /**
         * ll_first through ll_fourth are looked up only to attach click listeners and are stored
         * in no target field, so these references are the only way unbind can reach them again.
         */
        public View llFirstView;

        public View llSecondView;

        public View llThirdView;

        public View llFourthView;

        /**
         * Assigns target first because unbind relies on it. Each findRequiredViewAsType throws if
         * the id is absent from source or the view has a different type, and the quoted text names
         * the field in that error.
         */
        public CustomerListUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.empty_page = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'empty_page'", RelativeLayout.class);
            target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
            View view;
            // ll_left serves both a field and the click method, so it is found once as a plain
            // View, cast for the field, and kept for unbinding.
            view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
            target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
            llLeftView = view;
            // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a
            // burst of taps reaches onViewClicked once. Every click-bound view forwards to that
            // same method, which then switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
            target.tvMethod = finder.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            llFirstView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            llSecondView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            llThirdView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            llFourthView = view;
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
            // The last step of unbind nulls this.target, so a second call throws here instead of
            // running into views that were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.tvTotal = null;
            target.lv = null;
            target.swipe = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvThird = null;
            target.ivFourth = null;
            target.editText = null;
            target.customStateLayout = null;
            target.empty_page = null;
            target.ll_content = null;
            target.llLeft = null;
            target.ivArrow = null;
            target.tvMethod = null;

            // Listeners are removed before the references are dropped, because each anonymous
            // listener captures target and would otherwise keep the fragment reachable through the
            // view.
            llLeftView.setOnClickListener(null);
            llLeftView = null;
            llFirstView.setOnClickListener(null);
            llFirstView = null;
            llSecondView.setOnClickListener(null);
            llSecondView = null;
            llThirdView.setOnClickListener(null);
            llThirdView = null;
            llFourthView.setOnClickListener(null);
            llFourthView = null;
            // Clearing this last marks the bindings as released for the guard above.
            this.target = null;
        }
    }
}
