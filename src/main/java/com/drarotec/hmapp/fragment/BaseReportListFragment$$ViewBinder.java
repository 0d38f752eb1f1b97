/*
 * Binds the twelve view fields of a BaseReportListFragment from a view source, and clears them
 * again later. bind returns a Binding whose constructor looks up each id through the Finder and
 * stores the typed view on the target. unbind nulls the same fields and drops its reference to the
 * target, so a Binding can be released only once.
 */
package com.drarotec.hmapp.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LoadScrollListView;
import com.drarotec.hmapp.ui.MyHorizontalScrollView;

public class BaseReportListFragment$$ViewBinder<T extends BaseReportListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new BaseReportListFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  public static class Binding<T extends BaseReportListFragment> implements Unbinder {
    /**
     * Holds the fragment while bound; unbind sets it to null, and that null state tells unbind
     * that the binding was already released.
     */
    public T target;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, and the quoted field name is used in the failure message
      // when the view is missing or has another type.
      target.lvColumn = finder.findRequiredViewAsType(source, R.id.lv_column, "field 'lvColumn'", LoadScrollListView.class);
      target.lvContent = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LoadScrollListView.class);
      target.svRow = finder.findRequiredViewAsType(source, R.id.sv_row, "field 'svRow'", MyHorizontalScrollView.class);
      target.svContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", MyHorizontalScrollView.class);
      target.llyRow = finder.findRequiredViewAsType(source, R.id.lly_row, "field 'llyRow'", LinearLayout.class);
      target.tvColumn = finder.findRequiredViewAsType(source, R.id.tv_column, "field 'tvColumn'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      target.tvDetailTime = finder.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
      target.kcvDetail = finder.findRequiredViewAsType(source, R.id.kcv_detail, "field 'kcvDetail'", KPITimeChooseView.class);
      target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
      target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
      target.failView = finder.findRequiredViewAsType(source, R.id.failView, "field 'failView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvColumn = null;
      target.lvContent = null;
      target.svRow = null;
      target.svContent = null;
      target.llyRow = null;
      target.tvColumn = null;
      target.tvDesc = null;
      target.tvDetailTime = null;
      target.kcvDetail = null;
      target.rlContent = null;
      target.emptyView = null;
      target.failView = null;

      // Clearing the reference marks this binding as released, so the guard above catches any
      // repeated call.
      this.target = null;
    }
  }
}
