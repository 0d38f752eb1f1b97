/*
 * Connects an OperationActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and sends clicks on the date, schedule, add and back views
 * to the activity's single onViewClicked method. The views that got listeners are also kept on the
 * unbinder, so that unbind can detach those listeners and null every field it filled. Binding
 * happens once, in the constructor, and unbind may run once; a second call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class OperationActivity$$ViewBinder<T extends OperationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OperationUnbinder<>(target, finder, source);
  }

  /**
   * A non-null target marks the bindings as still live, and it is cleared at the end of unbind.
   */
  public static class OperationUnbinder<T extends OperationActivity> implements Unbinder {
    public T target;

    public View tvDateView;

    public View tvScheduleView;

    public View ivAddView;

    public View ivBackView;

    public OperationUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // The view is looked up untyped first so that the same view can be cast into the field and
      // also given a listener; the description string names both uses in any lookup failure.
      view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
      target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
      tvDateView = view;
      // The debouncing listener passes the clicked view through, and onViewClicked tells the four
      // sources apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_schedule, "field 'tvSchedule' and method 'onViewClicked'");
      target.tvSchedule = (TextView) finder.castView(view, R.id.tv_schedule, "field 'tvSchedule'");
      tvScheduleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvCondition = finder.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
      target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
      ivAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The back button fills no activity field, so it is held here only so that its listener can
      // be removed later.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.tvDate = null;
      target.tvTitle = null;
      target.tvSchedule = null;
      target.tvCondition = null;
      target.ivAdd = null;

      // Listeners capture target, so they are removed first to stop later clicks from reaching the
      // activity after it is unbound.
      tvDateView.setOnClickListener(null);
      tvDateView = null;
      tvScheduleView.setOnClickListener(null);
      tvScheduleView = null;
      ivAddView.setOnClickListener(null);
      ivAddView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
