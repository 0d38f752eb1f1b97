/*
 * Wires a HmcBillCollect2Fragment to its layout: the unbinder's constructor finds the state
 * layout, list, swipe layout and add button by id and assigns them to the fragment's fields, with
 * each lookup failing if the view is absent or of another type.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcBillCollect2Fragment$$ViewBinder<T extends HmcBillCollect2Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CollectFragmentUnbinder<>(target, finder, source);
  }

  public static class CollectFragmentUnbinder<T extends HmcBillCollect2Fragment>
      implements Unbinder {
    public T target;

    public CollectFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.fr_add = finder.findRequiredViewAsType(source, R.id.fr_add, "field 'fr_add'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once; the first call drops the target, so a second call throws instead
      // of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.customStateLayout = null;
      target.lv = null;
      target.swipe = null;
      target.fr_add = null;

      this.target = null;
    }
  }
}
