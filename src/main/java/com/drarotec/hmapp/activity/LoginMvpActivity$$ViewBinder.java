/*
 * Looks up the views of a LoginMvpActivity layout, stores them in the activity's fields, and sends
 * clicks on seven of them to the activity's one onViewClicked handler; unbind undoes all of it.
 * bind creates a LoginViewBinding whose constructor does every lookup at once, so a required id
 * missing from the layout fails at bind time rather than on first use. The binding keeps its own
 * references to the clickable views so that unbind can detach their listeners. It clears target
 * last, and that null target is how a second unbind call is detected and rejected.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class LoginMvpActivity$$ViewBinder<T extends LoginMvpActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each call returns a new binding, and the caller must keep it in order to unbind later.
        return new LoginViewBinding<>(target, finder, source);
    }

    public static class LoginViewBinding<T extends LoginMvpActivity> implements Unbinder {
        /**
         * This field doubles as the bound flag: it is non-null from construction until unbind
         * finishes.
         */
        public T target;

        /**
         * Clickable views are held here and not read back from target, because rl_back, tv_person
         * and tv_use have no target field, and unbind nulls the target fields before it removes
         * the listeners.
         */
        public View viewEtAccount;

        public View viewRbInter;

        public View viewRbOut;

        public View viewLlTop;

        public View viewRlBack;

        public View viewTvPerson;

        public View viewTvUse;

        public LoginViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // This variable is reused for each clickable lookup: findRequiredView fetches the view
            // once, castView converts it for the activity field, and the same instance then
            // receives the listener.
            View view;
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.btn = finder.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
            view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onViewClicked'");
            target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
            viewEtAccount = view;
            // DebouncingOnClickListener drops a tap that follows too soon after an accepted one,
            // so fast double taps call onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
            view = finder.findRequiredView(source, R.id.rb_inter, "field 'rbInter' and method 'onViewClicked'");
            target.rbInter = finder.castView(view, R.id.rb_inter, "field 'rbInter'");
            viewRbInter = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_out, "field 'rbOut' and method 'onViewClicked'");
            target.rbOut = finder.castView(view, R.id.rb_out, "field 'rbOut'");
            viewRbOut = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
            target.cbAgreement = finder.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
            view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onViewClicked'");
            target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
            viewLlTop = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // rl_back, tv_person and tv_use are click targets only: the description names just the
            // method, and no activity field is assigned.
            view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
            viewRlBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_person, "method 'onViewClicked'");
            viewTvPerson = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_use, "method 'onViewClicked'");
            viewTvUse = view;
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
            // A repeat unbind finds target already null and throws, so each binding can be
            // released only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }


            // Nulling the view fields drops the activity's references into the view hierarchy; any
            // later use of these fields in the activity will see null.
            target.tvTitle = null;
            target.btn = null;
            target.etAccount = null;
            target.etPass = null;
            target.rbInter = null;
            target.rbOut = null;
            target.rg = null;
            target.cbAgreement = null;
            target.llTop = null;

            // Each anonymous listener captures target, so the listeners are detached from the kept
            // views before those references are dropped.
            viewEtAccount.setOnClickListener(null);
            viewEtAccount = null;
            viewRbInter.setOnClickListener(null);
            viewRbInter = null;
            viewRbOut.setOnClickListener(null);
            viewRbOut = null;
            viewLlTop.setOnClickListener(null);
            viewLlTop = null;
            viewRlBack.setOnClickListener(null);
            viewRlBack = null;
            viewTvPerson.setOnClickListener(null);
            viewTvPerson = null;
            viewTvUse.setOnClickListener(null);
            viewTvUse = null;

            this.target = null;
        }
    }
}
