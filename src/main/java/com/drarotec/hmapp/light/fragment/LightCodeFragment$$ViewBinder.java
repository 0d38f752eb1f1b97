/*
 * Binds a LightCodeFragment's views with Butter Knife. bind creates a FragmentBinding, and its
 * constructor finds each required view by id in the source, stores typed references in the
 * fragment's fields and attaches debounced click listeners that all forward to the fragment's
 * single onViewClicked. The binding keeps its own references to every view that got a listener, so
 * unbind can detach those listeners and then null both the fragment's fields and its own. Each
 * binding can be unbound once; a second unbind throws.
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

public class LightCodeFragment$$ViewBinder<T extends com.drarotec.hmapp.light.fragment.LightCodeFragment>
        implements ViewBinder<T> {

    /**
     * All lookups run in the FragmentBinding constructor, so a layout without one of the required
     * ids fails during bind rather than on a later click.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentBinding<T>(target, finder, source);
    }

    public static class FragmentBinding<T extends com.drarotec.hmapp.light.fragment.LightCodeFragment>
            implements Unbinder {

        /**
         * Cleared by unbind, so a null here also marks the binding as already unbound.
         */
        public T target;
        /**
         * The views that got a click listener are kept here so unbind can remove each listener.
         * Three of them (org row, person link, use link) have no field in the fragment, so these
         * are their only references.
         */
        public View btnView;
        public View verifyCodeView;
        public View clearCodeView;
        public View clearPhoneView;
        public View clearVerifyView;
        public View helpView;
        public View orgView;
        public View personView;
        public View useView;

        public FragmentBinding(T target, Finder finder, Object source) {
            this.target = target;

            // The description string is only used to name the field in the exception thrown when
            // the id is missing or the view has another type.
            target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'",
                    EditText.class);
            target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'",
                    EditText.class);
            target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'",
                    EditText.class);
            target.etOrg = finder.findRequiredViewAsType(source, R.id.et_org, "field 'etOrg'",
                    TextView.class);
            // Reused for each clickable id: the view is found once, cast into the fragment field,
            // kept in this binding and given a listener.
            View view;
            view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
            target.btn = finder.castView(view, R.id.btn, "field 'btn'");
            this.btnView = view;
            // The debouncing listener turns a burst of taps into one onViewClicked call, and the
            // fragment tells the source view apart by its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.verify_code, "field 'tvVerifyCode' and method 'onViewClicked'");
            target.tvVerifyCode = finder.castView(view, R.id.verify_code, "field 'tvVerifyCode'");
            this.verifyCodeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.cbAgreement = finder.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'",
                    CheckBox.class);
            view = finder.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onViewClicked'");
            target.ivClearCode = finder.castView(view, R.id.iv_clear_code, "field 'ivClearCode'");
            this.clearCodeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
            target.ivClearPhone = finder.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'");
            this.clearPhoneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_clear_verify, "field 'ivClearVerify' and method 'onViewClicked'");
            target.ivClearVerify = finder.castView(view, R.id.iv_clear_verify, "field 'ivClearVerify'");
            this.clearVerifyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvCodeError = finder.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'",
                    TextView.class);
            view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
            target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
            this.helpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // This row, the person link and the use link are only click targets with no fragment
            // field, so only the view and its listener are stored.
            view = finder.findRequiredView(source, R.id.ll_org, "method 'onViewClicked'");
            this.orgView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_person, "method 'onViewClicked'");
            this.personView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_use, "method 'onViewClicked'");
            this.useView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Stops a second unbind, which would otherwise call setOnClickListener on the view
            // fields that were already nulled.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Dropping the fragment's view fields means the fragment no longer holds views from a
            // torn-down layout.
            target.etCode = null;
            target.etPhone = null;
            target.etVerifyCode = null;
            target.etOrg = null;
            target.btn = null;
            target.tvVerifyCode = null;
            target.cbAgreement = null;
            target.ivClearCode = null;
            target.ivClearPhone = null;
            target.ivClearVerify = null;
            target.tvCodeError = null;
            target.ivHelp = null;

            // Each anonymous listener captures target, so removing it from the view breaks the
            // view's path back to the fragment before this binding drops the view.
            this.btnView.setOnClickListener(null);
            this.btnView = null;
            this.verifyCodeView.setOnClickListener(null);
            this.verifyCodeView = null;
            this.clearCodeView.setOnClickListener(null);
            this.clearCodeView = null;
            this.clearPhoneView.setOnClickListener(null);
            this.clearPhoneView = null;
            this.clearVerifyView.setOnClickListener(null);
            this.clearVerifyView = null;
            this.helpView.setOnClickListener(null);
            this.helpView = null;
            this.orgView.setOnClickListener(null);
            this.orgView = null;
            this.personView.setOnClickListener(null);
            this.personView = null;
            this.useView.setOnClickListener(null);
            this.useView = null;

            // Cleared last, so the guard at the top trips on any later unbind call.
            this.target = null;
        }
    }
}
