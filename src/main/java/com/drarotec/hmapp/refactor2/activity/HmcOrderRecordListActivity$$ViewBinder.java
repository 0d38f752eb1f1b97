/*
 * Wires the activity's views and click handlers in the Butter Knife manner. bind only creates a
 * ViewUnbinder, and its constructor does the real work: it looks up every required view in source,
 * stores the typed views in the activity's fields, and gives eight views a debounced listener that
 * forwards to onViewClicked. The unbinder keeps those eight views in its own fields. unbind can
 * then detach their listeners after it has nulled the activity's fields. After the first unbind,
 * target is null, so a second call throws.
 */
package com.drarotec.hmapp.refactor2.activity;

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

public class HmcOrderRecordListActivity$$ViewBinder<T extends HmcOrderRecordListActivity> implements ViewBinder<T> {
  /**
   * The lookups happen inside the ViewUnbinder constructor, so a missing or wrongly typed view
   * fails here, before the unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends HmcOrderRecordListActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as already cleared.
     */
    public T target;

    /**
     * view2 to view9 keep the eight clickable views. Several of them, such as iv_back, ll_time1
     * and tv_confirm, have no field on the activity, so these references are the only way unbind
     * can reach them to remove the listeners.
     */
    public View view2;

    public View view3;

    public View view4;

    public View view5;

    public View view6;

    public View view7;

    public View view8;

    public View view9;

    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is absent from source or the view is not of the
      // given class; the quoted text names the field in that error.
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
      // tv_time is both a field and a click target, so it is found once, cast into the field and
      // then reused for the listener.
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
      target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
      view2 = view;
      // The debouncing base class filters rapid repeat clicks before calling doClick; each
      // listener captures the final target and passes the clicked view on, so onViewClicked tells
      // the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      view3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.custom_state = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'custom_state'", CustomStateLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // iv_back has no field on the activity; it is looked up only to attach the click listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time1, "method 'onViewClicked'");
      view5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time2, "method 'onViewClicked'");
      view6 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
      view7 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
      view8 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      view9 = view;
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
      // Guards against a second unbind, which would otherwise fail on the already nulled view
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
      target.ivRight = null;
      target.custom_state = null;
      target.swipe = null;

      // The anonymous listeners hold target, so they are removed from the views before the
      // references are dropped; otherwise the views would keep the activity reachable.
      view2.setOnClickListener(null);
      view2 = null;
      view3.setOnClickListener(null);
      view3 = null;
      view4.setOnClickListener(null);
      view4 = null;
      view5.setOnClickListener(null);
      view5 = null;
      view6.setOnClickListener(null);
      view6 = null;
      view7.setOnClickListener(null);
      view7 = null;
      view8.setOnClickListener(null);
      view8 = null;
      view9.setOnClickListener(null);
      view9 = null;

      // Cleared last, so any later unbind call hits the guard above.
      this.target = null;
    }
  }
}
