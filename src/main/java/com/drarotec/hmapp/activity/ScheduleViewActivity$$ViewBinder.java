/*
 * Connects ScheduleViewActivity to its layout: bind returns a binding object whose constructor
 * finds each required view in source, stores it in the activity's fields and routes clicks on the
 * back button, the expand row and the department label to onViewClicked. unbind undoes this by
 * nulling the activity's fields, detaching the three click listeners and dropping the target, so
 * it can run only once per binding.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.VerticalSwipeRefreshLayout;

public class ScheduleViewActivity$$ViewBinder<T extends ScheduleViewActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ScheduleViewActivityBinding<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views so that unbind can remove their listeners after
   * it clears the activity's own fields.
   */
  public static class ScheduleViewActivityBinding<T extends ScheduleViewActivity> implements
      Unbinder {
    public T target;

    public View tvAllDepartmentView;

    public View ivBackView;

    public View llExpandView;

    public ScheduleViewActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired call fails with the quoted field description in its message when the id
      // is missing from source, so a layout without one of these views stops binding here.
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.calendarLayout = finder.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
      target.calendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
      target.ivShrinkExpand = finder.findRequiredViewAsType(source, R.id.iv_shrink_expand, "field 'ivShrinkExpand'", ImageView.class);
      // tv_all_department is both a field and a click target, so the view is fetched once, cast
      // for the field and kept for its listener.
      view = finder.findRequiredView(source, R.id.tv_all_department, "field 'tvAllDepartment' and method 'onViewClicked'");
      target.tvAllDepartment = finder.castView(view, R.id.tv_all_department, "field 'tvAllDepartment'");
      tvAllDepartmentView = view;
      // The debouncing listener drops a click that arrives right after another, so a double tap
      // does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VerticalSwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_expand, "method 'onViewClicked'");
      llExpandView = view;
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
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDate = null;
      target.calendarLayout = null;
      target.calendarView = null;
      target.ivShrinkExpand = null;
      target.tvAllDepartment = null;
      target.listView = null;
      target.swipe = null;

      tvAllDepartmentView.setOnClickListener(null);
      tvAllDepartmentView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llExpandView.setOnClickListener(null);
      llExpandView = null;

      this.target = null;
    }
  }
}
