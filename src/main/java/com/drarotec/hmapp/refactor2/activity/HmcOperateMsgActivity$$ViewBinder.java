/*
 * Binds the views and click handlers of HmcOperateMsgActivity and later releases them. bind
 * creates a ViewBinding, whose constructor looks up each required view by id in the source and
 * stores it in the activity's package-private fields. For the clickable views it keeps its own
 * reference and attaches a listener that forwards to onViewClicked. unbind nulls those activity
 * fields, removes the listeners and drops the target, so each ViewBinding can be unbound only
 * once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class HmcOperateMsgActivity$$ViewBinder<T extends HmcOperateMsgActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is what the caller must keep to release the bindings later; the
        // activity fields stay set until its unbind runs.
        return new ViewBinding<>(target, finder, source);
    }

    /**
     * Keeps the target plus one reference per clickable view so that unbind can detach exactly the
     * listeners this constructor attached.
     */
    public static class ViewBinding<T extends HmcOperateMsgActivity> implements Unbinder {
        /**
         * Set to null by unbind; a null value here marks a binding that has already been released.
         */
        public T target;

        /**
         * These references exist only for unbind to detach listeners; ll_left is also stored in
         * the activity's llLeft field, the other six are click-only.
         */
        public View llLeftView;

        public View ivBackView;

        public View ivRightView;

        public View llFirstView;

        public View llSecondView;

        public View llThirdView;

        public View llFourthView;

        /**
         * ButterKnife's findRequiredView and findRequiredViewAsType fail on a missing or wrongly
         * typed view, so the layout must contain every id used here.
         */
        public ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.rvOperation = finder.findRequiredViewAsType(source, R.id.rv, "field 'rvOperation'", RecyclerView.class);
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvType'", TextView.class);
            target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
            target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvStatus'", TextView.class);
            target.tvDoctor = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvDoctor'", TextView.class);
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.etSearch = finder.findRequiredViewAsType(source, R.id.et, "field 'etSearch'", ClearableEditText.class);
            target.ivDown1 = finder.findRequiredViewAsType(source, R.id.iv_down1, "field 'ivDown1'", ImageView.class);
            target.ivDown2 = finder.findRequiredViewAsType(source, R.id.iv_down2, "field 'ivDown2'", ImageView.class);
            target.ivDown3 = finder.findRequiredViewAsType(source, R.id.iv_down3, "field 'ivDown3'", ImageView.class);
            // The description names both the field and the method because this single lookup
            // serves the llLeft field and its click binding.
            view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
            // castView reuses the view found just above rather than looking it up a second time.
            target.llLeft = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llLeft'");
            llLeftView = view;
            // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
            // onViewClicked once; every listener here calls that same method, which branches on
            // the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
            target.tvMethod = finder.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            ivRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            llFirstView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            llSecondView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            llThirdView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            llFourthView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        /**
         * Must be called before the activity's views are discarded; afterwards the activity's
         * bound fields are null and any use of them would fail.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws instead of silently doing nothing, because target was
            // cleared at the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rvOperation = null;
            target.tvType = null;
            target.ivFourth = null;
            target.tvStatus = null;
            target.tvDoctor = null;
            target.swipeRefreshLayout = null;
            target.etSearch = null;
            target.ivDown1 = null;
            target.ivDown2 = null;
            target.ivDown3 = null;
            target.llLeft = null;
            target.ivArrow = null;
            target.tvMethod = null;

            // Removing each listener drops the anonymous inner object that captures the target, so
            // the view no longer holds the activity.
            llLeftView.setOnClickListener(null);
            llLeftView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            ivRightView.setOnClickListener(null);
            ivRightView = null;
            llFirstView.setOnClickListener(null);
            llFirstView = null;
            llSecondView.setOnClickListener(null);
            llSecondView = null;
            llThirdView.setOnClickListener(null);
            llThirdView = null;
            llFourthView.setOnClickListener(null);
            llFourthView = null;

            // Cleared last so that the state check above rejects any later unbind call.
            this.target = null;
        }
    }
}
