/*
 * Binds the deal manager screen's two filter rows, ll_first and ll_second, on top of the base
 * manager bindings, and sends their clicks to the activity's onViewClicked. unbind first releases
 * the base bindings, then detaches both listeners and clears the fields.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class DealManagerActivity$$ViewBinder<T extends DealManagerActivity> extends BaseManagerActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DealUnbinder<>(target, finder, source);
  }

  /**
   * Binds only these two rows, matching the two cases handled in
   * DealManagerActivity.onViewClicked.
   */
  public static class DealUnbinder<T extends DealManagerActivity> extends ManagerBinder<T> {
    public View llFirstView;

    public View llSecondView;

    public DealUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      llFirstView = view;
      // Debounced so that a fast second tap does not open the selector twice.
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
    }

    @Override
    public void unbind() {
      super.unbind();
      // Listeners are removed before the fields are nulled, since the fields are the only way to
      // reach the views here.
      llFirstView.setOnClickListener(null);
      llFirstView = null;

      llSecondView.setOnClickListener(null);
      llSecondView = null;

    }
  }
}
