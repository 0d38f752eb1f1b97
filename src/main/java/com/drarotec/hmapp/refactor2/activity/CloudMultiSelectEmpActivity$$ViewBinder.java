/*
 * Connects CloudMultiSelectEmpActivity's annotated view fields and its one click handler to the
 * inflated layout, using ButterKnife. bind creates a Binding. The Binding constructor looks up
 * each view by id in the source, assigns the typed fields on the target, and routes clicks on six
 * views to onViewClicked. The Binding keeps the clickable views and the target, so unbind can null
 * every field, detach every listener and reject a second call.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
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

/**
 * bind returns the Binding as an Unbinder, and that object is the only way to undo the binding
 * later.
 */
public class CloudMultiSelectEmpActivity$$ViewBinder<T extends CloudMultiSelectEmpActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends CloudMultiSelectEmpActivity> implements Unbinder {
        /**
         * Held until unbind and set to null at its end, which is how a repeated unbind is
         * detected.
         */
        public T target;

        /**
         * The clickable views are kept here, apart from the target's fields, because three of them
         * (ll_second, iv_back, tv_sure) have no field on the target and unbind still needs them to
         * remove their listeners.
         */
        public View viewTvSelected;
        public View viewLlThird;
        public View viewLlFirst;
        public View viewLlSecond;
        public View viewIvBack;
        public View viewTvSure;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws an exception naming the quoted field if the id is
            // missing from the layout or the view has the wrong class. A layout change therefore
            // fails at bind time, not later as a null.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            viewTvSelected = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
            target.tvSelected = finder.castView(viewTvSelected, R.id.tv_selected, "field 'tvSelected'");
            // DebouncingOnClickListener drops a click that arrives while an earlier bound click is
            // still being debounced, so a fast double tap reaches onViewClicked once.
            viewTvSelected.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            viewLlThird = finder.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onViewClicked'");
            target.llThird = finder.castView(viewLlThird, R.id.ll_third, "field 'llThird'");
            viewLlThird.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            viewLlFirst = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
            target.llFirst = finder.castView(viewLlFirst, R.id.ll_first, "field 'llFirst'");
            viewLlFirst.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // ll_second gets only a click handler, and nothing is assigned on the target because
            // the activity has no field for it.
            viewLlSecond = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            viewLlSecond.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            viewTvSure = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
            viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        /**
         * At most one call is allowed, and a second call throws because target is already null.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // After this, any activity code that touches these views sees null.
            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.editText = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvSelected = null;
            target.llThird = null;
            target.tvThird = null;
            target.llFirst = null;
            target.tvTitle = null;

            // Removing the listeners cuts the link from each view back to the target, which the
            // anonymous click classes hold.
            viewTvSelected.setOnClickListener(null);
            viewTvSelected = null;
            viewLlThird.setOnClickListener(null);
            viewLlThird = null;
            viewLlFirst.setOnClickListener(null);
            viewLlFirst = null;
            viewLlSecond.setOnClickListener(null);
            viewLlSecond = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            viewTvSure.setOnClickListener(null);
            viewTvSure = null;

            this.target = null;
        }
    }
}
