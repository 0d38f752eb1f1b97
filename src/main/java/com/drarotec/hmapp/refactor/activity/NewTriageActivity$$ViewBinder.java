/*
 * Wires six clickable views of NewTriageActivity to its onViewClicked handler, and removes that
 * wiring on unbind. bind hands the work to ClickBinder. Its constructor lets the inherited
 * ViewUnbinder bind the base-list views first. It then looks up each required view by id, keeps it
 * in a field and attaches a listener that passes the clicked view to target.onViewClicked. unbind
 * clears the listeners and fields in the same order.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class NewTriageActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor.activity.NewTriageActivity> extends com.drarotec.hmapp.refactor.activity.BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a new ClickBinder, which the caller keeps so it can later call unbind
    // to release the listeners.
    return new ClickBinder<>(target, finder, source);
  }

  public static class ClickBinder<T extends com.drarotec.hmapp.refactor.activity.NewTriageActivity> extends ViewUnbinder<T> {
    /**
     * These fields hold the views so that unbind can detach their listeners; each is null after
     * unbind.
     */
    public View backView;

    public View rightView;

    public View firstView;

    public View secondView;

    public View thirdView;

    public View fourthView;

    public ClickBinder(final T target, Finder finder, Object source) {
      // The parent binding runs first, so the inherited views are bound before the click views are
      // looked up.
      super(target, finder, source);
      View view;
      // findRequiredView fails with this description if iv_back is missing from the layout, so all
      // six ids must be present.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // DebouncingOnClickListener drops clicks that follow closely on an earlier one, so
      // onViewClicked runs once per burst of taps.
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
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      thirdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      fourthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Parent bindings are released before the click views are cleared.
      super.unbind();
      backView.setOnClickListener(null);
      backView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      firstView.setOnClickListener(null);
      firstView = null;
      secondView.setOnClickListener(null);
      secondView = null;
      thirdView.setOnClickListener(null);
      thirdView = null;
      fourthView.setOnClickListener(null);
      fourthView = null;
    }
  }
}
