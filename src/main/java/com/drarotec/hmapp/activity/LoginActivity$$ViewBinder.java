/*
 * Connects LoginActivity's annotated fields to views found in a source through a Finder, and wires
 * a debounced click on the back text to the activity's back method. bind returns an unbinder whose
 * constructor does every lookup at once. Calling its unbind nulls each field and detaches the
 * click listener, and a second call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class LoginActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new LoginActivity$$ViewBinder.LoginActivityUnbinder<>(target, finder, source);
  }

  public static class LoginActivityUnbinder<T extends com.drarotec.hmapp.activity.LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view after target.tvBack has been
     * nulled.
     */
    private View viewTvBack;

    protected LoginActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.btn = finder.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
      // One lookup serves both the field and the click handler, and the description names both, so
      // a missing view reports each use.
      view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'");
      target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
      viewTvBack = view;
      // DebouncingOnClickListener ignores clicks that follow too closely on one another, so rapid
      // taps call back() once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
      target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
      target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
      target.rbInter = finder.findRequiredViewAsType(source, R.id.rb_inter, "field 'rbInter'", RadioButton.class);
      target.rbOut = finder.findRequiredViewAsType(source, R.id.rb_out, "field 'rbOut'", RadioButton.class);
      target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as a bound flag: it is cleared at the end of this method, so a repeat
      // unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn = null;
      target.tvBack = null;
      target.etAccount = null;
      target.etPass = null;
      target.rbInter = null;
      target.rbOut = null;
      target.rg = null;

      viewTvBack.setOnClickListener(null);
      viewTvBack = null;

      this.target = null;
    }
  }
}
