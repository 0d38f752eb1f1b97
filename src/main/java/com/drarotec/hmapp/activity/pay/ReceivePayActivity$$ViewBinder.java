/*
 * Binds ReceivePayActivity's view fields and click handling from a view source. bind returns an
 * InnerUnbinder, whose constructor looks up each required view by resource id through the Finder.
 * It assigns ten views to the activity's fields and sends clicks on six views to
 * target.onViewClicked through debouncing listeners. The unbinder keeps the target and those six
 * clicked views so unbind can clear the fields and detach the listeners. unbind works only once:
 * it nulls target, and a second call throws.
 */
package com.drarotec.hmapp.activity.pay;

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

public class ReceivePayActivity$$ViewBinder<T extends ReceivePayActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups happen in the InnerUnbinder constructor, so a required view that is absent
        // from source makes the lookup fail during bind itself rather than at first use.
        return new InnerUnbinder<>(target, finder, source);
    }

    public static class InnerUnbinder<T extends ReceivePayActivity> implements Unbinder {
        /**
         * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a
         * repeated unbind is detected.
         */
        public T target;

        /**
         * These six references hold the views that got click listeners, so unbind can remove those
         * listeners without looking the views up again.
         */
        public View viewTvAdvisoryPhone;

        public View viewIvBack;

        public View viewIvRight;

        public View viewLlFirst;

        public View viewLlSecond;

        public View viewTvAdvisory;

        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each findRequiredViewAsType call finds the view with the given id in source and
            // casts it to the field's type; the quoted string only names the field in a failure
            // message.
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.llNoOpenPay = finder.findRequiredViewAsType(source, R.id.ll_no_open_pay, "field 'llNoOpenPay'", LinearLayout.class);
            // tv_advisory_phone is both a bound field and a click source, so it is found once as a
            // plain View, then cast for the field and also kept for listener removal.
            view = finder.findRequiredView(source, R.id.tv_advisory_phone, "field 'tvAdvisoryPhone' and method 'onViewClicked'");
            target.tvAdvisoryPhone = (TextView) finder.castView(view, R.id.tv_advisory_phone, "field 'tvAdvisoryPhone'");
            viewTvAdvisoryPhone = view;
            // doClick is what the debouncing listener forwards to; every click handler here calls
            // the same onViewClicked, which tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
            // The remaining five click targets have no field on the activity; only the listener
            // and the local reference needed by unbind are set.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewIvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            viewIvRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            viewLlFirst = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            viewLlSecond = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_advisory, "method 'onViewClicked'");
            viewTvAdvisory = view;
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
            // A second unbind finds target already null and throws, so callers must unbind at most
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the activity's fields drops its references to the views once the bindings
            // are cleared.
            target.customStateLayout = null;
            target.lv = null;
            target.swipe = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.editText = null;
            target.llContent = null;
            target.llNoOpenPay = null;
            target.tvAdvisoryPhone = null;
            target.tvNotice = null;

            // Listeners are removed before the references are dropped, so the detached views no
            // longer call back into the activity.
            viewTvAdvisoryPhone.setOnClickListener(null);
            viewTvAdvisoryPhone = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            viewIvRight.setOnClickListener(null);
            viewIvRight = null;
            viewLlFirst.setOnClickListener(null);
            viewLlFirst = null;
            viewLlSecond.setOnClickListener(null);
            viewLlSecond = null;
            viewTvAdvisory.setOnClickListener(null);
            viewTvAdvisory = null;

            this.target = null;
        }
    }
}
