/*
 * Connects EmployeePerDetailActivity's fields and click handlers to its layout. bind creates a
 * Binding whose constructor finds each required view, writes it into the matching activity field,
 * and hooks the four clickable views to onViewClicked. Binding keeps the target and the clickable
 * views so unbind can null every field and detach each listener.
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
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class EmployeePerDetailActivity$$ViewBinder<T extends EmployeePerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Simple class to provide access to unbinding the instances marked with {@link BindView}.
   */
  public static class Binding<T extends EmployeePerDetailActivity> implements Unbinder {
    /**
     * Held so unbind can clear the target's fields; it is set to null once unbound, which marks
     * the binding as used up.
     */
    public T target;

    /**
     * Clickable views are kept separately because iv_back has no activity field, yet its listener
     * still has to be removed on unbind.
     */
    public View viewTvThismonth;

    public View viewTvThisyear;

    public View viewTvDefine;

    public View viewIvBack;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      // For views that are both fields and click targets, the view is found once and cast to the
      // field type, so the field and the listener refer to the same instance.
      view = finder.findRequiredView(source, R.id.tv_thismonth, "field 'tvThismonth' and method 'onViewClicked'");
      target.tvThismonth = finder.castView(view, R.id.tv_thismonth, "field 'tvThismonth'");
      viewTvThismonth = view;
      // The debouncing listener ignores clicks that arrive before its re-enable has been posted
      // back to the main thread, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_thisyear, "field 'tvThisyear' and method 'onViewClicked'");
      target.tvThisyear = finder.castView(view, R.id.tv_thisyear, "field 'tvThisyear'");
      viewTvThisyear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_define, "field 'tvDefine' and method 'onViewClicked'");
      target.tvDefine = finder.castView(view, R.id.tv_define, "field 'tvDefine'");
      viewTvDefine = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * A second call throws because target is already null. Nulling the activity's view fields lets
     * its asynchronous callbacks detect teardown, since they test swipe for null before touching
     * views.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.customStateLayout = null;
      target.swipe = null;
      target.lv = null;
      target.tvThismonth = null;
      target.tvThisyear = null;
      target.tvDefine = null;
      target.tvTime = null;

      viewTvThismonth.setOnClickListener(null);
      viewTvThismonth = null;
      viewTvThisyear.setOnClickListener(null);
      viewTvThisyear = null;
      viewTvDefine.setOnClickListener(null);
      viewTvDefine = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
