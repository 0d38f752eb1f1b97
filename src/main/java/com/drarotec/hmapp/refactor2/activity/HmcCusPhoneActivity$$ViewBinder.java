/*
 * Binds the activity's list, refresh layout and add icon to its fields, and sends clicks on the
 * add and back icons to onViewClicked through debouncing listeners. bind returns an unbinder that
 * keeps the target and both clicked views. Its unbind clears those fields and listeners and can
 * run only once, because a second call finds target null and throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcCusPhoneActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.HmcCusPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends com.drarotec.hmapp.refactor2.activity.HmcCusPhoneActivity> implements Unbinder {
    public T target;

    /**
     * Keeps the iv_add view so unbind can detach its click listener.
     */
    public View view;

    /**
     * The activity has no field for iv_back, so this reference is the only way unbind can remove
     * that view's listener.
     */
    public View view1;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rvItem = finder.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      // One lookup feeds both the ivAdd field and the click handler, so the description names both
      // uses if the view is missing.
      view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
      target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view1 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so this check rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvItem = null;
      target.swipeRefreshLayout = null;
      target.ivAdd = null;

      view.setOnClickListener(null);
      view = null;
      view1.setOnClickListener(null);
      view1 = null;

      this.target = null;
    }
  }
}
