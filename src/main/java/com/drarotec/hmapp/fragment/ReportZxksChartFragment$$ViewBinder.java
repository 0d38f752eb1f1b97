/*
 * Wires ReportZxksChartFragment's views for ButterKnife. bind hands the target and the view source
 * to ViewBindings, whose constructor looks up each id in the source and writes the view into the
 * matching field of the fragment. unbind later sets those fields back to null, so the fragment can
 * only use them between the two calls.
 */
package com.drarotec.hmapp.fragment;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class ReportZxksChartFragment$$ViewBinder<T extends ReportZxksChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBindings<>(target, finder, source);
  }

  public static class ViewBindings<T extends ReportZxksChartFragment> implements Unbinder {
    public T target;

    public ViewBindings(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
      // from the layout or the view has another type, so a layout change that drops one of these
      // ids breaks binding at once.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
      target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
      target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
      target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
      target.tv5 = finder.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
      target.tv6 = finder.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // rlyDesc is bound as a plain View, so no type is checked for it.
      target.rlyDesc = finder.findRequiredView(source, R.id.rly_desc, "field 'rlyDesc'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.tv1 = null;
      target.tv2 = null;
      target.tv3 = null;
      target.tv4 = null;
      target.tv5 = null;
      target.tv6 = null;
      target.tvDesc = null;
      target.tvUnit = null;
      target.swipe = null;
      target.rlyDesc = null;

      this.target = null;
    }
  }
}
