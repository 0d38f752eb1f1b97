/*
 * Adds a tap route from the first condition label to onConditionClick on top of the shared report
 * base binding. unbind releases the base bindings first and then detaches this single listener.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ReportTimeActivity$$ViewBinder<T extends ReportTimeActivity> extends BaseReportActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Only the first condition label gets a listener here; the view is kept solely so unbind can
   * detach it.
   */
  public static class Binding<T extends ReportTimeActivity> extends BaseReportActivity$$ViewBinder.ReportBinding<T> {
    public View conditionName1View;

    public Binding(final T target, Finder finder, Object source) {
      // The base binding is created before this lookup.
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.tv_condition_name1, "method 'onConditionClick'");
      conditionName1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConditionClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The base unbind runs first, then this listener is removed and the view reference dropped.
      super.unbind();
      conditionName1View.setOnClickListener(null);
      conditionName1View = null;
    }
  }
}
