/*
 * Adds click handling for EmpPerformanceActivity's two condition views on top of the base report
 * bindings. bind returns a Binding whose constructor first lets ReportBinding bind the shared
 * views, then routes clicks on both condition views to onConditionClick; unbind reverses this.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class EmpPerformanceActivity$$ViewBinder<T extends EmpPerformanceActivity> extends BaseReportActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Sets up and clears the click listeners of the condition views.
   */
  public static class Binding<T extends EmpPerformanceActivity> extends ReportBinding<T> {
    public View viewTvConditionName1;

    public View viewTvConditionName2;

    /**
     * Each view is looked up as required, so a layout missing either id fails at bind time rather
     * than at click time. Both views share one handler that tells them apart by view id.
     */
    public Binding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.tv_condition_name1, "method 'onConditionClick'");
      viewTvConditionName1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConditionClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_condition_name2, "method 'onConditionClick'");
      viewTvConditionName2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConditionClick(v);
        }
      });
    }

    /**
     * Parent bindings are cleared first, then the stored views are detached from their listeners
     * so they no longer reach the activity.
     */
    @Override
    public void unbind() {
      super.unbind();
      viewTvConditionName1.setOnClickListener(null);
      viewTvConditionName1 = null;
      viewTvConditionName2.setOnClickListener(null);
      viewTvConditionName2 = null;
    }
  }
}
