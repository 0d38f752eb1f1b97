/*
 * Connects NewBackListActivity to its layout through ButterKnife. bind creates a Binding that
 * looks up rl_top and the drawer into the activity's fields. It routes clicks on iv_back,
 * ll_time1, ll_time2 and fl_menu to the activity's onViewClicked. The Binding keeps each clickable
 * view so unbind can detach its listener, then it nulls the activity fields and its own target, so
 * each Binding can be unbound only once.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewBackListActivity$$ViewBinder<T extends NewBackListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends NewBackListActivity> implements Unbinder {
    public T target;

    public View ivBackView;

    public View llTime1View;

    public View llTime2View;

    public View flMenuView;

    /**
     * Each findRequired call throws while binding if the layout lacks the id, so the layout must
     * keep all six ids.
     */
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      // All four views share one handler that tells them apart by view id, and the debouncing
      // listener drops rapid repeat taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time1, "method 'onViewClicked'");
      llTime1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_time2, "method 'onViewClicked'");
      llTime2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
      flMenuView = view;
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
      // A second unbind finds target already null and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rl_top = null;
      target.drawerLayout = null;

      // Listeners go before the references because each anonymous listener captures target, and a
      // view that kept one would keep the activity reachable.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llTime1View.setOnClickListener(null);
      llTime1View = null;
      llTime2View.setOnClickListener(null);
      llTime2View = null;
      flMenuView.setOnClickListener(null);
      flMenuView = null;

      this.target = null;
    }
  }
}
