/*
 * Binds the operation manager screen's four clickable views (iv_right, ll_first, ll_second,
 * ll_third) on top of the base manager bindings. bind returns an OperationUnbinder. Its
 * constructor lets ManagerBinder bind the shared views first, then finds each of the four, keeps
 * it in a field and sends its clicks to the activity's onViewClicked. unbind releases the base
 * bindings, then removes each listener and clears each field.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class OperationManagerActivity$$ViewBinder<T extends OperationManagerActivity> extends BaseManagerActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OperationUnbinder<>(target, finder, source);
  }

  /**
   * The fields let unbind reach the same four views the constructor wired.
   */
  public static class OperationUnbinder<T extends OperationManagerActivity> extends ManagerBinder<T> {
    public View ivRightView;

    public View llFirstView;

    public View llSecondView;

    public View llThirdView;

    public OperationUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // The description names the target method, and the Finder uses it when it reports that a
      // required view is missing.
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      ivRightView = view;
      // Debounced, so a quick double tap on the add icon starts MakeOrderActivity once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      llFirstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      llSecondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      llThirdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      super.unbind();
      ivRightView.setOnClickListener(null);
      ivRightView = null;

      llFirstView.setOnClickListener(null);
      llFirstView = null;

      llSecondView.setOnClickListener(null);
      llSecondView = null;

      llThirdView.setOnClickListener(null);
      llThirdView = null;

    }
  }
}
