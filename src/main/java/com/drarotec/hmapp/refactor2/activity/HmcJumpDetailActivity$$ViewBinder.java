/*
 * Binds HmcJumpDetailActivity's view fields and click handling through ButterKnife. bind hands the
 * work to InnerUnbinder, whose constructor looks up each view by id in source and assigns six
 * fields on the target. It also attaches a listener to five clickable views, and every one of
 * those listeners forwards to target.onViewClicked. InnerUnbinder keeps those five views so unbind
 * can detach their listeners, clear the target's fields and drop its own target reference.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * onClick处理之后主要屏蔽了快速点击的功能
 */
public class HmcJumpDetailActivity$$ViewBinder<T extends HmcJumpDetailActivity> implements ViewBinder<T> {
  /**
   * Returns a new unbinder on each call; all lookups happen inside its constructor, so the views
   * must already exist in source when this runs.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends HmcJumpDetailActivity> implements Unbinder {
    public T target;

    /**
     * The five clickable views are kept only so unbind can remove their listeners; iv_back,
     * tv_reset and tv_confirm have no field on the target, so these references are the only hold
     * on them.
     */
    public View tvSaveView;

    public View flMenuView;

    public View ivBackView;

    public View tvResetView;

    public View tvConfirmView;

    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // tv_save is both a field and a click target, so it is looked up once as a plain View, then
      // cast for the field and kept for unbind.
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
      target.tv_save = (TextView) finder.castView(view, R.id.tv_save, "field 'tv_save'");
      tvSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_menu, "field 'flMenu' and method 'onViewClicked'");
      target.flMenu = (FrameLayout) finder.castView(view, R.id.fl_menu, "field 'flMenu'");
      flMenuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
      target.grid1 = finder.findRequiredViewAsType(source, R.id.g1, "field 'grid1'", GridView.class);
      target.grid2 = finder.findRequiredViewAsType(source, R.id.g2, "field 'grid2'", GridView.class);
      // These three views only carry the click handler and are never stored on the target.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      tvResetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
      tvConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of touching fields that
      // were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
      target.tv_save = null;
      target.flMenu = null;
      target.drawerLayout = null;
      target.grid1 = null;
      target.grid2 = null;

      tvSaveView.setOnClickListener(null);
      tvSaveView = null;
      flMenuView.setOnClickListener(null);
      flMenuView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvResetView.setOnClickListener(null);
      tvResetView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;

      // Cleared last, so the null check above marks this unbinder as spent.
      this.target = null;
    }
  }
}
