/*
 * Binds a BillCollectFragment's four view fields to views found by resource id through a
 * ButterKnife Finder, and clears them again on unbind. bind returns a FragmentUnbinder whose
 * constructor does every lookup at once, so the fields are set before bind returns. unbind nulls
 * the fields and then drops the target, so a second unbind call throws.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class BillCollectFragment$$ViewBinder<T extends BillCollectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends BillCollectFragment> implements Unbinder {
    public T target;

    public FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error ButterKnife raises when the view is missing
      // from source or has another type.
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.fr_add = finder.findRequiredViewAsType(source, R.id.fr_add, "field 'fr_add'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.customStateLayout = null;
      target.lv = null;
      target.swipe = null;
      target.fr_add = null;

      this.target = null;
    }
  }
}
