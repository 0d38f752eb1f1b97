/*
 * Binds the fragment's grid and pull-to-refresh views by id when bind is called, and sets them
 * back to null on unbind. Each Binding keeps the fragment until unbind runs. The required lookups
 * throw if either view is missing from the source.
 */
package com.drarotec.hmapp.refactor2.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.HeaderGridView;

public class HmcMineFragment$$ViewBinder<T extends HmcMineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends HmcMineFragment> implements Unbinder {
    public T target;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.gv = finder.findRequiredViewAsType(source, R.id.gv, "field 'gv'", HeaderGridView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so unbind must run once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.gv = null;
      target.swipe = null;

      this.target = null;
    }
  }
}
