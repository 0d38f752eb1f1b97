/*
 * Wires a PayHistoryDetailActivity to its layout through ButterKnife. bind creates an
 * ActivityUnbinder, whose constructor looks up each view by id, stores it in the activity's fields
 * and routes clicks on four views to the activity's single onViewClicked. The unbinder keeps the
 * target and those four clicked views so that unbind can later clear every field and detach every
 * listener. unbind may run only once per binding.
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

public class PayHistoryDetailActivity$$ViewBinder<T extends PayHistoryDetailActivity> implements ViewBinder<T> {


    /**
     * All binding work happens in the ActivityUnbinder constructor, so the returned object is both
     * the result of binding and the handle used to undo it.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * The four View fields exist only so unbind can reach the views that got click listeners.
     * tv_sign and tv_right are also stored on the target, while iv_back and tv_see_record are kept
     * only here.
     */
    public static class ActivityUnbinder<T extends PayHistoryDetailActivity> implements Unbinder {
        public T target;

        public View signView;
        public View rightView;
        public View backView;
        public View seeRecordView;

        public ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType throws if the id is absent from the source or the view is not
            // of the given class. The quoted text names the field in that error message.
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvOrganization = finder.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
            target.tvThisAccount = finder.findRequiredViewAsType(source, R.id.tv_this_account, "field 'tvThisAccount'", TextView.class);
            target.tvReceiveAccount = finder.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
            target.tvReceivedAccount = finder.findRequiredViewAsType(source, R.id.tv_received_account, "field 'tvReceivedAccount'", TextView.class);
            target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.llProjectBill = finder.findRequiredViewAsType(source, R.id.ll_project_bill, "field 'llProjectBill'", LinearLayout.class);
            target.llItemContent = finder.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
            target.llPayRecord = finder.findRequiredViewAsType(source, R.id.ll_pay_record, "field 'llPayRecord'", LinearLayout.class);
            target.ivCleared = finder.findRequiredViewAsType(source, R.id.iv_cleared, "field 'ivCleared'", ImageView.class);
            target.ivResultMark = finder.findRequiredViewAsType(source, R.id.iv_result_mark, "field 'ivResultMark'", ImageView.class);
            target.ivCustomerSign = finder.findRequiredViewAsType(source, R.id.iv_customer_sign, "field 'ivCustomerSign'", ImageView.class);
            target.tvResultTip = finder.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
            target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
            target.tvPayTime = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);

            // tv_sign is both a field and a click source, so it is found once as a plain View,
            // cast into the field and then given a listener. The description string covers both
            // uses in case the lookup fails.
            view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
            target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
            signView = view;
            // DebouncingOnClickListener ignores a click that arrives before the re-enabling task
            // posted by the previous click has run, so a rapid double tap calls onViewClicked
            // once. Each listener passes the clicked view along, and onViewClicked tells the four
            // apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
            target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
            rightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);

            // iv_back has no matching field on the activity, so the view is kept only in backView
            // for unbinding.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_see_record, "method 'onViewClicked'");
            seeRecordView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here instead of touching views that were already nulled.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvName = null;
            target.tvOrganization = null;
            target.tvThisAccount = null;
            target.tvReceiveAccount = null;
            target.tvReceivedAccount = null;
            target.llContent = null;
            target.llProjectBill = null;
            target.llItemContent = null;
            target.llPayRecord = null;
            target.ivCleared = null;
            target.ivResultMark = null;
            target.ivCustomerSign = null;
            target.tvResultTip = null;
            target.tvOrderNum = null;
            target.tvPayTime = null;
            target.tvSign = null;
            target.tvRight = null;
            target.llBottom = null;

            // Removing the listeners releases the anonymous classes that hold the target, so these
            // views no longer keep the activity reachable.
            signView.setOnClickListener(null);
            signView = null;
            rightView.setOnClickListener(null);
            rightView = null;
            backView.setOnClickListener(null);
            backView = null;
            seeRecordView.setOnClickListener(null);
            seeRecordView = null;

            // Clearing target last is what lets the guard above catch a repeated call.
            this.target = null;
        }
    }
}
