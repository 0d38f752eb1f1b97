/*
 * Connects the report screen's two condition-name views to the activity's onConditionClick, on top
 * of what the parent binding sets up. bind returns a ConditionBinding whose constructor runs the
 * parent binding first, then looks up each required view, keeps it and attaches a debounced click
 * listener. unbind releases the parent bindings, then removes both listeners and drops the view
 * references.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ReportZxksActivity$$ViewBinder<T extends ReportZxksActivity> extends BaseReportActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ConditionBinding<>(target, finder, source);
  }

  public static class ConditionBinding<T extends ReportZxksActivity> extends ReportBinding<T> {
    public View conditionName1View;

    public View conditionName2View;

    /**
     * Both views go to the same handler, which tells them apart by id; they are kept in fields so
     * unbind can detach the listeners later.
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
      view = finder.findRequiredView(source, R.id.tv_condition_name2, "method 'onConditionClick'");
      conditionName2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConditionClick(p0);
        }
      });
    }

    /**
     * Call at most once: after it runs, both view fields are null.
     */
    @Override
    public void unbind() {
      super.unbind();
      conditionName1View.setOnClickListener(null);
      conditionName1View = null;
      conditionName2View.setOnClickListener(null);
      conditionName2View = null;
    }
  }
}
