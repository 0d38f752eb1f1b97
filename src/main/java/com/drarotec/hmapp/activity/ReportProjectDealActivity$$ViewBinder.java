/*
 * Adds taps on the two condition labels to the bindings of the shared report base binder, and
 * sends both to onConditionClick. The base binding is built first and also released first in
 * unbind; after that this binding detaches its own two listeners. Only listeners are set here; no
 * target fields are assigned.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ReportProjectDealActivity$$ViewBinder<T extends ReportProjectDealActivity> extends BaseReportActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * The two view fields are held only so unbind can remove the listeners set in the constructor.
   */
  public static class Binding<T extends ReportProjectDealActivity> extends BaseReportActivity$$ViewBinder.ReportBinding<T> {
    public View conditionName1View;

    public View conditionName2View;

    public Binding(final T target, Finder finder, Object source) {
      // The base constructor runs before these lookups, so its bindings exist first.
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
      view = finder.findRequiredView(source, R.id.tv_condition_name2, "method 'onConditionClick'");
      conditionName2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConditionClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The base unbind runs first, then both condition listeners are detached and their
      // references dropped.
      super.unbind();
      conditionName1View.setOnClickListener(null);
      conditionName1View = null;
      conditionName2View.setOnClickListener(null);
      conditionName2View = null;
    }
  }
}
