/*
 * Connects the visit fragment to its layout views and click handlers. The ViewUnbinder constructor
 * looks up four views into the fragment's fields. It also attaches click listeners to the
 * visit-plan and add-visit views, and both forward to onViewClicked. unbind later clears those
 * fields and listeners, and the unbinder keeps the target and both clickable views between the two
 * calls.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class HmcNewInfoVisitFragment2$$ViewBinder<T extends HmcNewInfoVisitFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups and listener setup happen at once, in the unbinder's constructor.
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends HmcNewInfoVisitFragment2> implements Unbinder {
    public T target;

    public View visitPlanView;

    public View addVisitView;

    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws if the id is not found in source, and the description string
      // names the field or method in that error.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.llVisit = finder.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
      target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
      view = finder.findRequiredView(source, R.id.tv_visit_plan, "method 'onViewClicked'");
      // The clickable views are stored so that unbind can remove their listeners later.
      visitPlanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_visit, "method 'onViewClicked'");
      addVisitView = view;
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
      // A second unbind call throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.llVisit = null;
      target.empty = null;

      visitPlanView.setOnClickListener(null);
      visitPlanView = null;
      addVisitView.setOnClickListener(null);
      addVisitView = null;

      this.target = null;
    }
  }
}
