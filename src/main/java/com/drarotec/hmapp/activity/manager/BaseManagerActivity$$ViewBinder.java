/*
 * Wires the manager list screen's views and taps to a BaseManagerActivity, and undoes that wiring
 * later. bind hands off to ManagerBinder, whose constructor looks up each view by id in the
 * source, stores it in the activity's fields, and routes three views' taps to the activity's
 * onViewClicked. unbind reverses this: it clears those fields, detaches the listeners and drops
 * the target, so it can succeed only once per binder.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class BaseManagerActivity$$ViewBinder<T extends BaseManagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in the ManagerBinder constructor; the returned object is the handle
        // that undoes them.
        return new ManagerBinder<T>(target, finder, source);
    }

    /**
     * Keeps the target plus the three views that got click listeners, because unbind must reach
     * them again to detach the listeners.
     */
    public static class ManagerBinder<T extends BaseManagerActivity> implements Unbinder {
        public T target;

        /**
         * The same view is also stored in target.llFourth; this copy lets unbind detach its
         * listener even after the target field is cleared.
         */
        public View llFourthView;

        public View editTextView;

        /**
         * The back button has no field on the activity, so this is the only reference through
         * which its listener can be removed.
         */
        public View backView;

        public ManagerBinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup here is required: a missing id or a view of the wrong type makes
            // binding fail, and the quoted text names the field in that failure.
            target.tbTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tbTitle'", TextView.class);
            target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
            target.llThird = finder.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
            View view;
            // This view serves both a field and a click handler, so it is looked up once and then
            // cast, and the uncast view is kept for unbind.
            view = finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth' and method 'onViewClicked'");
            target.llFourth = (LinearLayout) finder.castView(view, R.id.ll_fourth, "field 'llFourth'");
            llFourthView = view;
            // Debouncing drops repeated taps that arrive before the first one is handled; all
            // three listeners call the same onViewClicked, which switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            View view2;
            view2 = finder.findRequiredView(source, R.id.et, "field 'editText' and method 'onViewClicked'");
            target.editText = (ClearableEditText) finder.castView(view2, R.id.et, "field 'editText'");
            editTextView = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            View view3;
            // Only a click handler is bound here; no activity field receives this view.
            view3 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // A null target means unbind already ran, so a second call throws instead of failing
            // on the already-cleared views.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tbTitle = null;
            target.ivRight = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvThird = null;
            target.ivFourth = null;
            target.llThird = null;
            target.llFourth = null;
            target.llInfo = null;
            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.editText = null;

            // The anonymous listeners hold the target, so removing them stops the views from
            // keeping the activity reachable.
            llFourthView.setOnClickListener(null);
            llFourthView = null;
            editTextView.setOnClickListener(null);
            editTextView = null;
            backView.setOnClickListener(null);
            backView = null;

            // Clearing the target is what makes the guard above fire on any later call.
            this.target = null;
        }
    }
}
