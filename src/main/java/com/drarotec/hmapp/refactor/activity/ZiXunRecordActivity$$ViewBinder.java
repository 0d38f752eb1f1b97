/*
 * Binds the activity's views and click handlers to a layout and later releases them. bind hands
 * off to Binding, whose constructor looks up each view by id in source through finder. It stores
 * the typed views in the target's fields and routes six clickable views to the target's
 * onViewClicked. Binding keeps those six views and the target so that unbind can clear the
 * target's fields and detach the listeners, and unbind may run only once per Binding.
 */
package com.drarotec.hmapp.refactor.activity;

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

public class ZiXunRecordActivity$$ViewBinder<T extends ZiXunRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // A new Binding is made on each call, so each bind returns its own Unbinder, and the views it
    // needs must already be inside source.
    return new ZiXunRecordActivity$$ViewBinder.Binding<>(target, finder, source);
  }

  /**
   * Holds what unbind needs. target stays non-null from construction until unbind, which is how a
   * second unbind is detected.
   */
  public static class Binding<T extends ZiXunRecordActivity> implements Unbinder {
    public T target;

    /**
     * The six clickable views are kept here because the target has no fields for them, and unbind
     * needs them to drop their listeners.
     */
    public View viewBack;

    public View viewTime1;

    public View viewTime2;

    public View viewMenu;

    public View viewReset;

    public View viewSave;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: if the id is missing from source or the view is not of the given
      // class, binding stops with an exception, and the quoted text names the field in its
      // message.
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
      // The same local is reused for each clickable view, so it is copied to its field before the
      // next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      // Each listener is ButterKnife's debouncing listener, which drops a click that arrives right
      // after another. Every listener passes the clicked view to onViewClicked, so the target
      // tells the six views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time1, "method 'onViewClicked'");
      viewTime1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time2, "method 'onViewClicked'");
      viewTime2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
      viewMenu = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      viewReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
      viewSave = view;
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
      // target is set to null at the end of this method, so a second call fails here instead of
      // touching fields that were already cleared.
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

      // Listeners are removed before the references are dropped, so the views no longer hold the
      // anonymous listeners that keep the target reachable.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewTime1.setOnClickListener(null);
      viewTime1 = null;
      viewTime2.setOnClickListener(null);
      viewTime2 = null;
      viewMenu.setOnClickListener(null);
      viewMenu = null;
      viewReset.setOnClickListener(null);
      viewReset = null;
      viewSave.setOnClickListener(null);
      viewSave = null;

      this.target = null;
    }
  }
}
