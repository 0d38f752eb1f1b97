/*
 * Connects ModifyPasswordActivity to its layout. bind returns a ViewBindings whose constructor
 * finds each view by id in the given source and stores it in the activity's fields. It also
 * attaches click listeners that all forward to the activity's single onViewClicked. The binding
 * keeps its own references to the five clickable views so that unbind can later detach their
 * listeners and clear both the activity's fields and its own. unbind may run only once per
 * binding.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.ModifyPasswordActivity> implements ViewBinder<T> {

  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, final Object source) {
    // Each call builds a fresh ViewBindings; the caller must keep this Unbinder to release the
    // views later.
    return new ViewBindings<>(target, finder, source);
  }

  public static class ViewBindings<T extends com.drarotec.hmapp.refactor2.activity.ModifyPasswordActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value marks the binding as released.
     */
    public T target;

    /**
     * Kept apart from the activity's ivOldEye field so that unbind can still reach the view after
     * that field has been nulled.
     */
    public View viewOldEye;

    public View viewNewEye;

    public View viewConfirmEye;

    public View viewModify;

    /**
     * The back icon has no activity field, so this is the only reference kept to it.
     */
    public View viewBack;

    public ViewBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups: if the id is absent from source the call throws, and the quoted text
      // names the field in that error.
      target.tvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
      target.etOldPassword = finder.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
      target.etNewPassword = finder.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
      target.etConfirmPassword = finder.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_old_eye, "field 'ivOldEye' and method 'onViewClicked'");
      target.ivOldEye = (ImageView) finder.castView(view, R.id.iv_old_eye, "field 'ivOldEye'");
      viewOldEye = view;
      // The debouncing listener drops clicks that come too soon after the previous one, so a rapid
      // double tap on an eye icon toggles visibility once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_new_eye, "field 'ivNewEye' and method 'onViewClicked'");
      target.ivNewEye = (ImageView) finder.castView(view, R.id.iv_new_eye, "field 'ivNewEye'");
      viewNewEye = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_confirm_eye, "field 'ivConfirmEye' and method 'onViewClicked'");
      target.ivConfirmEye = (ImageView) finder.castView(view, R.id.iv_confirm_eye, "field 'ivConfirmEye'");
      viewConfirmEye = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
      target.btnModify = (Button) finder.castView(view, R.id.btn_modify, "field 'btnModify'");
      viewModify = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Only a listener is attached here; the view is neither cast nor stored on the activity.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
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
      // A second unbind call fails here because the last step below nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAccount = null;
      target.etOldPassword = null;
      target.etNewPassword = null;
      target.etConfirmPassword = null;
      target.ivOldEye = null;
      target.ivNewEye = null;
      target.ivConfirmEye = null;
      target.btnModify = null;

      // Each listener is removed before its reference is dropped, so the anonymous listeners,
      // which hold target, no longer stay attached to the views.
      viewOldEye.setOnClickListener(null);
      viewOldEye = null;
      viewNewEye.setOnClickListener(null);
      viewNewEye = null;
      viewConfirmEye.setOnClickListener(null);
      viewConfirmEye = null;
      viewModify.setOnClickListener(null);
      viewModify = null;
      viewBack.setOnClickListener(null);
      viewBack = null;

      this.target = null;
    }
  }
}
