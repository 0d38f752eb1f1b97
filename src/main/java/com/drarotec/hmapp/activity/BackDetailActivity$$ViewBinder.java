/*
 * Binds the seven annotated view fields of a BackDetailActivity by looking each one up by ID in
 * the given source, and clears them again on unbind. bind creates a BindingHolder that does all
 * lookups at once and keeps the target so the same holder can undo them later; each holder can be
 * unbound only once.
 */
package com.drarotec.hmapp.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.LinedEditText;

public class BackDetailActivity$$ViewBinder<T extends BackDetailActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BackDetailActivity$$ViewBinder.BindingHolder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target marks the bindings as already
   * cleared.
   */
  public static class BindingHolder<T extends BackDetailActivity> implements
      Unbinder {
    public T target;

    public BindingHolder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing ID or a view of another class fails the
      // binding instead of leaving a null field.
      target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
      target.iv_sex2 = finder.findRequiredViewAsType(source, R.id.iv_sex2, "field 'iv_sex2'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.linedEditText = finder.findRequiredViewAsType(source, R.id.lineEdit, "field 'linedEditText'", LinedEditText.class);
      target.et_plan = finder.findRequiredViewAsType(source, R.id.et_plan, "field 'et_plan'", EditText.class);
      target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
      target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    public void unbind() {
      // A second unbind call throws here because the first one nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_sex = null;
      target.iv_sex2 = null;
      target.tv_name = null;
      target.linedEditText = null;
      target.et_plan = null;
      target.tv_age = null;
      target.tv_number = null;

      this.target = null;
    }
  }
}
