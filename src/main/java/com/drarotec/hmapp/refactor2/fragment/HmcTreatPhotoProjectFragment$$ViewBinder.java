/*
 * Binds the project fragment's recycler view. The constructor finds the required rv_item in the
 * source and stores it on the target. unbind clears that field and then the target, so a second
 * call throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcTreatPhotoProjectFragment$$ViewBinder<T extends HmcTreatPhotoProjectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ProjectFragmentUnbinder<T>(target, finder, source);
  }

  public static class ProjectFragmentUnbinder<T extends HmcTreatPhotoProjectFragment> implements Unbinder {
    public T target;

    public ProjectFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rv_item = finder.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_item = null;

      this.target = null;
    }
  }
}
