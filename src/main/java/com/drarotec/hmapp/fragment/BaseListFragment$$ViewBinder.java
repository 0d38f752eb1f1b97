/*
 * Binds the LoadRecyclerView with id lv to a BaseListFragment's lv field. unbind nulls that field
 * and the held target, and a second unbind throws IllegalStateException. The lookup is required,
 * so binding fails if the layout has no lv.
 */
package com.drarotec.hmapp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new BaseListFragmentUnbinder<>(target, finder, source);
  }

  public static class BaseListFragmentUnbinder<T extends BaseListFragment> implements Unbinder {
    public T target;

    public BaseListFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;

      this.target = null;
    }
  }
}
