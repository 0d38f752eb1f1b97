/*
 * Connects EmployeePerformanceActivity to its layout. bind creates a binding that looks up six
 * views by id and stores them in the activity's fields, and it attaches click listeners to four
 * more views that all forward to onViewClicked. unbind reverses this by clearing the fields and
 * the listeners, and it may run only once per binding.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class EmployeePerformanceActivity$$ViewBinder<T extends EmployeePerformanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a fresh binding, and that binding, not this class, holds the state that
    // unbind later clears.
    return new EmployeePerformanceBinding<>(target, finder, source);
  }

  /**
   * Keeps the target and the four clickable views so unbind can detach their listeners; the six
   * field views are stored on the activity itself.
   */
  public static class EmployeePerformanceBinding<T extends EmployeePerformanceActivity> implements Unbinder {
    public T target;

    public View backView;

    public View firstView;

    public View secondView;

    public View thirdView;

    public EmployeePerformanceBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is absent from source or the view has the wrong
      // type, so a layout missing any of these views fails at bind time. The quoted text names the
      // member in that error.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      // The local view variable is reused for each click target, so saving it into the matching
      // field first is what lets unbind reach it again.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener drops a click that arrives while an earlier click is still
      // pending, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      thirdView = view;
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
      // An unbind after target was cleared throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.customStateLayout = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.editText = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners, which capture target.
      backView.setOnClickListener(null);
      backView = null;
      firstView.setOnClickListener(null);
      firstView = null;
      secondView.setOnClickListener(null);
      secondView = null;
      thirdView.setOnClickListener(null);
      thirdView = null;

      this.target = null;
    }
  }
}
