/*
 * Finds the list, the six label text views and the swipe layout in the source and assigns them to
 * a ReportNodealChartFragment's fields. No click listeners are attached here. The unbinder holds
 * the fragment until unbind, which nulls the same eight fields and then its own target. The
 * fragment's response handlers check lv and swipe for null, so clearing these fields makes a late
 * server answer leave the views alone.
 */
package com.drarotec.hmapp.fragment;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class ReportNodealChartFragment$$ViewBinder<T extends ReportNodealChartFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ReportNodealChartFragment$$ViewBinder.ReportNodealChartFragmentUnbinder(target, finder, source);
  }

  public static class ReportNodealChartFragmentUnbinder<T extends ReportNodealChartFragment> implements Unbinder {
    public T target;

    public ReportNodealChartFragmentUnbinder(final T reportNodealChartFragment, Finder finder,
        Object source) {
      this.target = reportNodealChartFragment;

      // Each lookup is a required one of a fixed type: if the layout lacks the id or the view has
      // a different type, Butter Knife's Finder throws instead of assigning null. The quoted text
      // names the field in that error.
      reportNodealChartFragment.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      reportNodealChartFragment.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
      reportNodealChartFragment.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
      reportNodealChartFragment.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
      reportNodealChartFragment.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
      reportNodealChartFragment.tv5 = finder.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
      reportNodealChartFragment.tv6 = finder.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
      reportNodealChartFragment.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      final T target = this.target;
      // target is cleared at the end of unbind, so calling it a second time fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.tv1 = null;
      target.tv2 = null;
      target.tv3 = null;
      target.tv4 = null;
      target.tv5 = null;
      target.tv6 = null;
      // The fields nulled here are the same eight assigned in the constructor. A view added to one
      // list must be added to the other as well.
      target.swipe = null;

      this.target = null;
    }
  }
}
