/*
 * Binds InputWebActivity's input box and enter button into its fields and clears them on unbind.
 * bind returns an InputWebUnbinder whose constructor does the lookups; unbind must run once, since
 * the null target left by the first call makes a second one throw.
 */
package com.drarotec.hmapp.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class InputWebActivity$$ViewBinder<T extends InputWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InputWebUnbinder<>(target, finder, source);
  }

  public static class InputWebUnbinder<T extends InputWebActivity> implements Unbinder {
    public T target;

    public InputWebUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires the view to exist with the given type.
      target.et_input = finder.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
      target.tv_enter = finder.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_input = null;
      target.tv_enter = null;

      this.target = null;
    }
  }
}
