/*
 * Binds NewChartListActivity's views and clicks. The constructor looks up the frame layout, the
 * title text and the filter icon by id and stores them in the target's fields. It then gives the
 * filter icon and the back button debounced click listeners that both call onViewClicked. unbind
 * clears those fields and listeners, and it can succeed only once.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewChartListActivity$$ViewBinder<T extends NewChartListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends NewChartListActivity> implements Unbinder {
    public T target;

    public View view2;

    public View view;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.frameLayout = finder.findRequiredViewAsType(source, R.id.main_frame_layout, "field 'frameLayout'", FrameLayout.class);
      target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_fourth, "field 'ivFourth' and method 'onViewClicked'");
      target.ivFourth = (ImageView) finder.castView(view, R.id.iv_fourth, "field 'ivFourth'");
      // view2 keeps the filter icon because view is reused for the back button just below. unbind
      // needs both references to remove both listeners.
      view2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so a second call fails here with
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.frameLayout = null;
      target.tv_desc = null;
      target.ivFourth = null;

      // view2 is the filter icon and view is now the back button, so both listeners are removed.
      view2.setOnClickListener(null);
      view2 = null;
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
