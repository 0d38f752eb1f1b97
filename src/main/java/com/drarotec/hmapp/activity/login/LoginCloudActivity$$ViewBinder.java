/*
 * Binds the login screen's views into LoginCloudActivity's fields and sends their clicks to the
 * activity. bind creates a BindingHolder whose constructor looks up each view by id in the source
 * through Finder, stores it on the target and, for clickable ones, attaches a listener that
 * forwards to target.onViewClicked. The holder keeps every view that got a listener in view1 to
 * view10, so unbind can detach those listeners after nulling the target's fields. A holder binds
 * once and can be unbound once: unbind clears its target reference, so a second call throws.
 */
package com.drarotec.hmapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class LoginCloudActivity$$ViewBinder<T extends LoginCloudActivity> implements ViewBinder<T> {
    /**
     * Called with the activity as target and the lookup source, and returns the holder that later
     * undoes the binding through unbind.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LoginCloudActivity$$ViewBinder.BindingHolder(target, finder, source);
    }

    /**
     * Owns one binding: the bound activity plus every view that received a click listener.
     */
    public static class BindingHolder<T extends LoginCloudActivity> implements Unbinder {
        public T target;
        /**
         * view1 to view10 are kept only so unbind can remove their click listeners; views bound to
         * a field with no click handler are not stored here.
         */
        public View view1;
        public View view2;
        public View view3;
        public View view4;
        public View view5;
        public View view6;
        public View view7;
        public View view8;
        public View view9;
        public View view10;

        /**
         * Each findRequired call fails with the quoted description if the id is missing or the
         * view has the wrong type, so the layout must contain every id listed here. The target
         * parameter is final because the anonymous listeners capture it.
         */
        public BindingHolder(final T target, Finder finder, Object source) {
            this.target = target;
            target.tvWelcome = finder.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
            // The same view serves two bindings, the ivScan field and the click handler, so it is
            // looked up once and then cast for the field.
            View view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
            target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
            this.view1 = view;
            // The debouncing listener drops a click that arrives while an earlier click is still
            // pending in the same frame, so quick double taps reach onViewClicked once. Every
            // listener here calls the same method, which branches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization' and method 'onViewClicked'");
            target.tvOrganization = finder.castView(view, R.id.tv_organization, "field 'tvOrganization'");
            this.view2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
            target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
            view = finder.findRequiredView(source, R.id.iv_clear_account, "field 'ivClearAccount' and method 'onViewClicked'");
            target.ivClearAccount = finder.castView(view, R.id.iv_clear_account, "field 'ivClearAccount'");
            this.view3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onViewClicked'");
            target.ivClearPassword = finder.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'");
            this.view4 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
            target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'");
            this.view5 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_inter, "field 'rbInter' and method 'onViewClicked'");
            target.rbInter = finder.castView(view, R.id.rb_inter, "field 'rbInter'");
            this.view6 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_out, "field 'rbOut' and method 'onViewClicked'");
            target.rbOut = finder.castView(view, R.id.rb_out, "field 'rbOut'");
            this.view7 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            // These views are bound only as fields; no listener is attached, so they have no viewN
            // slot.
            target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
            target.btn = finder.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
            target.cbAgreement = finder.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.tvPhoneId = finder.findRequiredViewAsType(source, R.id.tv_phone_id, "field 'tvPhoneId'", TextView.class);
            // Views bound only for clicks set no target field; the view is kept in a slot solely
            // so unbind can clear its listener.
            view = finder.findRequiredView(source, R.id.ll_old_auth, "method 'onViewClicked'");
            this.view8 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_person, "method 'onViewClicked'");
            this.view9 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_use, "method 'onViewClicked'");
            this.view10 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        /**
         * Must run at most once per holder: the null target check turns a repeated unbind into an
         * IllegalStateException instead of touching cleared fields.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulls every field this holder assigned, so the activity keeps no view references
            // after unbinding.
            target.tvWelcome = null;
            target.ivScan = null;
            target.tvOrganization = null;
            target.etAccount = null;
            target.etPassword = null;
            target.ivClearAccount = null;
            target.ivClearPassword = null;
            target.ivEye = null;
            target.rbInter = null;
            target.rbOut = null;
            target.rg = null;
            target.btn = null;
            target.cbAgreement = null;
            target.llTop = null;
            target.tvPhoneId = null;

            // Listeners are removed before the slots are nulled, so the views no longer hold
            // listeners that capture the activity.
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view4.setOnClickListener(null);
            view4 = null;
            view5.setOnClickListener(null);
            view5 = null;
            view6.setOnClickListener(null);
            view6 = null;
            view7.setOnClickListener(null);
            view7 = null;
            view8.setOnClickListener(null);
            view8 = null;
            view9.setOnClickListener(null);
            view9 = null;
            view10.setOnClickListener(null);
            view10 = null;

            // Clearing the target last marks the holder as used; the check at the top relies on
            // this.
            this.target = null;
        }
    }
}
