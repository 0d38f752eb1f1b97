/*
 * Binds the record screen's views to fields of an OrderRecordListActivity and sends clicks on
 * eight views to its onViewClicked, then undoes both on unbind. bind only creates a ViewBinding,
 * and that constructor does every lookup at once. The returned Unbinder keeps the target and each
 * clicked view so that unbind can clear the target's fields and detach every listener. unbind may
 * run once per binding.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class OrderRecordListActivity$$ViewBinder<T extends OrderRecordListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  /**
   * Holds the target plus the clickable views. These references are kept only so unbind can remove
   * the listeners set here.
   */
  public static class ViewBinding<T extends OrderRecordListActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds it null and throws.
     */
    public T target;

    public View viewTvTime;

    public View viewIvBack;

    public View viewLlTime1;

    public View viewLlTime2;

    public View viewFlMenu;

    public View viewTvConfirm;

    public View viewTvReset;

    public View viewIvRight;

    /**
     * Every lookup uses the Finder's required variant, so a missing id or a wrong view type fails
     * here with the quoted field or method name in the message, instead of leaving a null field.
     */
    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rvOrder = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.iv_filter = finder.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
      target.iv_icon_1 = finder.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
      target.iv_icon_2 = finder.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
      target.iv_icon_3 = finder.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'iv_icon_3'", ImageView.class);
      target.iv_icon_4 = finder.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'iv_icon_4'", ImageView.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
      target.grid1 = finder.findRequiredViewAsType(source, R.id.g1, "field 'grid1'", GridView.class);
      target.grid2 = finder.findRequiredViewAsType(source, R.id.g2, "field 'grid2'", GridView.class);
      // tv_time is both a bound field and a click source. It is found once as a plain View, then
      // cast into the field and given a listener.
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
      target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
      viewTvTime = view;
      // The debouncing listener ignores further clicks until the main thread runs the re-enable it
      // posts, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.custom_state = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'custom_state'", CustomStateLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // The remaining seven views only take clicks. Nothing is stored on the target; each view is
      // kept in this binding for unbinding.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time1, "method 'onViewClicked'");
      viewLlTime1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time2, "method 'onViewClicked'");
      viewLlTime2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
      viewFlMenu = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
      viewTvConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      viewTvReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      viewIvRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The field is copied first so the null check and the clearing below act on one reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls all thirteen view fields set in the constructor, so the activity stops referencing
      // the layout after unbinding.
      target.rvOrder = null;
      target.tvCount = null;
      target.iv_filter = null;
      target.iv_icon_1 = null;
      target.iv_icon_2 = null;
      target.iv_icon_3 = null;
      target.iv_icon_4 = null;
      target.drawerLayout = null;
      target.grid1 = null;
      target.grid2 = null;
      target.tvTime = null;
      target.custom_state = null;
      target.swipe = null;

      // Removing each listener drops the anonymous listener's reference to the target. The view
      // field is then nulled so this binding holds no views.
      viewTvTime.setOnClickListener(null);
      viewTvTime = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewLlTime1.setOnClickListener(null);
      viewLlTime1 = null;
      viewLlTime2.setOnClickListener(null);
      viewLlTime2 = null;
      viewFlMenu.setOnClickListener(null);
      viewFlMenu = null;
      viewTvConfirm.setOnClickListener(null);
      viewTvConfirm = null;
      viewTvReset.setOnClickListener(null);
      viewTvReset = null;
      viewIvRight.setOnClickListener(null);
      viewIvRight = null;

      // The target is cleared last because the check at the top treats a null target as an
      // already-unbound binding.
      this.target = null;
    }
  }
}
