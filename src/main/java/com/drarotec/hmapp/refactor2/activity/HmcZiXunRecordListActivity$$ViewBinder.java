/*
 * Binds the consultation record list screen's views to its activity. The ViewBindings constructor
 * looks up ten views by id and stores them in the activity's fields. It also attaches a debounced
 * click listener to six more views, and each listener forwards the clicked view to the activity's
 * onViewClicked. ViewBindings keeps those six views so that unbind can detach their listeners;
 * unbind undoes everything once and throws if called again.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.view.TextRecycleView;

public class HmcZiXunRecordListActivity$$ViewBinder<T extends HmcZiXunRecordListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a new ViewBindings for the given target, and the returned Unbinder owns
    // those bindings until its unbind runs.
    return new ViewBindings<T>(target, finder, source);
  }

  public static class ViewBindings<T extends HmcZiXunRecordListActivity> implements Unbinder {
    /**
     * Set to null only at the end of unbind, so a null target marks bindings that have already
     * been cleared.
     */
    public T target;

    /**
     * The activity has no fields for the six clickable views, so they are held here only so unbind
     * can remove their listeners.
     */
    public View ivBackView;

    public View llTime1View;

    public View llTime2View;

    public View flMenuView;

    public View tvResetView;

    public View tvSaveView;

    public ViewBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with an exception naming the field if the id is absent from the
      // layout or the view has another type, so a broken id surfaces at bind time rather than at
      // first use.
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.iv_filter = finder.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
      target.iv_icon_1 = finder.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
      target.iv_icon_2 = finder.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
      target.custom_state = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'custom_state'", CustomStateLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.rv_order = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", TextRecycleView.class);
      target.drawer = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
      target.grid1 = finder.findRequiredViewAsType(source, R.id.g1, "field 'grid1'", GridView.class);
      target.grid2 = finder.findRequiredViewAsType(source, R.id.g2, "field 'grid2'", GridView.class);
      // All six clickable views share the activity's single onViewClicked, which tells them apart
      // by view id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      // The debouncing listener drops a repeated click that arrives while an earlier one is still
      // being dispatched, so a double tap does not run onViewClicked twice.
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
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      tvResetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
      tvSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Guards against a second unbind, which would otherwise hit the already-nulled view fields
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvCount = null;
      target.iv_filter = null;
      target.iv_icon_1 = null;
      target.iv_icon_2 = null;
      target.custom_state = null;
      target.swipe = null;
      target.rv_order = null;
      target.drawer = null;
      target.grid1 = null;
      target.grid2 = null;

      // Clearing each listener releases the anonymous listener's hold on the target before the
      // view reference itself is dropped.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llTime1View.setOnClickListener(null);
      llTime1View = null;
      llTime2View.setOnClickListener(null);
      llTime2View = null;
      flMenuView.setOnClickListener(null);
      flMenuView = null;
      tvResetView.setOnClickListener(null);
      tvResetView = null;
      tvSaveView.setOnClickListener(null);
      tvSaveView = null;

      // Cleared last so the guard above only trips after every field and listener has been
      // released.
      this.target = null;
    }
  }
}
