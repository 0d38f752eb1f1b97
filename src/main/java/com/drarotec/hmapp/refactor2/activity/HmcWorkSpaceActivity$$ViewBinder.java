/*
 * Binds the views of a HmcWorkSpaceActivity layout to the activity's fields and click handler, and
 * undoes that binding later. bind creates a Binding. Its constructor looks up each required view
 * by id, assigns it to the target, and attaches debounced click listeners to the confirm and back
 * views, both forwarding to onViewClicked. unbind nulls the same fields, detaches those two
 * listeners and clears the target, so it works only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcWorkSpaceActivity$$ViewBinder<T extends HmcWorkSpaceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new HmcWorkSpaceActivity$$ViewBinder.Binding<T>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views so unbind can reach them. A null target marks the
   * binding as already cleared.
   */
  public static class Binding<T extends HmcWorkSpaceActivity> implements Unbinder {
    public T target;

    public View viewTvSure;

    public View viewIvBack;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.flowOp = finder.findRequiredViewAsType(source, R.id.flow_op, "field 'flowOp'", FlowLayout.class);
      // The confirm view is both a field and a click source, so it is fetched untyped, cast for
      // the field, and kept for listener removal.
      view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
      target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
      viewTvSure = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.opManage = finder.findRequiredView(source, R.id.op_manage, "field 'opManage'");
      target.allApp = finder.findRequiredView(source, R.id.all_app, "field 'allApp'");
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // The back view has no field on the target; it is held only here so its listener can be
      // removed in unbind.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one sets target to null as its last
      // step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.swipe = null;
      target.flowOp = null;
      target.tvSure = null;
      target.opManage = null;
      target.allApp = null;
      target.customStateLayout = null;

      // Listeners are detached before the references are dropped, so the views stop calling into
      // the target.
      viewTvSure.setOnClickListener(null);
      viewTvSure = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
