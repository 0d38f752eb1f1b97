/*
 * Wires the customer-manager screen's back button and four filter rows to its click handler, on
 * top of the views that the BaseListActivity binder already binds. bind returns a ClickBinder. Its
 * constructor looks up each view, attaches a debouncing listener that forwards to
 * target.onViewClicked, and keeps the view so that unbind can detach it later.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class NewCustomerManagerActivity$$ViewBinder<T extends NewCustomerManagerActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewCustomerManagerActivity$$ViewBinder.ClickBinder<>(target, finder, source);
  }

  /**
   * Keeps the five clicked views so unbind can remove their listeners; the base ViewUnbinder
   * releases whatever the parent binder bound.
   */
  public static class ClickBinder<T extends NewCustomerManagerActivity> extends BaseListActivity$$ViewBinder.ViewUnbinder<T> {
    public View ivBackView;
    public View llFirstView;
    public View llSecondView;
    public View llThirdView;
    public View llFourthView;

    public ClickBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredView throws when source has no view with this id, and the quoted text names
      // the binding in that error.
      ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
      // dispatched, so a double tap reaches onViewClicked only once.
      ivBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      llFirstView = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      llFirstView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      llSecondView = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      llSecondView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      llThirdView = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      llThirdView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      llFourthView = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      llFourthView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      // Base views are released first, then each listener is detached before its reference is
      // cleared. A second unbind call would dereference the nulled fields, so unbind runs once per
      // bind.
      super.unbind();
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llFirstView.setOnClickListener(null);
      llFirstView = null;
      llSecondView.setOnClickListener(null);
      llSecondView = null;
      llThirdView.setOnClickListener(null);
      llThirdView = null;
      llFourthView.setOnClickListener(null);
      llFourthView = null;
    }
  }
}
