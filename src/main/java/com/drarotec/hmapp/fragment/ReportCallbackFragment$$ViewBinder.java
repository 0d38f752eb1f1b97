/*
 * Connects the four view fields of the callback report fragment to views found in a source by id,
 * and clears them again. bind hands the work to a Binding, whose constructor looks up every view
 * at once. Its unbind nulls the same fields and drops the target, so it can run only once.
 */
package com.drarotec.hmapp.fragment;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.NormalArcView;

public class ReportCallbackFragment$$ViewBinder<T extends ReportCallbackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends ReportCallbackFragment> implements Unbinder {
    public T target;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.arcView = finder.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", NormalArcView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      // The empty-state view is looked up as a plain View, with no type check, because only its
      // visibility is changed.
      target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already dropped and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.arcView = null;
      target.swipe = null;
      target.tvDesc = null;
      target.empty = null;

      this.target = null;
    }
  }
}
