/*
 * Binds the result fragment's widgets and click handlers for the ButterKnife runtime. bind creates
 * a ViewBinding, whose constructor looks up each required view in the source, stores it on the
 * target fragment, and attaches debounced click listeners that all call target.onViewClicked. The
 * binding keeps the target and the three clickable views so that unbind can null the fragment
 * fields and detach the listeners. After that it marks itself cleared, and a second unbind throws.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * Entry point that ButterKnife calls with a Finder and a source. It holds no state and returns a
 * new binding on every call.
 */
public class PayResultFragment$$ViewBinder<T extends PayResultFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ViewBinding<>(target, finder, source);
    }

    /**
     * Holds what unbind needs: the target and each view that received a listener. target becomes
     * null after unbind, which is how a repeated unbind is detected.
     */
    public static class ViewBinding<T extends PayResultFragment> implements Unbinder {
        public T target;

        /**
         * The tv_sign view, kept only so unbind can remove its click listener.
         */
        public View view2131298542;

        /**
         * The tv_refresh view, kept only so unbind can remove its click listener.
         */
        public View view2131298613;

        /**
         * The tv_see_record view, kept only so unbind can remove its click listener.
         */
        public View view2131298597;

        public ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // view is reused for each clickable lookup, so it must be copied into its field before
            // the next lookup overwrites it.
            View view;
            // findRequiredViewAsType fails with the given description when the id is not in the
            // source or the view is not of the requested class. The description names the field so
            // the failure points at it.
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvOrganization = finder.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
            target.tvThisAccount = finder.findRequiredViewAsType(source, R.id.tv_this_account, "field 'tvThisAccount'", TextView.class);
            target.tvReceiveAccount = finder.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
            target.tvReceivedAccount = finder.findRequiredViewAsType(source, R.id.tv_received_account, "field 'tvReceivedAccount'", TextView.class);
            target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.llQR = finder.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQR'", LinearLayout.class);
            target.rlThisAccount = finder.findRequiredViewAsType(source, R.id.rl_this_account, "field 'rlThisAccount'", RelativeLayout.class);
            target.llPayAccount = finder.findRequiredViewAsType(source, R.id.ll_pay_account, "field 'llPayAccount'", LinearLayout.class);
            target.llProjectBill = finder.findRequiredViewAsType(source, R.id.ll_project_bill, "field 'llProjectBill'", LinearLayout.class);
            target.llItemContent = finder.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
            target.llPayRecord = finder.findRequiredViewAsType(source, R.id.ll_pay_record, "field 'llPayRecord'", LinearLayout.class);
            target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
            target.ivCleared = finder.findRequiredViewAsType(source, R.id.iv_cleared, "field 'ivCleared'", ImageView.class);
            target.ivResultMark = finder.findRequiredViewAsType(source, R.id.iv_result_mark, "field 'ivResultMark'", ImageView.class);
            target.ivCustomerSign = finder.findRequiredViewAsType(source, R.id.iv_customer_sign, "field 'ivCustomerSign'", ImageView.class);
            target.tvResultTip = finder.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
            target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
            target.tvPayTime = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
            // tv_sign is both a field and a click target, so it is found once as a plain View and
            // then cast. That way the same instance gets both the field and the listener.
            view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
            target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
            view2131298542 = view;
            // DebouncingOnClickListener drops rapid repeated taps. All three listeners call the
            // same onViewClicked, which branches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
            target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
            view2131298613 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // tv_see_record has no field on the fragment and is bound only for its click, so this
            // binding holds its only reference.
            view = finder.findRequiredView(source, R.id.tv_see_record, "method 'onViewClicked'");
            view2131298597 = view;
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
            // A null target means unbind already ran, so clearing twice fails loudly instead of
            // touching views that are already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields stops the fragment from holding views after its view hierarchy is
            // gone.
            target.tvName = null;
            target.tvOrganization = null;
            target.tvThisAccount = null;
            target.tvReceiveAccount = null;
            target.tvReceivedAccount = null;
            target.llContent = null;
            target.llQR = null;
            target.rlThisAccount = null;
            target.llPayAccount = null;
            target.llProjectBill = null;
            target.llItemContent = null;
            target.llPayRecord = null;
            target.llBottom = null;
            target.ivCleared = null;
            target.ivResultMark = null;
            target.ivCustomerSign = null;
            target.tvResultTip = null;
            target.tvOrderNum = null;
            target.tvPayTime = null;
            target.tvSign = null;
            target.tvRefresh = null;

            // Listeners are removed before the references are dropped, so the views can no longer
            // call back into the fragment.
            view2131298542.setOnClickListener(null);
            view2131298542 = null;
            view2131298613.setOnClickListener(null);
            view2131298613 = null;
            view2131298597.setOnClickListener(null);
            view2131298597 = null;

            this.target = null;
        }
    }
}
