/*
 * Binds the views and click handlers of a NewReceivePayActivity to its fields and later releases
 * them. bind creates an ActivityUnbinder whose constructor looks up each view in source through
 * the Finder, writes the view fields on the target, and wires seven clickable views so that each
 * click is forwarded to target.onViewClicked. The unbinder keeps its own references to those
 * clickable views so that unbind can detach their listeners. unbind nulls the target's fields and
 * may run only once per binding.
 */
package com.drarotec.hmapp.refactor.activity;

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

public class NewReceivePayActivity$$ViewBinder<T extends NewReceivePayActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen eagerly in the constructor, so a missing required view fails here at
        // bind time rather than at first use.
        return new NewReceivePayActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
    }
    /**
     * Holds the bound target plus every view that got a click listener; these fields are the only
     * way unbind can reach views such as iv_back that have no field on the target.
     */
    public static class ActivityUnbinder<T extends NewReceivePayActivity> implements Unbinder{
        /**
         * Set to null by unbind; a null target is how a second unbind call is detected.
         */
        public T target;
        public View tvAdvisoryPhoneView;
        public View llFourthView;
        public View backView;
        public View rightView;
        public View firstFilterView;
        public View secondFilterView;
        public View advisoryView;

        /**
         * target is final so the anonymous listeners can capture it; they keep calling into the
         * activity until unbind removes them.
         */
        public ActivityUnbinder(final T target, Finder finder, Object source){
            this.target = target;
            // findRequiredViewAsType throws if the id is absent from source or the view is not of
            // the given class; the quoted string is used to describe the binding in that error.
            target.customStateLayout = (CustomStateLayout)finder.findRequiredViewAsType(source,
                    R.id.custom_state,"field 'customStateLayout'",CustomStateLayout.class);
            target.lv = (LoadListView)finder.findRequiredViewAsType(source,R.id.lv,
                    "field 'lv'",LoadListView.class);
            target.swipe = (SwipeRefreshLayout)finder.findRequiredViewAsType(source,R.id.swipe,
                    "field 'swipe'",SwipeRefreshLayout.class);
            target.tvFirst = (TextView)finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = (TextView)finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            target.editText = (ClearableEditText)finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.llContent = (LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.llNoOpenPay = (LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_no_open_pay, "field 'llNoOpenPay'", LinearLayout.class);
            // The description names both the field and the method because this one view serves
            // both: it is looked up once, cast into the field, and also given a listener.
            View view = finder.findRequiredView(source, R.id.tv_advisory_phone, "field 'tvAdvisoryPhone' and method 'onViewClicked'");
            target.tvAdvisoryPhone = (TextView)finder.castView(view, R.id.tv_advisory_phone, "field 'tvAdvisoryPhone'");
            this.tvAdvisoryPhoneView = view;
            // DebouncingOnClickListener filters clicks that arrive in quick succession before
            // calling doClick, so rapid taps do not run onViewClicked repeatedly.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.tvNotice = (TextView)finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth' and method 'onViewClicked'");
            target.llFourth = (LinearLayout)finder.castView(view, R.id.ll_fourth, "field 'llFourth'");
            this.llFourthView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // Views bound only for clicks are kept solely on the unbinder, not on the target.
            this.backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            this.rightView = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            this.rightView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            this.firstFilterView = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            this.firstFilterView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            this.secondFilterView = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            this.secondFilterView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            this.advisoryView = finder.findRequiredView(source, R.id.tv_advisory, "method 'onViewClicked'");
            this.advisoryView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
        @Override
        public void unbind(){
            T obj = this.target;
            // The first unbind sets target to null at its end, so a second call throws here
            // instead of touching view fields that are already null.
            if (obj == null) throw new IllegalStateException("Bindings already cleared.");
            obj.customStateLayout = null;
            obj.lv = null;
            obj.swipe = null;
            obj.tvFirst = null;
            obj.tvSecond = null;
            obj.editText = null;
            obj.llContent = null;
            obj.llNoOpenPay = null;
            obj.tvAdvisoryPhone = null;
            obj.tvNotice = null;
            obj.llFourth = null;
            // Listeners are removed before the references are dropped so the views no longer hold
            // the anonymous listeners, which capture the activity.
            this.tvAdvisoryPhoneView.setOnClickListener(null);
            this.tvAdvisoryPhoneView = null;
            this.llFourthView.setOnClickListener(null);
            this.llFourthView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.rightView.setOnClickListener(null);
            this.rightView = null;
            this.firstFilterView.setOnClickListener(null);
            this.firstFilterView = null;
            this.secondFilterView.setOnClickListener(null);
            this.secondFilterView = null;
            this.advisoryView.setOnClickListener(null);
            this.advisoryView = null;
            // Cleared last, after every field has been released, so the guard above only trips
            // once a full unbind has finished.
            this.target = null;
        }
    }
}
