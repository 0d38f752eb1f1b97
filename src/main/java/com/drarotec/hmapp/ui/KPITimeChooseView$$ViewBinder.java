/*
 * Binds the three option views of KPITimeChooseView by id. Each view is looked up as a required
 * view, cast into the matching target field, and given a debouncing click listener that forwards
 * to target.onViewClicked. The unbinder keeps its own references to the views, so unbind can
 * detach their listeners after clearing the target's fields.
 */
package com.drarotec.hmapp.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class KPITimeChooseView$$ViewBinder<T extends KPITimeChooseView> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends KPITimeChooseView> implements Unbinder {
    public T target;

    public View tvLeftView;

    public View tvCenterView;

    public View tvRightView;

    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
        // The description string is used only in the error raised when the id is missing from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        tvCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        tvRightView = view;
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
      // A second unbind throws, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvCenter = null;
        target.tvRight = null;

    // The listeners are removed through the kept view references, since the target fields were
    // nulled just above.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

      this.target = null;
    }
  }
}
