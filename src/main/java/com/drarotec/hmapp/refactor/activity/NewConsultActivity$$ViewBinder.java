/*
 * Wires click handling for the consult screen. bind returns a ClickBinder, which looks up the back
 * icon and the four filter tabs by resource id in the given source and keeps each view in a field.
 * It routes every click through a debouncing listener to the target's onViewClicked, so one method
 * handles all five views. unbind is meant to follow a bind: it runs the parent unbind first, then
 * detaches each listener and clears each field.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class NewConsultActivity$$ViewBinder<T extends NewConsultActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binder is returned as the Unbinder, so the caller keeps it and passes control back
    // through unbind later.
    return new ClickBinder<>(target, finder, source);
  }

  public static class ClickBinder<T extends NewConsultActivity> extends ViewUnbinder<T> {
    public View llFirst;

    public View ivBack;

    public View llSecond;

    public View llThird;

    public View llFourth;

    public ClickBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredView fails when the id is absent; the description string names the method that
      // needs the view, for that error.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBack = view;
      // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
      // reach onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      llFirst = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      llSecond = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      llThird = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      llFourth = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      super.unbind();

      // Clearing the listeners drops the views' references to the target, and nulling the fields
      // releases the views themselves.
      llFirst.setOnClickListener(null);
      llFirst = null;
      ivBack.setOnClickListener(null);
      ivBack = null;
      llSecond.setOnClickListener(null);
      llSecond = null;
      llThird.setOnClickListener(null);
      llThird = null;
      llFourth.setOnClickListener(null);
      llFourth = null;
    }
  }
}
