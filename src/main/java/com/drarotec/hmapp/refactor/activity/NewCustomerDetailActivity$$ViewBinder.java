/*
 * Connects NewCustomerDetailActivity's view fields and click handler to its inflated layout. bind
 * hands the work to a ViewUnbinder. Its constructor looks up each id in source through the Finder
 * and casts the view into the matching activity field. It also gives sixteen views a debounced
 * listener that forwards to target.onViewClicked. The unbinder keeps those sixteen views and the
 * activity so that unbind can later null the activity's fields, detach the listeners and drop its
 * own references. unbind works once per binding: a second call finds activity null and throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.TextScrollView;
import com.drarotec.hmapp.view.custom.CustInfoArcView;
import com.drarotec.hmapp.view.custom.HorizontalRectView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Binder for the activity and its subclasses. It keeps no state of its own, so each bind call
 * yields an independent unbinder.
 */
public class NewCustomerDetailActivity$$ViewBinder<T extends NewCustomerDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // source is whatever the Finder searches for views. It is passed through untouched to
        // every lookup in the constructor.
        return new ViewUnbinder<>(target, finder, source);
    }

    /**
     * Holds only what unbind needs to undo the binding: the activity, and each view that received
     * a click listener.
     */
    public static class ViewUnbinder<T extends NewCustomerDetailActivity> implements Unbinder {
        /**
         * Set first in the constructor and cleared last in unbind, so null here means the bindings
         * are already gone.
         */
        public T activity;

        /**
         * Each of these views is kept only so unbind can remove its listener. Views that are also
         * activity fields, such as iv_sex, iv_call and tvBill, are stored here as well.
         */
        public View sexClickView;
        public View callClickView;
        public View billClickView;
        public View payClickView;
        public View backClickView;
        public View item4ClickView;
        public View item5ClickView;
        public View addTagClickView;
        public View item7ClickView;
        public View item8ClickView;
        public View item9ClickView;
        public View visitClickView;
        public View item1ClickView;
        public View detailClickView;
        public View custDetailClickView;
        public View relationClickView;

        /**
         * Lookups run in the order below and every one is required. A layout that lacks any of
         * these ids makes the Finder throw at that point, and fields later in the list are not
         * assigned.
         */
        public ViewUnbinder(T target, Finder finder, Object source) {
            this.activity = target;

            // findRequiredViewAsType finds and casts in one call. The quoted text only names the
            // field in the error message when the view is absent or has another type.
            target.tv_time1 = finder.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
            target.tv_time2 = finder.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
            target.tv_vr_code = finder.findRequiredViewAsType(source, R.id.tv_vr_code, "field 'tv_vr_code'", TextView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
            // A view that is both a field and a click target is fetched once untyped, cast into
            // its field, and then reused for the listener.
            View view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex' and method 'onViewClicked'");
            target.iv_sex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
            sexClickView = view;
            // Butter Knife's debouncing listener drops a click that arrives before the main thread
            // has handled the previous one, so a fast double tap runs onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Every listener calls the same handler, and onViewClicked tells the sources
                    // apart by view id.
                    target.onViewClicked(v);
                }
            });
            target.ll_type = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
            target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
            // Id and field names cross over here: the nestScrollview id fills scrollView, and the
            // scrollView id fills textScrollView.
            target.scrollView = finder.findRequiredViewAsType(source, R.id.nestScrollview, "field 'scrollView'", NestedScrollView.class);
            target.textScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'textScrollView'", TextScrollView.class);
            target.ll_top = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
            target.flow_label = finder.findRequiredViewAsType(source, R.id.flow_label, "field 'flow_label'", FlowLayout.class);
            target.tvItem1 = finder.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
            target.tvItem2 = finder.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
            target.tvItem3 = finder.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
            target.llPayAccount = finder.findRequiredViewAsType(source, R.id.ll_pay_account, "field 'llPayAccount'", LinearLayout.class);
            target.llPayDeposit = finder.findRequiredViewAsType(source, R.id.ll_pay_deposit, "field 'llPayDeposit'", LinearLayout.class);
            target.llChannel = finder.findRequiredViewAsType(source, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
            target.tvPayDeposit = finder.findRequiredViewAsType(source, R.id.tv_pay_deposit, "field 'tvPayDeposit'", TextView.class);
            target.tvChannel = finder.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
            target.tvItem4 = finder.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
            target.tvItem5 = finder.findRequiredViewAsType(source, R.id.tv_item5, "field 'tvItem5'", TextView.class);
            target.tvItem6 = finder.findRequiredViewAsType(source, R.id.tv_item6, "field 'tvItem6'", TextView.class);
            target.tv_sex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
            target.arcView = finder.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", CustInfoArcView.class);
            target.rectView = finder.findRequiredViewAsType(source, R.id.rectView, "field 'rectView'", HorizontalRectView.class);
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
            target.ll_detail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
            target.tv_zx_project = finder.findRequiredViewAsType(source, R.id.tv_zx_project, "field 'tv_zx_project'", TextView.class);
            target.tv_zx_name = finder.findRequiredViewAsType(source, R.id.tv_zx_name, "field 'tv_zx_name'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onViewClicked'");
            target.iv_call = (ImageView) finder.castView(view, R.id.iv_call, "field 'iv_call'");
            callClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The reEdit id is bound to the remark field tv_project_remark.
            target.tv_project_remark = finder.findRequiredViewAsType(source, R.id.reEdit, "field 'tv_project_remark'", TextView.class);
            target.frBill = finder.findRequiredViewAsType(source, R.id.fr_bill, "field 'frBill'", FrameLayout.class);
            view = finder.findRequiredView(source, R.id.tvBill, "field 'tvBill' and method 'onViewClicked'");
            target.tvBill = (TextView) finder.castView(view, R.id.tvBill, "field 'tvBill'");
            billClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tv_consult_type = finder.findRequiredViewAsType(source, R.id.tv_consult_type, "field 'tv_consult_type'", TextView.class);
            target.ivPay = finder.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
            // Click-only targets start here. These views get a listener but no activity field, so
            // the lookup description names just the method.
            view = finder.findRequiredView(source, R.id.ll_pay, "method 'onViewClicked'");
            payClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_item4, "method 'onViewClicked'");
            item4ClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_item5, "method 'onViewClicked'");
            item5ClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_add_tag, "method 'onViewClicked'");
            addTagClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_item7, "method 'onViewClicked'");
            item7ClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_item8, "method 'onViewClicked'");
            item8ClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_item9, "method 'onViewClicked'");
            item9ClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_visit, "method 'onViewClicked'");
            visitClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_item1, "method 'onViewClicked'");
            item1ClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
            detailClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_cust_detail, "method 'onViewClicked'");
            custDetailClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_relation, "method 'onViewClicked'");
            relationClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        /**
         * Undoes the constructor in three steps: activity fields, then listeners, then the
         * unbinder's own reference to the activity.
         */
        @Override
        public void unbind() {
            T target = activity;
            // Rejects a second unbind on the same instance instead of touching fields that are
            // already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields releases the activity's view references. Code in the activity
            // must not use these fields after unbind.
            target.tv_time1 = null;
            target.tv_time2 = null;
            target.tv_vr_code = null;
            target.tvName = null;
            target.tv_type = null;
            target.tv_age = null;
            target.iv_sex = null;
            target.ll_type = null;
            target.tv_code = null;
            target.scrollView = null;
            target.textScrollView = null;
            target.ll_top = null;
            target.flow_label = null;
            target.tvItem1 = null;
            target.tvItem2 = null;
            target.tvItem3 = null;
            target.llPayAccount = null;
            target.llPayDeposit = null;
            target.llChannel = null;
            target.tvPayDeposit = null;
            target.tvChannel = null;
            target.tvItem4 = null;
            target.tvItem5 = null;
            target.tvItem6 = null;
            target.tv_sex = null;
            target.arcView = null;
            target.rectView = null;
            target.tvEmpty = null;
            target.ll_detail = null;
            target.tv_zx_project = null;
            target.tv_zx_name = null;
            target.iv_call = null;
            target.tv_project_remark = null;
            target.frBill = null;
            target.tvBill = null;
            target.swipe = null;
            target.tv_consult_type = null;
            target.ivPay = null;

            // Removing each listener cuts the link from the view to the anonymous listener, which
            // holds the activity. The stored view is then dropped as well.
            sexClickView.setOnClickListener(null);
            sexClickView = null;
            callClickView.setOnClickListener(null);
            callClickView = null;
            billClickView.setOnClickListener(null);
            billClickView = null;
            payClickView.setOnClickListener(null);
            payClickView = null;
            backClickView.setOnClickListener(null);
            backClickView = null;
            item4ClickView.setOnClickListener(null);
            item4ClickView = null;
            item5ClickView.setOnClickListener(null);
            item5ClickView = null;
            addTagClickView.setOnClickListener(null);
            addTagClickView = null;
            item7ClickView.setOnClickListener(null);
            item7ClickView = null;
            item8ClickView.setOnClickListener(null);
            item8ClickView = null;
            item9ClickView.setOnClickListener(null);
            item9ClickView = null;
            visitClickView.setOnClickListener(null);
            visitClickView = null;
            item1ClickView.setOnClickListener(null);
            item1ClickView = null;
            detailClickView.setOnClickListener(null);
            detailClickView = null;
            custDetailClickView.setOnClickListener(null);
            custDetailClickView = null;
            relationClickView.setOnClickListener(null);
            relationClickView = null;

            // Cleared last, so the guard at the top trips on any later call.
            this.activity = null;
        }
    }
}
