/*
 * Binds a SchedulerAdapter.ViewHolder: ViewBinding looks up the tvDoc, tvDepart and tvCount text
 * views and the FlowLayout by id and stores them in the holder. findRequiredViewAsType throws if
 * any of them is missing or of another class. unbind sets those four fields and the target to
 * null, and a second unbind throws IllegalStateException.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;

public class SchedulerAdapter$ViewHolder$$ViewBinder<T extends SchedulerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  public static class ViewBinding<T extends SchedulerAdapter.ViewHolder> implements Unbinder {
    public T target;

    public ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvDoc = finder.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDoc = null;
      target.tvDepart = null;
      target.tvCount = null;
      target.flow = null;

      this.target = null;
    }
  }
}
