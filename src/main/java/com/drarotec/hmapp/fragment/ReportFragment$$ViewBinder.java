/*
 * Binds a ReportFragment's container, swipe and tvSet fields to views found in the source, and
 * routes tvSet clicks to onViewClicked. The returned unbinder keeps the fragment and the tvSet
 * view, so unbind can null the three fields, remove the click listener and then reject any later
 * call.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ReportFragment$$ViewBinder.ReportFragmentUnbinder(target, finder, source);
  }

  public static class ReportFragmentUnbinder<T extends ReportFragment> implements Unbinder {
    public T target;

    public View viewTvSet;

    public ReportFragmentUnbinder(final T Reportf, Finder finder, Object source) {
      this.target = Reportf;

      Reportf.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      Reportf.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      View view;
      // One lookup serves both the field and the click listener. The view is also kept in
      // viewTvSet so that unbind can remove the listener after the fragment's field is cleared.
      view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
      Reportf.tvSet = (TextView) finder.castView(view, R.id.tv_set, "field 'tvSet'");
      viewTvSet = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          Reportf.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      final T target = this.target;
      // unbind clears target as its last step, so a second call stops here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.swipe = null;
      target.tvSet = null;

      // Removing the listener drops the reference that the anonymous listener holds to the
      // fragment.
      viewTvSet.setOnClickListener(null);
      viewTvSet = null;

      this.target = null;
    }
  }
}
