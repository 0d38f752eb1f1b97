package com.drarotec.hmapp.refactor.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class BillSetMealFragment$$ViewBinder<T extends BillSetMealFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewFieldUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target until unbind, which nulls the bound fields.
   */
  public static class ViewFieldUnbinder<T extends BillSetMealFragment> implements Unbinder {
    public T target;

    public ViewFieldUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once. A second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.customStateLayout = null;
      target.lv = null;
      target.swipe = null;

      this.target = null;
    }
  }
}
