/*
 * Wires AuditDetailActivity's views and click handling to its inflated layout. bind hands the work
 * to ButterKnifeActivityBinding. Its constructor looks up each view by resource id in source
 * through finder, stores it in the activity's fields, and attaches debounced click listeners to
 * four views that all forward to the activity's onViewClicked. unbind reverses this: it nulls the
 * activity's view fields, detaches the listeners and drops the target, so each binding can be
 * released once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AuditDetailActivity$$ViewBinder<T extends AuditDetailActivity> implements ViewBinder<T> {

    /**
     * Each call builds an independent binding that holds its own listener views; the caller keeps
     * the returned Unbinder to release them later.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ButterKnifeActivityBinding<>(target, finder, source);
    }

    public static class ButterKnifeActivityBinding<T extends AuditDetailActivity> implements Unbinder {
        /**
         * The activity being bound; it stays non-null until unbind runs, and unbind uses its
         * nullness to detect a second call.
         */
        public T target;

        /**
         * Kept only so unbind can detach the click listeners; the activity itself holds no fields
         * for these four views.
         */
        public View ivBackView;
        public View tvRefundView;
        public View tvPassView;
        public View llInfoView;

        public ButterKnifeActivityBinding(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws an exception naming the quoted field if the id is
            // absent from source or the view is of another class, so a layout missing any of these
            // ids fails here rather than later through a null field.
            target.tvAuditPerson = finder.findRequiredViewAsType(source, R.id.tv_audit_person, "field 'tvAuditPerson'", TextView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
            target.lly = finder.findRequiredViewAsType(source, R.id.lly, "field 'lly'", LinearLayout.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
            target.tvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
            target.ivUserHead = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            // vBg is fetched without a type check because the activity only needs it as a plain
            // View whose background colour it sets.
            target.vBg = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
            target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
            target.tvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
            target.tvDiscountPrice = finder.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
            target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
            target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);

            // The four clickable views share one handler, and onViewClicked tells them apart by
            // view id, so these ids must match its switch cases.
            ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not,
            // for example, open two audit dialogs at once.
            ivBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            tvRefundView = finder.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
            tvRefundView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            tvPassView = finder.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
            tvPassView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            llInfoView = finder.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
            llInfoView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null and throws here, so each binding must be
            // unbound exactly once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // After this the activity no longer references its view hierarchy; any code touching
            // these fields after unbind gets a NullPointerException.
            target.tvAuditPerson = null;
            target.tvTime = null;
            target.tvReason = null;
            target.lly = null;
            target.tvName = null;
            target.tvCard = null;
            target.tvCreateTime = null;
            target.ivUserHead = null;
            target.container = null;
            target.vBg = null;
            target.tvStatus = null;
            target.tvOriginalPrice = null;
            target.tvDiscountPrice = null;
            target.llBottom = null;
            target.ivStatus = null;

            // Listeners are removed before the view references are dropped because each listener
            // captures the activity through target and would otherwise keep it reachable from the
            // view.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.tvRefundView.setOnClickListener(null);
            this.tvRefundView = null;
            this.tvPassView.setOnClickListener(null);
            this.tvPassView = null;
            this.llInfoView.setOnClickListener(null);
            this.llInfoView = null;

            // Cleared last; this is the value the guard at the top of unbind checks.
            this.target = null;
        }

    }
}
