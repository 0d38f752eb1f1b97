/*
 * Looks up the activity's container, rlBottom, scrollView and tv_right views and stores them in
 * its fields. It also sends clicks on the back, reset and next views to target.onViewClicked.
 * unbind nulls those fields, removes the three listeners and can run only once.
 */
package com.drarotec.hmapp.tablemodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PhoneCallAddActivity$$ViewBinder<T extends PhoneCallAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call builds a fresh unbinder, and its constructor does all the lookups and
    // listener setup.
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends PhoneCallAddActivity> implements Unbinder {
    public T target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners later.
     */
    public View backView;

    public View resetView;

    public View nextView;

    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These are required lookups: a missing id or a view of the wrong type fails here at bind
      // time, and the quoted text names the field in the error.
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
      target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // Each debouncing listener passes the accepted click's view to onViewClicked, which switches
      // on the view id to tell back, reset and next apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      resetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      nextView = view;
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
      // target is nulled at the end of unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.rlBottom = null;
      target.scrollView = null;
      target.tv_right = null;

      // Listeners are cleared before the references are dropped, so the views no longer call into
      // the target.
      backView.setOnClickListener(null);
      backView = null;
      resetView.setOnClickListener(null);
      resetView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
