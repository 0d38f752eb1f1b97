/*
 * Binds the activity's views and click handling. bind creates a Binding that looks up four
 * required views by id, stores them in the target's fields, and attaches debounced click listeners
 * to the back view and the date-range view, both forwarding to onViewClicked. unbind reverses all
 * of this.
 */
package com.drarotec.hmapp.refactor2.activity;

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

public class CloudNewInquiryActivity$$ViewBinder<T extends CloudNewInquiryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Binding keeps the target and both clickable views so that unbind can null the fields and
   * detach the listeners it attached.
   */
  public static class Binding<T extends CloudNewInquiryActivity> implements Unbinder {
    public T target;

    public View view;

    public View view2;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required, so a missing id makes binding fail instead of leaving a null
      // field behind.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // The local view is reused for both clickable views, so each is copied into its own field
      // first, letting unbind reach both.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.view = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.lly, "method 'onViewClicked'");
      view2 = view;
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
      // target is cleared at the end of unbind and marks completion, so a second unbind call
      // throws instead of touching null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.tvDate = null;
      target.customStateLayout = null;

      // Removing the listeners drops the anonymous objects that hold a reference to the activity.
      view.setOnClickListener(null);
      view = null;
      view2.setOnClickListener(null);
      view2 = null;

      this.target = null;
    }
  }
}
