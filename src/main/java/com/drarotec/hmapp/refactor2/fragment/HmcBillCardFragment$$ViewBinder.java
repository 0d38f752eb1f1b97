/*
 * Wires a HmcBillCardFragment to its layout: bind creates an unbinder whose constructor looks up
 * the state layout, list and swipe views by id and stores them in the fragment's fields, and
 * unbind later nulls those fields so the fragment stops holding the views.
 */
package com.drarotec.hmapp.refactor2.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcBillCardFragment$$ViewBinder<T extends HmcBillCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CardFragmentUnbinder<>(target, finder, source);
  }

  public static class CardFragmentUnbinder<T extends HmcBillCardFragment>
      implements Unbinder {
    public T target;

    public CardFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing view or one of another type makes binding fail
      // instead of leaving the field null.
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

      this.target = null;
    }
  }
}
