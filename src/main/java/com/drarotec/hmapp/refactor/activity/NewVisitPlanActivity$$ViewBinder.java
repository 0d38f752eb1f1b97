/*
 * Wires the activity's views and click handlers to a layout source found through a Finder, and
 * later undoes that wiring. bind hands the work to a Binding, whose constructor looks up each view
 * by id and fails if it is absent. It stores four views in the target's fields and gives the back,
 * next and right views debounced click listeners that all call target.onViewClicked. unbind may
 * run at most once; it clears those fields and listeners.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class NewVisitPlanActivity$$ViewBinder<T extends NewVisitPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends NewVisitPlanActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, so a second unbind throws.
     */
    private T target;

    private View view;

    private View view2;

    private View view3;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each clickable view, so each is copied into its own field before
      // the next lookup overwrites it.
      View view;
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      // Kept so that unbind can remove this listener later.
      this.view = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // These three views are bound as fields only and get no click listener.
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.lvMenu = finder.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", LoadListView.class);
      target.lvContent = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.view2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      this.view3 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvRight = null;
      target.swipe = null;
      target.lvMenu = null;
      target.lvContent = null;

      this.view.setOnClickListener(null);
      this.view = null;
      this.view2.setOnClickListener(null);
      this.view2 = null;
      this.view3.setOnClickListener(null);
      this.view3 = null;

      this.target = null;
    }
  }
}
