/*
 * Binds the channel detail screen's views to its activity and sends clicks on the three period
 * tabs and the back icon to the activity's single onViewClicked handler. bind creates a Binding,
 * whose constructor looks up each required view by id, stores typed references in the activity's
 * fields and attaches debounced click listeners. unbind undoes this by nulling those fields and
 * detaching the listeners. A second unbind throws, because target is already null by then.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class CaChannleDetailActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.CaChannleDetailActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends com.drarotec.hmapp.activity.CaChannleDetailActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners without reading back
     * the activity fields it has just nulled.
     */
    public View thismonthView;

    public View thisyearView;

    public View defineView;

    public View backView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description names the field and method in the failure raised when the layout
      // has no view with this id.
      view = finder.findRequiredView(source, R.id.tv_thismonth, "field 'tvThismonth' and method 'onViewClicked'");
      target.tvThismonth = finder.castView(view, R.id.tv_thismonth, "field 'tvThismonth'");
      thismonthView = view;
      // A debounced listener ignores taps that come in quick succession, so a burst of taps does
      // not run onViewClicked several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_thisyear, "field 'tvThisyear' and method 'onViewClicked'");
      target.tvThisyear = finder.castView(view, R.id.tv_thisyear, "field 'tvThisyear'");
      thisyearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_define, "field 'tvDefine' and method 'onViewClicked'");
      target.tvDefine = finder.castView(view, R.id.tv_define, "field 'tvDefine'");
      defineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views are only looked up and cast; they get no listener, so unbind only has to
      // null their fields.
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      // The back icon is bound for clicks only, so the activity has no field for it and backView
      // is the only reference unbind can use.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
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
      // The target is cleared only at the end of unbind, so this guard is reached on the second
      // and any later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvThismonth = null;
      target.tvThisyear = null;
      target.tvDefine = null;
      target.tvTime = null;
      target.swipe = null;
      target.lv = null;

      // Removing each listener stops a view that outlives the binding from calling back into the
      // activity.
      thismonthView.setOnClickListener(null);
      thismonthView = null;
      thisyearView.setOnClickListener(null);
      thisyearView = null;
      defineView.setOnClickListener(null);
      defineView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
