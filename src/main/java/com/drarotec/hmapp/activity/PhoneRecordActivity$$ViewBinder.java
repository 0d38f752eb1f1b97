/*
 * Connects PhoneRecordActivity to its layout. bind returns an InnerUnbinder, and that object's
 * constructor does all the binding: it looks up seven views into the activity's fields and
 * attaches debounced click listeners to four more views, each forwarding to onViewClicked. Calling
 * unbind on the same object clears those fields and listeners, and it may be called only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class PhoneRecordActivity$$ViewBinder<T extends PhoneRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is the only handle for undoing the binding, because the activity keeps
    // no reference to it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneRecordActivity> implements Unbinder {
    /**
     * The four click views are kept here so unbind can detach their listeners, since the activity
     * has no fields for them.
     */
    View backView;

    View firstView;

    View secondView;

    View thirdView;

    /**
     * Set to null by unbind, and that null is what marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws an exception naming the field when the id is missing or the view
      // has another type, so the layout must contain all seven views.
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.tvStateFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvStateFirst'", TextView.class);
      target.tvStateSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvStateSecond'", TextView.class);
      target.tvStateThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvStateThird'", TextView.class);
      // The same local is reused for every click view, so each value is copied into its own field
      // before the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener ignores clicks that follow each other too quickly, so a double tap
      // does not open a picker twice.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      thirdView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here instead of failing later on the already nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editText = null;
      target.lv = null;
      target.swipe = null;
      target.customStateLayout = null;
      target.tvStateFirst = null;
      target.tvStateSecond = null;
      target.tvStateThird = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer hold the activity.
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
