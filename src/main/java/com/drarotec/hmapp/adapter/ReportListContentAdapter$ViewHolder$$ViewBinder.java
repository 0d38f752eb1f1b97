/*
 * Binds the single container LinearLayout of a ReportListContentAdapter.ViewHolder by id;
 * findRequiredViewAsType throws if that view is missing or of another class. unbind clears the
 * field and the target, and a second unbind throws IllegalStateException.
 */
package com.drarotec.hmapp.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ReportListContentAdapter$ViewHolder$$ViewBinder<T extends ReportListContentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  public static class ViewBinding<T extends ReportListContentAdapter.ViewHolder> implements Unbinder {
    public T target;

    public ViewBinding(T target, Finder finder, Object source) {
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
