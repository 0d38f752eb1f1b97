/*
 * Binds the fragment's three view fields to views found by id in the given source and returns an
 * unbinder that clears them again.
 */
package com.drarotec.hmapp.refactor2.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcBillMealFragment$$ViewBinder<T extends HmcBillMealFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends HmcBillMealFragment> implements Unbinder {
    public T target;

    public FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing any of these ids fails while binding instead
      // of leaving a null field.
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.customStateLayout = null;
      target.lv = null;
      target.swipe = null;

      // Dropping the reference makes a second unbind call fail on the null check above, so
      // bindings are cleared only once.
      this.target = null;
    }
  }
}
