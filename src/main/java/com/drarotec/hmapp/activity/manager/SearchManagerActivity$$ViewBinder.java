/*
 * Binds the views of SearchManagerActivity's layout into the activity's fields. It also gives the
 * fail view, the add button and the cancel button debounced click listeners that all forward to
 * onViewClicked. ViewBindings keeps those three clickable views so unbind can later detach their
 * listeners and null every field it filled. The activity can be unbound once per bind.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;

public class SearchManagerActivity$$ViewBinder<T extends SearchManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBindings<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the three views that carry listeners; target goes null once
   * unbind has run.
   */
  public static class ViewBindings<T extends SearchManagerActivity> implements Unbinder {
    public T target;

    public View failView;

    public View tvAdd;

    public View tvCancel;

    public ViewBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.llEmptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'llEmptyView'", LinearLayout.class);
      // The fail view is both a field and a click source, so it is found once as a plain View,
      // cast for the field, and kept for listener removal.
      view = finder.findRequiredView(source, R.id.failView, "field 'llFailView' and method 'onViewClicked'");
      target.llFailView = (LinearLayout) finder.castView(view, R.id.failView, "field 'llFailView'");
      failView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers
      // onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
      target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
      tvAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_cancel has no field on the activity; it is bound only for its click, and is kept here
      // so unbind can detach it.
      view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
      tvCancel = view;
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
      // target is nulled at the end of unbind, so a second unbind call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.editText = null;
      target.llEmptyView = null;
      target.llFailView = null;
      target.tvTip = null;
      target.tvAdd = null;

      // Removing the listeners releases the anonymous listeners, which each hold a reference to
      // the activity.
      failView.setOnClickListener(null);
      failView = null;
      tvAdd.setOnClickListener(null);
      tvAdd = null;
      tvCancel.setOnClickListener(null);
      tvCancel = null;

      this.target = null;
    }
  }
}
