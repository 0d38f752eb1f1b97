/*
 * Binds the activity's title, save and drawer views into its fields and sends taps on the save and
 * back views to onViewClicked. bind returns a Binding whose constructor does every lookup at once
 * and keeps the two clickable views so that unbind can later remove their listeners and clear the
 * fields. A required lookup fails if its view is absent from the source.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewConsultDetailActivity$$ViewBinder<T extends NewConsultDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a fresh Binding, so the source must already hold the inflated layout or
    // the required lookups fail.
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends NewConsultDetailActivity> implements Unbinder {
    public T target;

    /**
     * Held only so unbind can detach the save click listener.
     */
    public View saveView;

    public View backView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // One lookup serves both the field and the click handler, and castView then checks that the
      // view is a TextView.
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
      target.tv_save = (TextView) finder.castView(view, R.id.tv_save, "field 'tv_save'");
      saveView = view;
      // The debouncing listener suppresses rapid repeated taps, so one burst of taps reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
      // The back view gets no field on the target, so backView is the only reference used to
      // detach its listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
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
      // Because target is nulled at the end, a second unbind call throws here rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
      target.tv_save = null;
      target.drawerLayout = null;

      saveView.setOnClickListener(null);
      saveView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
