/*
 * Binds the consult manager screen's four clickable views (iv_right, ll_first, ll_second,
 * ll_third) on top of the base manager bindings. bind returns a ConsultUnbinder. Its constructor
 * first lets ManagerBinder bind the shared views, then looks up each of the four, keeps it in a
 * field and sends its clicks to the activity's onViewClicked. unbind undoes this in reverse: the
 * base bindings are released first, then each listener is removed and its field cleared.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ConsultManagerActivity$$ViewBinder<T extends ConsultManagerActivity> extends BaseManagerActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ConsultUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the four views so that unbind can detach the same listeners the constructor attached.
   */
  public static class ConsultUnbinder<T extends ConsultManagerActivity> extends ManagerBinder<T> {
    public View ivRightView;

    public View llFirstView;

    public View llSecondView;

    public View llThirdView;

    public ConsultUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // The description string names the target method, and the Finder uses it when it reports
      // that a required view is missing.
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      ivRightView = view;
      // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
      // reaches onViewClicked once.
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
