/*
 * Connects BackListActivity's view fields and click handling to its layout, and undoes that on
 * unbind. bind builds a ViewBinding whose constructor finds each required view by id through the
 * Finder and stores it in the activity's package-visible fields. It also attaches debounced click
 * listeners, and every one of them calls target.onViewClicked. The five clickable views are also
 * kept in the binding's own fields so unbind can remove their listeners after clearing every
 * activity field and the target.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class BackListActivity$$ViewBinder<T extends BackListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the constructor, so binding either completes fully
    // here or throws; the returned object is what later clears everything.
    return new BackListActivity$$ViewBinder.ViewBinding<>(target, finder, source);
  }

  public static class ViewBinding<T extends BackListActivity> implements Unbinder {
    /**
     * Nulled at the end of unbind; a null value is how a repeated unbind is detected.
     */
    public T target;

    /**
     * Kept apart from target.tv_time so the listener can still be removed after unbind has nulled
     * the activity field.
     */
    public View viewTvTime;

    public View viewLlTime1;

    public View viewLlTime2;

    /**
     * iv_back and fl_menu have no activity field, so this reference is the only handle for
     * removing their listeners.
     */
    public View viewIvBack;

    public View viewFlMenu;

    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws when the id is absent, with the quoted description in its
      // message. A layout missing any of these ids therefore fails at bind time instead of leaving
      // a null field.
      target.custom_state = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'custom_state'", CustomStateLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
      target.rv_order = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.g1 = finder.findRequiredViewAsType(source, R.id.g1, "field 'g1'", NoScrollGridView.class);
      target.g2 = finder.findRequiredViewAsType(source, R.id.g2, "field 'g2'", NoScrollGridView.class);
      target.g3 = finder.findRequiredViewAsType(source, R.id.g3, "field 'g3'", NoScrollGridView.class);
      target.g4 = finder.findRequiredViewAsType(source, R.id.g4, "field 'g4'", NoScrollGridView.class);
      // tv_time is both a field and a click target, so it is found once as a plain View, cast for
      // the field, and reused for the listener.
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
      target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
      viewTvTime = view;
      // The debouncing listener ignores a rapid repeat click, so a double tap reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time1, "field 'll_time1' and method 'onViewClicked'");
      target.ll_time1 = finder.castView(view, R.id.ll_time1, "field 'll_time1'");
      viewLlTime1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time2, "field 'll_time2' and method 'onViewClicked'");
      target.ll_time2 = finder.castView(view, R.id.ll_time2, "field 'll_time2'");
      viewLlTime2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.iv_icon_1 = finder.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
      target.iv_icon_2 = finder.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
      // Only the click is bound here; the description names no field because the activity keeps
      // none for this view.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
      viewFlMenu = view;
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
      // A second unbind stops here instead of failing on the already-nulled view references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.custom_state = null;
      target.swipe = null;
      target.rl_top = null;
      target.drawerLayout = null;
      target.rv_order = null;
      target.tvCount = null;
      target.g1 = null;
      target.g2 = null;
      target.g3 = null;
      target.g4 = null;
      target.tv_time = null;
      target.ll_time1 = null;
      target.ll_time2 = null;
      target.iv_icon_1 = null;
      target.iv_icon_2 = null;
      target.tvDate = null;
      target.tv_status = null;

      // Listeners are removed through the binding's own references because the activity fields
      // were just cleared.
      viewTvTime.setOnClickListener(null);
      viewTvTime = null;
      viewLlTime1.setOnClickListener(null);
      viewLlTime1 = null;
      viewLlTime2.setOnClickListener(null);
      viewLlTime2 = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewFlMenu.setOnClickListener(null);
      viewFlMenu = null;

      // Cleared last so the guard above trips on any later call.
      this.target = null;
    }
  }
}
