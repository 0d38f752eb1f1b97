/*
 * Connects the order-list activity's views to its fields and sends six clickable views to one
 * click handler, then undoes that wiring. bind returns a holder whose constructor looks up each
 * view by id through the Finder and assigns it to the activity. For the six click targets, the
 * holder also keeps its own reference and attaches a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind clears the activity fields, removes those listeners and drops the target,
 * so it can run only once per holder.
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

public class HmcNewHisOrderList2Activity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.HmcNewHisOrderList2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned holder is the caller's handle for unbind later; the source is whatever the
    // Finder resolves ids against.
    return new ActivityViewBinderHolder<>(target, finder, source);
  }

  public static class ActivityViewBinderHolder<T extends com.drarotec.hmapp.refactor2.activity.HmcNewHisOrderList2Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to reject a second call.
     */
    public T target;

    /**
     * The click-target views are held here, not on the activity, so that unbind can detach their
     * listeners; the same goes for the five fields below.
     */
    public View ivBackView;

    public View llTime1View;

    public View llTime2View;

    public View flMenuView;

    public View tvConfirmView;

    public View tvResetView;

    public ActivityViewBinderHolder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is missing or the view is of another class, and
      // the quoted text names the field in that error.
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.iv_filter = finder.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
      target.iv_icon_1 = finder.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
      target.iv_icon_2 = finder.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
      target.iv_icon_3 = finder.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'iv_icon_3'", ImageView.class);
      target.iv_icon_4 = finder.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'iv_icon_4'", ImageView.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
      target.grid1 = finder.findRequiredViewAsType(source, R.id.g1, "field 'grid1'", GridView.class);
      target.grid2 = finder.findRequiredViewAsType(source, R.id.g2, "field 'grid2'", GridView.class);
      target.grid3 = finder.findRequiredViewAsType(source, R.id.g3, "field 'grid3'", GridView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      target.custom_state = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'custom_state'", CustomStateLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.rv_order = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
      // One local is reused for each click target; every listener passes the clicked view to
      // onViewClicked, which tells the six apart by id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time1, "method 'onViewClicked'");
      llTime1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time2, "method 'onViewClicked'");
      llTime2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
      flMenuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
      tvConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      tvResetView = view;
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
      // A repeated call lands here because the target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCount = null;
      target.iv_filter = null;
      target.iv_icon_1 = null;
      target.iv_icon_2 = null;
      target.iv_icon_3 = null;
      target.iv_icon_4 = null;
      target.drawerLayout = null;
      target.grid1 = null;
      target.grid2 = null;
      target.grid3 = null;
      target.tvType = null;
      target.custom_state = null;
      target.swipe = null;
      target.rv_order = null;

      // Listeners are removed before references are dropped, because each anonymous listener
      // captures the target activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llTime1View.setOnClickListener(null);
      llTime1View = null;
      llTime2View.setOnClickListener(null);
      llTime2View = null;
      flMenuView.setOnClickListener(null);
      flMenuView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;
      tvResetView.setOnClickListener(null);
      tvResetView = null;

      // Clearing target last is what marks this holder as already unbound.
      this.target = null;
    }
  }
}
