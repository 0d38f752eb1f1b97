/*
 * Wires the photo fragment's views to its fields and click handler. Binding finds the recycler
 * view and the swipe layout in the source and stores them on the target. It also attaches a
 * debounced click listener to the add icon, which forwards each click to the target's
 * onViewClicked. The returned unbinder keeps the target and the icon so that unbind can null the
 * fields and detach the listener. A second unbind throws, because the target is already cleared.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcTreatPhotoFragment$$ViewBinder<T extends HmcTreatPhotoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PhotoFragmentUnbinder<T>(target, finder, source);
  }

  public static class PhotoFragmentUnbinder<T extends HmcTreatPhotoFragment> implements Unbinder {
    public T target;

    public View ivAdd;

    public PhotoFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rvItem = finder.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
      // The icon is kept here only so that unbind can remove its click listener later; the target
      // has no field for it.
      ivAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvItem = null;
      target.swipeRefreshLayout = null;

      ivAdd.setOnClickListener(null);
      ivAdd = null;

      this.target = null;
    }
  }
}
