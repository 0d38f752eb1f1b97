/*
 * Binds AuditingActivity's views from a layout source into its fields and wires up click handling.
 * bind creates an ActivityUnbinder, whose constructor looks up each required view by id and stores
 * five of them in the activity's fields. It also gives four clickable views a debouncing listener,
 * and each listener forwards to the activity's onViewClicked. The unbinder keeps its own
 * references to those four views so that unbind can detach their listeners. unbind then clears the
 * activity fields and its target, and a second call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class AuditingActivity$$ViewBinder<T extends AuditingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views from binding until unbind; a null target means the
   * bindings were already cleared.
   */
  public static class ActivityUnbinder<T extends AuditingActivity> implements Unbinder {
    public T target;

    public View tvChartView;

    public View tvListView;

    public View ivBackView;

    public View tvNextView;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The label strings name the field or method in the exception that the Finder raises when a
      // required view is absent from the layout.
      View view;
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.tv_chart, "field 'tvChart' and method 'onViewClicked'");
      target.tvChart = finder.castView(view, R.id.tv_chart, "field 'tvChart'");
      tvChartView = view;
      // Every listener calls the same onViewClicked, which tells the views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
      target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
      tvListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // iv_back and tv_next only get listeners and are not stored in activity fields, so unbind
      // clears them only through the references held here.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      tvNextView = view;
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

      target.lv = null;
      target.swipe = null;
      target.tvChart = null;
      target.tvList = null;
      target.customStateLayout = null;

      tvChartView.setOnClickListener(null);
      tvChartView = null;
      tvListView.setOnClickListener(null);
      tvListView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvNextView.setOnClickListener(null);
      tvNextView = null;

      this.target = null;
    }
  }
}
