/*
 * Connects LightPasswordFragment's layout to its fields and its click handler. bind builds a
 * FragmentUnbinder, and its constructor looks up each view by resource id in source through the
 * Finder. It stores each view in the fragment's package fields and routes clicks on nine views to
 * the single onViewClicked method. The unbinder keeps its own reference to every clickable view so
 * that unbind can later detach the listeners and null both the fragment's fields and its own.
 * unbind works once per binding, because a second call finds target null and throws.
 */
package com.drarotec.hmapp.light.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class LightPasswordFragment$$ViewBinder<T extends LightPasswordFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each call makes a new unbinder that the caller keeps to undo this binding. All lookups
        // happen inside its constructor, so an absent required view makes the Finder fail during
        // bind, not at first use.
        return new FragmentUnbinder<>(target, finder, source);
    }

    /**
     * Holds the fragment and each view that got a click listener. The view* fields exist so that
     * unbind can clear those listeners, including ones on views such as ll_org that the fragment
     * has no field for.
     */
    public static class FragmentUnbinder<T extends LightPasswordFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind. unbind treats null here as the sign that the
         * bindings are already cleared.
         */
        public T target;
        public View viewBtn;
        public View viewIvHelp;
        public View viewTvUse;
        public View viewTvPerson;
        public View viewIvClearPassword;
        public View viewIvClearPhone;
        public View viewIvClearCode;
        public View viewIvEye;
        public View viewLlOrg;

        public FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Views that only need a field are found and cast in one step. The description string
            // goes into the Finder's error if the id is absent or the type does not match.
            target.etCode = (EditText)finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
            target.etPhone = (EditText)finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
            target.etPassword = (EditText)finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
            target.etOrg = (TextView)finder.findRequiredViewAsType(source, R.id.et_org, "field 'etOrg'", TextView.class);
            // Reused for each clickable view. The view is looked up once, then cast into the
            // fragment's field and also kept in this unbinder.
            View view;
            view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
            target.btn = (Button)finder.castView(view, R.id.btn, "field 'btn'");
            this.viewBtn = view;
            // DebouncingOnClickListener ignores a repeat click until the current one has been
            // handled, so quick taps on the login button reach onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Every clickable view shares this one handler, and onViewClicked tells them
                    // apart by view id.
                    target.onViewClicked(v);
                }
            });
            target.cbAgreement = (CheckBox)finder.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
            view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
            target.ivEye = (ImageView)finder.castView(view, R.id.iv_eye, "field 'ivEye'");
            this.viewIvEye = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onViewClicked'");
            target.ivClearCode = (ImageView)finder.castView(view, R.id.iv_clear_code, "field 'ivClearCode'");
            this.viewIvClearCode = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
            target.ivClearPhone = (ImageView)finder.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'");
            this.viewIvClearPhone = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onViewClicked'");
            target.ivClearPassword = (ImageView)finder.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'");
            this.viewIvClearPassword = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvCodeError = (TextView)finder.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
            // ll_org, tv_person, tv_use and iv_help get a listener but no fragment field, so only
            // the view* reference here records them.
            view = finder.findRequiredView(source, R.id.ll_org, "method 'onViewClicked'");
            this.viewLlOrg = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_person, "method 'onViewClicked'");
            this.viewTvPerson = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_use, "method 'onViewClicked'");
            this.viewTvUse = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
            this.viewIvHelp = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });

        }

        @Override
        public void unbind() {
            // A local copy keeps the null check and the clearing below on the same reference.
            T target = this.target;
            if (target == null) {
                // Reached when unbind runs again after a completed unbind, since the last step
                // sets target to null.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.etCode = null;
                target.etPhone = null;
                target.etPassword = null;
                target.etOrg = null;
                target.btn = null;
                target.cbAgreement = null;
                target.ivEye = null;
                target.ivClearCode = null;
                target.ivClearPhone = null;
                target.ivClearPassword = null;
                target.tvCodeError = null;
                // Each listener is removed before its reference is dropped, so the views stop
                // calling into the fragment after unbind even if the views outlive it.
                this.viewBtn.setOnClickListener(null);
                this.viewBtn = null;
                this.viewIvEye.setOnClickListener(null);
                this.viewIvEye = null;
                this.viewIvClearCode.setOnClickListener(null);
                this.viewIvClearCode = null;
                this.viewIvClearPhone.setOnClickListener(null);
                this.viewIvClearPhone = null;
                this.viewIvClearPassword.setOnClickListener(null);
                this.viewIvClearPassword = null;
                this.viewLlOrg.setOnClickListener(null);
                this.viewLlOrg = null;
                this.viewTvPerson.setOnClickListener(null);
                this.viewTvPerson = null;
                this.viewTvUse.setOnClickListener(null);
                this.viewTvUse = null;
                this.viewIvHelp.setOnClickListener(null);
                this.viewIvHelp = null;
                // Cleared last, and this is what makes any later unbind throw.
                this.target = null;
            }
        }
    }
}
