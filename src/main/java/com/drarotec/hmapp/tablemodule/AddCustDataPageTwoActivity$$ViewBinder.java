/*
 * Wires AddCustDataPageTwoActivity for ButterKnife. The unbinder's constructor stores two
 * LinearLayouts into the activity's fields. It also attaches a debouncing click listener to the
 * back, save and right views, and each listener forwards the clicked view to the activity's
 * onViewClicked. The three clicked views are kept on the unbinder rather than on the activity, so
 * unbind can remove their listeners before dropping them.
 */
package com.drarotec.hmapp.tablemodule;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AddCustDataPageTwoActivity$$ViewBinder<T extends AddCustDataPageTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AddCustDataPageTwoActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends AddCustDataPageTwoActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so that unbind can detach the listener set on this view.
     */
    public View backView;

    public View saveView;

    public View rightView;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      // One local variable is reused for all three lookups. Each result is copied to its own field
      // before its listener is set.
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
      // double tap does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
      saveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      rightView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.rlBottom = null;

      // Removing the listeners stops these views from calling into the activity through the
      // captured target after unbind.
      backView.setOnClickListener(null);
      backView = null;
      saveView.setOnClickListener(null);
      saveView = null;
      rightView.setOnClickListener(null);
      rightView = null;

      this.target = null;
    }
  }
}
