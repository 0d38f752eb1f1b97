/*
 * Binds AuditActivity's list, refresh layout, three filter labels, search box and state layout
 * into its fields by view id, and sends clicks on the back button and four filter rows to its
 * onViewClicked method. The activity gets its views through bind, which creates a ViewUnbinder
 * whose constructor does all the lookups. The unbinder keeps the target and the five clickable
 * views so that unbind can undo exactly what was set up. Calling unbind clears the activity's view
 * fields and detaches the listeners, and it can run only once.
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

/**
 * bind does no lookups itself; the returned Unbinder both performs the binding in its constructor
 * and is the handle that later tears it down.
 */
public class AuditActivity$$ViewBinder<T extends AuditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the five views that received click listeners, because unbind needs them again to remove
   * those listeners.
   */
  public static class ViewUnbinder<T extends AuditActivity> implements Unbinder {
    public T target;

    public View viewIvBack;

    public View viewLlFirst;

    public View viewLlSecond;

    public View viewLlFourth;

    public View viewLlThird;

    /**
     * Every lookup is required: if any of the twelve ids is missing from source, Butter Knife
     * throws an exception naming the quoted field or method, so the layout must contain all of
     * them.
     */
    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      // The debouncing listener suppresses rapid repeat taps, so a quick double tap on one view
      // produces one onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      viewLlFirst = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      viewLlSecond = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      viewLlFourth = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      viewLlThird = view;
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
      // A null target serves as the "already unbound" flag, because the last step below sets it to
      // null; a second unbind therefore throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Once these fields are null, AuditActivity's network callbacks see swipe and
      // customStateLayout as null and skip their view updates after teardown.
      target.lv = null;
      target.swipe = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.tvThird = null;
      target.editText = null;
      target.customStateLayout = null;

      // Each listener is removed before its reference is dropped, since the anonymous listeners
      // capture target and would otherwise keep the activity reachable from its views.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewLlFirst.setOnClickListener(null);
      viewLlFirst = null;
      viewLlSecond.setOnClickListener(null);
      viewLlSecond = null;
      viewLlFourth.setOnClickListener(null);
      viewLlFourth = null;
      viewLlThird.setOnClickListener(null);
      viewLlThird = null;

      this.target = null;
    }
  }
}
