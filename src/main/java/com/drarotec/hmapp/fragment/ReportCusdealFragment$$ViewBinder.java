/*
 * Connects the arc chart, the refresh layout and the title text of the income-share report
 * fragment to views found by id. Each Binding looks them up in its constructor, and unbind nulls
 * the same three fields and the target. Calling unbind twice throws.
 */
package com.drarotec.hmapp.fragment;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.NormalArcView;

public class ReportCusdealFragment$$ViewBinder<T extends ReportCusdealFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends ReportCusdealFragment> implements Unbinder {
    public T target;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.arcView = finder.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", NormalArcView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // Each lookup is required, so a layout missing one of these ids fails here when binding, not
      // later.
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is dropped at the end, so this check turns a repeated unbind into an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.arcView = null;
      target.swipe = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
