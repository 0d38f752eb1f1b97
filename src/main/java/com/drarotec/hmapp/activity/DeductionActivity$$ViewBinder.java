/*
 * Wires DeductionActivity's view fields and click handling to a layout. bind returns a Binding
 * that looks up six views by id and stores them in the activity's fields, then attaches click
 * listeners to four more views, all of which forward to target.onViewClicked. The Binding keeps
 * its own references to those four clickable views so that unbind can detach their listeners
 * before nulling every field it set. Each binding can be unbound only once.
 */
package com.drarotec.hmapp.activity;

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

public class DeductionActivity$$ViewBinder<T extends DeductionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  public static class Binding<T extends DeductionActivity> implements Unbinder {
    public T target;

    public View backView;

    public View filterView;

    public View firstView;

    public View secondView;

    /**
     * Each required lookup throws an exception naming the field or method if the id is absent from
     * source, so the layout must contain every id used here.
     */
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvState = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvState'", TextView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvDepart'", TextView.class);
      target.iv_filter = finder.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearableEditText.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener drops rapid repeat clicks. All four clickable views route to the
      // same onViewClicked, which tells them apart by the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
      filterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks a binding that is already cleared, so a second unbind throws instead
      // of touching views that were already nulled.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvState = null;
      target.tvDepart = null;
      target.iv_filter = null;
      target.rvList = null;
      target.etSearch = null;
      target.swipe = null;

      // Listeners are removed before the references are dropped because each anonymous listener
      // captures target and would otherwise keep the activity reachable from the view.
      backView.setOnClickListener(null);
      backView = null;
      filterView.setOnClickListener(null);
      filterView = null;
      firstView.setOnClickListener(null);
      firstView = null;
      secondView.setOnClickListener(null);
      secondView = null;

      this.target = null;
    }
  }
}
