/*
 * Wires seven clickable views of the home fragment's layout to the target's onViewClicked, on top
 * of whatever the parent binder sets up. bind returns a ClickViewsBinder whose constructor does
 * all the work: it calls the parent constructor first, then finds each view by id and attaches a
 * debouncing click listener. unbind runs the parent's unbind, then detaches every listener and
 * drops the view references.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class HmcBaseHomeFragment$$ViewBinder<T extends HmcBaseHomeFragment> extends HmcCommonHomeFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The binding happens inside the ClickViewsBinder constructor, so the returned Unbinder
    // already holds live listeners.
    return new HmcBaseHomeFragment$$ViewBinder.ClickViewsBinder<>(target, finder, source);
  }

  public static class ClickViewsBinder<T extends HmcBaseHomeFragment> extends HmcCommonHomeFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of the seven view fields is kept only so unbind can detach its listener later.
     */
    public View helperView;

    public View typeView;

    public View searchView;

    public View organization1View;

    public View organizationView;

    public View rightView;

    public View addView;

    public ClickViewsBinder(final T target, Finder finder, Object source) {
      // The parent binder runs first, so views it binds are in place before these listeners are
      // attached.
      super(target, finder, source);

      View view;
      // findRequiredView fails instead of returning null when the id is absent from the layout;
      // the quoted text names the bound method in that failure.
      view = finder.findRequiredView(source, R.id.iv_helper, "method 'onViewClicked'");
      helperView = view;
      // The debouncing listener drops a click that lands right after an earlier one, so a double
      // tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
      typeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
      searchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_organization1, "method 'onViewClicked'");
      organization1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_organization, "method 'onViewClicked'");
      organizationView = view;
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
      view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
      addView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Parent bindings are released first. Because the fields are nulled afterwards, this may run
      // at most once per binder.
      super.unbind();
      helperView.setOnClickListener(null);
      helperView = null;
      typeView.setOnClickListener(null);
      typeView = null;
      searchView.setOnClickListener(null);
      searchView = null;
      organization1View.setOnClickListener(null);
      organization1View = null;
      organizationView.setOnClickListener(null);
      organizationView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      addView.setOnClickListener(null);
      addView = null;
    }
  }
}
