/*
 * Connects NewChartDataActivity's fields and click handler to views found in a Finder source, and
 * undoes that connection later. bind creates a ViewBinderUnbinder, and all the binding work
 * happens in its constructor. The constructor looks up each required view by id, casts eight of
 * them into the target's fields, and gives eight clickable ids a debouncing listener that passes
 * the clicked view to target.onViewClicked. The unbinder keeps references to those eight clickable
 * views so that unbind can remove their listeners, clear the target's fields and then clear its
 * own target.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.complextable.widget.SyncHorizontalScrollView;
import com.drarotec.hmapp.view.complextable.widget.pullrefresh.AbPullToRefreshView;

/**
 * The unbinder returned here is already bound, because its constructor does the lookups and
 * attaches the listeners.
 */
public class NewChartDataActivity$$ViewBinder<T extends NewChartDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinderUnbinder<>(target, finder, source);
  }

  public static class ViewBinderUnbinder<T extends NewChartDataActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null and uses that as the marker
     * that the bindings are cleared.
     */
    public T target;

    /**
     * This view and the seven below exist only so unbind can remove the click listener it attached
     * to each one.
     */
    public View filterView;

    public View backView;

    public View resetView;

    public View confirmView;

    public View cancelView;

    public View firstView;

    public View secondView;

    public View thirdView;

    /**
     * Each findRequiredView and findRequiredViewAsType call needs its id to exist in source. The
     * description string names the field or method for Finder's error message when a view is
     * missing.
     */
    public ViewBinderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // iv_filter is both a bound field and a click target, so it is looked up once, cast into
      // ivFilter, and also given the shared handler.
      view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
      target.ivFilter = finder.castView(view, R.id.iv_filter, "field 'ivFilter'");
      filterView = view;
      // The debouncing listener filters rapid repeat taps, then forwards the clicked view so
      // onViewClicked can tell the ids apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These seven views only fill target fields, with a type check through the class argument;
      // none of them gets a listener.
      target.tv_table_title_left = finder.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'tv_table_title_left'", TextView.class);
      target.right_title_container = finder.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
      target.leftListView = finder.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
      target.rightListView = finder.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
      target.titleHorScv = finder.findRequiredViewAsType(source, R.id.title_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
      target.contentHorScv = finder.findRequiredViewAsType(source, R.id.content_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
      target.pulltorefreshview = finder.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
      // The remaining ids only get the shared click handler and have no field on the target.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      resetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
      confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_third, "method 'onViewClicked'");
      thirdView = view;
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
      // A second call to unbind fails here, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field that the constructor assigned on the target.
      target.ivFilter = null;
      target.tv_table_title_left = null;
      target.right_title_container = null;
      target.leftListView = null;
      target.rightListView = null;
      target.titleHorScv = null;
      target.contentHorScv = null;
      target.pulltorefreshview = null;

      // Each listener is detached before its reference is dropped, so the view can no longer call
      // into the activity.
      filterView.setOnClickListener(null);
      filterView = null;
      backView.setOnClickListener(null);
      backView = null;
      resetView.setOnClickListener(null);
      resetView = null;
      confirmView.setOnClickListener(null);
      confirmView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      firstView.setOnClickListener(null);
      firstView = null;
      secondView.setOnClickListener(null);
      secondView = null;
      thirdView.setOnClickListener(null);
      thirdView = null;

      // Marks the bindings as cleared, which arms the guard at the top of unbind.
      this.target = null;
    }
  }
}
