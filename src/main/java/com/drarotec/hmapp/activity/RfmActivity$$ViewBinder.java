/*
 * Connects the single sort-condition view of the RFM report screen to the activity's
 * onConditionClick, after the parent binding has run. bind returns a ConditionBinding that keeps
 * the view, so unbind can release the parent bindings, remove the debounced listener and clear the
 * reference.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class RfmActivity$$ViewBinder<T extends RfmActivity> extends BaseReportActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ConditionBinding<>(target, finder, source);
  }

  public static class ConditionBinding<T extends RfmActivity> extends ReportBinding<T> {
    public View conditionName1View;

    /**
     * Only the first condition view gets a listener; RfmActivity.initData hides the second one.
     */
    public ConditionBinding(final T target, Finder finder, Object source) {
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
      super.unbind();
      conditionName1View.setOnClickListener(null);
      conditionName1View = null;
    }
  }
}
