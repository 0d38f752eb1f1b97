/*
 * Finds the activity's views by resource id, stores them in the activity's fields, and sends taps
 * on six of them to onViewClicked or onConditionClick. The constructor of the nested Binding does
 * all of this work, and bind only creates one. unbind reverses it: it nulls the target's view
 * fields, removes the click listeners from the views the Binding kept, and then clears target. A
 * second unbind therefore throws. Each lookup is a required lookup, so an id missing from the
 * layout fails while binding, not at first use.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ReportPhoneNetActivity$$ViewBinder<T extends ReportPhoneNetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call builds a fresh Binding, and the returned Unbinder is the only handle that can undo
    // it.
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends ReportPhoneNetActivity> implements Unbinder {
    public T target;

    /**
     * These View fields exist only so unbind can detach the listeners it set here. Views that get
     * no listener are not kept.
     */
    public View chartView;

    public View listView;

    public View realView;

    public View dateView;

    public View conditionName1View;

    public View backView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description is used only in the error raised when the id is absent from the
      // source layout.
      view = finder.findRequiredView(source, R.id.tv_chart, "field 'tvChart' and method 'onViewClicked'");
      target.tvChart = finder.castView(view, R.id.tv_chart, "field 'tvChart'");
      chartView = view;
      // Every clickable view gets its own debouncing wrapper around the same activity method, so
      // rapid repeat taps are filtered before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
      target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
      listView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_real, "field 'tvReal' and method 'onViewClicked'");
      target.tvReal = finder.castView(view, R.id.tv_real, "field 'tvReal'");
      realView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
      target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
      dateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are found and cast in one call and are written only to the
      // target. unbind just nulls those target fields.
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      target.llyTab = finder.findRequiredViewAsType(source, R.id.lly_tab, "field 'llyTab'", LinearLayout.class);
      target.tvCondition1 = finder.findRequiredViewAsType(source, R.id.tv_condition1, "field 'tvCondition1'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_condition_name1, "field 'tvConditionName1' and method 'onConditionClick'");
      target.tvConditionName1 = finder.castView(view, R.id.tv_condition_name1, "field 'tvConditionName1'");
      conditionName1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConditionClick(p0);
        }
      });
      target.tvCondition2 = finder.findRequiredViewAsType(source, R.id.tv_condition2, "field 'tvCondition2'", TextView.class);
      target.tvConditionName2 = finder.findRequiredViewAsType(source, R.id.tv_condition_name2, "field 'tvConditionName2'", TextView.class);
      target.llyCondition = finder.findRequiredViewAsType(source, R.id.lly_condition, "field 'llyCondition'", LinearLayout.class);
      // iv_back has no field on the target, so only backView holds it and the lookup message names
      // just the method.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this guard rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvChart = null;
      target.tvList = null;
      target.tvReal = null;
      target.tvDate = null;
      target.tvDesc = null;
      target.llyTab = null;
      target.tvCondition1 = null;
      target.tvConditionName1 = null;
      target.tvCondition2 = null;
      target.tvConditionName2 = null;
      target.llyCondition = null;

      // Detaching the listeners drops the views' references to the anonymous listeners, and
      // through them to target.
      chartView.setOnClickListener(null);
      chartView = null;
      listView.setOnClickListener(null);
      listView = null;
      realView.setOnClickListener(null);
      realView = null;
      dateView.setOnClickListener(null);
      dateView = null;
      conditionName1View.setOnClickListener(null);
      conditionName1View = null;
      backView.setOnClickListener(null);
      backView = null;

      // Target is cleared last, after the fields above are used, so the next unbind trips the
      // guard.
      this.target = null;
    }
  }
}
