/*
 * Connects the fields of ConsumeStatisticsActivity to the views of its inflated layout and
 * releases them again. bind creates a Binding, whose constructor looks up each view in source by
 * resource id and stores it in the matching target field. unbind later sets those same fields to
 * null and drops the target, so each Binding can be unbound only once.
 */
package com.drarotec.hmapp.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.custom.SectorView;
import com.drarotec.hmapp.view.custom.SectorView2;
import com.drarotec.hmapp.view.custom.SectorView3;

public class ConsumeStatisticsActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.ConsumeStatisticsActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Binding is returned as the Unbinder, so the caller holds the one object needed to clear
    // these fields later.
    return new com.drarotec.hmapp.activity.ConsumeStatisticsActivity$$ViewBinder.Binding<T>(target, finder, source);
  }

  public static class Binding<T extends com.drarotec.hmapp.activity.ConsumeStatisticsActivity> implements Unbinder {
    public T target;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;
      // sectorView3 is filled from the view with id foldView, not from an id of its own name. The
      // quoted text only labels the field in the error raised when a required view is missing or
      // has another type.
      target.sectorView3 = finder.findRequiredViewAsType(source, R.id.foldView, "field 'sectorView3'", SectorView3.class);
      target.sectorView = finder.findRequiredViewAsType(source, R.id.sectorView, "field 'sectorView'", SectorView.class);
      target.rv_trading = finder.findRequiredViewAsType(source, R.id.rv_trading, "field 'rv_trading'", RecyclerView.class);
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
      target.tv_ear_name = finder.findRequiredViewAsType(source, R.id.tv_ear_name, "field 'tv_ear_name'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.sectorView2 = finder.findRequiredViewAsType(source, R.id.sectorView2, "field 'sectorView2'", SectorView2.class);
      // sectorView4 is looked up as a SectorView, the same class as sectorView.
      target.sectorView4 = finder.findRequiredViewAsType(source, R.id.sectorView4, "field 'sectorView4'", SectorView.class);
      target.tv_unit_trend = finder.findRequiredViewAsType(source, R.id.tv_unit_trend, "field 'tv_unit_trend'", TextView.class);
      target.rv_method = finder.findRequiredViewAsType(source, R.id.rv_method, "field 'rv_method'", RecyclerView.class);
      target.rv_assign = finder.findRequiredViewAsType(source, R.id.rv_assign, "field 'rv_assign'", RecyclerView.class);
      target.rv_bank = finder.findRequiredViewAsType(source, R.id.rv_bank, "field 'rv_bank'", RecyclerView.class);
      target.llSingleHospital = finder.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingleHospital'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sectorView3 = null;
      target.sectorView = null;
      target.rv_trading = null;
      target.tv_count = null;
      target.tv_total = null;
      target.tv_ear_name = null;
      target.tv_time = null;
      target.sectorView2 = null;
      target.sectorView4 = null;
      target.tv_unit_trend = null;
      target.rv_method = null;
      target.rv_assign = null;
      target.rv_bank = null;
      target.llSingleHospital = null;

      // Clearing target last is what makes the check above trip on any later call.
      this.target = null;
    }
  }
}
