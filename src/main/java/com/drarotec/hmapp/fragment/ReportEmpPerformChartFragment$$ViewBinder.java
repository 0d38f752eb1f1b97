/*
 * Connects the employee-performance chart fragment's list, its six axis labels, other text views,
 * the refresh layout and a description row to views found by id. The Binding constructor looks up
 * all thirteen views at once. unbind nulls every one of those fields and then the target. The
 * answer handlers in the fragment test lv for null to tell when this unbind has already run.
 */
package com.drarotec.hmapp.fragment;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class ReportEmpPerformChartFragment$$ViewBinder<T extends ReportEmpPerformChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends ReportEmpPerformChartFragment> implements Unbinder {
    public T target;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      // lv is bound as LoadListView, the list type that offers the load-more callback and
      // finishLoad the fragment relies on.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
      target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
      target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
      target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
      target.tv5 = finder.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
      target.tv6 = finder.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
      target.tvDeal = finder.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
      target.tvNodeal = finder.findRequiredViewAsType(source, R.id.tv_nodeal, "field 'tvNodeal'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // The description row is found as a plain View, since the fragment only hides it.
      target.rlyDesc = finder.findRequiredView(source, R.id.rly_desc, "field 'rlyDesc'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of unbind, so a second call is caught here and throws.
      // Without this, the nulling would quietly repeat.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.tv1 = null;
      target.tv2 = null;
      target.tv3 = null;
      target.tv4 = null;
      target.tv5 = null;
      target.tv6 = null;
      target.tvDeal = null;
      target.tvNodeal = null;
      target.tvDesc = null;
      target.tvUnit = null;
      target.swipe = null;
      // After this runs, every bound field on the fragment is null. Callbacks that arrive later
      // must check before using any view.
      target.rlyDesc = null;

      // Dropping the target releases the fragment from this Binding and marks the bindings as
      // cleared.
      this.target = null;
    }
  }
}
