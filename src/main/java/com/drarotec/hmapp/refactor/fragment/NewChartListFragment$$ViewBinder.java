/*
 * Butter Knife binder for NewChartListFragment. bind creates an InnerUnbinder, and its constructor
 * looks up nine required views in source and assigns them to the fragment's fields. unbind later
 * sets the same fields back to null. Each unbinder covers one binding and can be unbound only
 * once.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.MyHorizontalScrollView;

public class NewChartListFragment$$ViewBinder<T extends NewChartListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new NewChartListFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends NewChartListFragment> implements Unbinder {
    public T target;

    /**
     * Each lookup throws an exception naming the field if the id is absent or the view has another
     * type, so the layout must contain all nine views. tvConditionName2 is filled from
     * R.id.tv_condition_name1.
     */
    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.lvColumn = finder.findRequiredViewAsType(source, R.id.lv_column, "field 'lvColumn'", LoadListView.class);
      target.lvContent = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.svRow = finder.findRequiredViewAsType(source, R.id.sv_row, "field 'svRow'", MyHorizontalScrollView.class);
      target.svContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", MyHorizontalScrollView.class);
      target.llyRow = finder.findRequiredViewAsType(source, R.id.lly_row, "field 'llyRow'", LinearLayout.class);
      target.tvColumn = finder.findRequiredViewAsType(source, R.id.tv_column, "field 'tvColumn'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tvConditionName2 = finder.findRequiredViewAsType(source, R.id.tv_condition_name1, "field 'tvConditionName2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvColumn = null;
      target.lvContent = null;
      target.swipe = null;
      target.svRow = null;
      target.svContent = null;
      target.llyRow = null;
      target.tvColumn = null;
      target.tvDate = null;
      target.tvConditionName2 = null;

      // Clearing target marks this unbinder as used and drops its reference to the fragment.
      this.target = null;
    }
  }
}
