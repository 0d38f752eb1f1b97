/*
 * Binds RfmChartFragment's four views for ButterKnife. The ViewBindings constructor looks up each
 * id in the source and stores the view in the fragment's field, and unbind sets those fields back
 * to null.
 */
package com.drarotec.hmapp.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.RfmLineView;

public class RfmChartFragment$$ViewBinder<T extends RfmChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBindings<>(target, finder, source);
  }

  public static class ViewBindings<T extends RfmChartFragment> implements Unbinder {
    public T target;

    public ViewBindings(T target, Finder finder, Object source) {
      this.target = target;

      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.rfmView = finder.findRequiredViewAsType(source, R.id.rfm_view, "field 'rfmView'", RfmLineView.class);
      // empty and tip are bound as plain Views; the fragment only changes their visibility.
      target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
      target.tip = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipe = null;
      target.rfmView = null;
      target.empty = null;
      target.tip = null;

      this.target = null;
    }
  }
}
