/*
 * Binds the select-employee screen's views to the activity's fields and sends clicks on five views
 * to its single onViewClicked handler. bind returns an ActivityUnbinder whose constructor does
 * every lookup and listener hookup at once. unbind later nulls the same fields and detaches the
 * listeners, and it may be called only once.
 */
package com.drarotec.hmapp.refactor.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

/**
 * Each bind call builds a fresh unbinder, so views are looked up again for every call.
 */
public class NewSelectEmpActivity$$ViewBinder<T extends NewSelectEmpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewSelectEmpActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends NewSelectEmpActivity> implements Unbinder {
    public T target;

    /**
     * Each viewXxx field keeps the view a click listener was set on, so unbind can detach it even
     * when the activity holds no field for that view.
     */
    public View viewLlFirst;

    public View viewLlSecond;

    public View viewIvBack;

    public View viewTvSure;

    public View viewLlSync;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is absent from source or the view has another
      // type; the quoted text names the field in that error.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvSelected = finder.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
      target.ivSync = finder.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
      // ll_first is both stored in llFirst and clickable, so one lookup serves both. The cast is a
      // separate step so that a wrong type is reported against the field.
      View view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
      target.llFirst = (LinearLayout) finder.castView(view, R.id.ll_first, "field 'llFirst'");
      viewLlFirst = view;
      // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
      // still pending, so a double tap does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The remaining four views have no activity field. They are looked up only to attach the
      // same handler, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      viewLlSecond = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
      viewTvSure = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_sync, "method 'onViewClicked'");
      viewLlSync = view;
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
      // target doubles as the bound flag: it is set in the constructor and cleared last here, so a
      // second unbind throws instead of touching views that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.lv = null;
      target.swipe = null;
      target.customStateLayout = null;
      target.editText = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.tvSelected = null;
      target.ivSync = null;
      target.llFirst = null;

      // Removing the listeners drops the anonymous classes' reference to target, so views that
      // outlive the activity do not keep it reachable.
      viewLlFirst.setOnClickListener(null);
      viewLlFirst = null;
      viewLlSecond.setOnClickListener(null);
      viewLlSecond = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewTvSure.setOnClickListener(null);
      viewTvSure = null;
      viewLlSync.setOnClickListener(null);
      viewLlSync = null;

      this.target = null;
    }
  }
}
