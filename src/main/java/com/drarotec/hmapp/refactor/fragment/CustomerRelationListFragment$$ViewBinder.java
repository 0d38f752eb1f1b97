/*
 * Connects CustomerRelationListFragment to its layout views and sends taps on the add button to
 * its onViewClicked handler. bind creates a FragmentUnbinder, whose constructor looks up rv_list,
 * swipe and iv_add in source and assigns them to the target's fields. unbind later clears those
 * fields. The unbinder holds the target and the add view until unbind, which may run only once.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CustomerRelationListFragment$$ViewBinder<T extends CustomerRelationListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends CustomerRelationListFragment> implements Unbinder {
    public T target;

    public View addView;

    public FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // iv_add is looked up once as a plain View, so the same view becomes the ivAdd field and the
      // click source kept in addView for unbind.
      View view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
      target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
      addView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.rvList = null;
      target.swipe = null;
      target.ivAdd = null;

      addView.setOnClickListener(null);
      addView = null;

      this.target = null;
    }
  }
}
