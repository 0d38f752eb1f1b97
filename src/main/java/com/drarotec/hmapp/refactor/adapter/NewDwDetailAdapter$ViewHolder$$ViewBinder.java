/*
 * Connects NewDwDetailAdapter.ViewHolder to its row view. bind returns an unbinder whose
 * constructor fills the holder's container from the view with id container. unbind later clears
 * that field and the stored target. A second unbind throws, because the target is already null.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewDwDetailAdapter$ViewHolder$$ViewBinder<T extends NewDwDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewDwDetailAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<>(target, finder, source);
  }

  public static class ViewHolderUnbinder<T extends NewDwDetailAdapter.ViewHolder> implements Unbinder {
    public T target;

    public ViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;

      this.target = null;
    }
  }
}
