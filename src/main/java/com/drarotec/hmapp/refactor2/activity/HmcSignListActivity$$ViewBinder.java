/*
 * Connects a HmcSignListActivity to its layout. bind returns a ViewBinding, and its constructor
 * stores six looked-up views in the activity's fields and attaches click listeners to four more
 * views, all forwarding to the single onViewClicked. unbind reverses this and may be called only
 * once per binding.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class HmcSignListActivity$$ViewBinder<T extends HmcSignListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) { return new ViewBinding<>(target, finder, source); }

  /**
   * Holds the target and the four clickable views so that unbind can find everything the
   * constructor wired up.
   */
  public static class ViewBinding<T extends HmcSignListActivity> implements Unbinder {
    public T target;

    /**
     * This field and view2 to view4 are kept only so unbind can detach the listeners from the
     * back, filter, first-tab and second-tab views.
     */
    public View view;

    public View view2;

    public View view3;

    public View view4;

    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
      // has another type, so a layout change shows up at bind time.
      target.tvState = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvState'", TextView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvDepart'", TextView.class);
      target.iv_filter = finder.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearableEditText.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // Each listener passes the clicked view through, so onViewClicked tells the four buttons
      // apart by view id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view2 = finder.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view3 = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      view3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view4 = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      view4.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvState = null;
      target.tvDepart = null;
      target.iv_filter = null;
      target.rvList = null;
      target.etSearch = null;
      target.swipe = null;

      view.setOnClickListener(null);
      view = null;
      view2.setOnClickListener(null);
      view2 = null;
      view3.setOnClickListener(null);
      view3 = null;
      view4.setOnClickListener(null);
      view4 = null;
      this.target = null;
    }
  }
}
