/*
 * Binds the eight views of a ReportNodealListFragment by resource id and clears them again. bind
 * creates a FragmentUnbinder, and its constructor does every lookup at once. unbind nulls the same
 * eight fields and drops the target, so the unbinder can be used only once.
 */
package com.drarotec.hmapp.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.MyHorizontalScrollView;

public class ReportNodealListFragment$$ViewBinder<T extends ReportNodealListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends ReportNodealListFragment> implements Unbinder {
    public T target;

    public FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType call finds the view by id in source and casts it to the given
      // class; the quoted text names the field that needs the view.
      target.lvColumn = finder.findRequiredViewAsType(source, R.id.lv_column, "field 'lvColumn'", LoadListView.class);
      target.lvContent = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.svRow = finder.findRequiredViewAsType(source, R.id.sv_row, "field 'svRow'", MyHorizontalScrollView.class);
      target.svContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", MyHorizontalScrollView.class);
      target.llyRow = finder.findRequiredViewAsType(source, R.id.lly_row, "field 'llyRow'", LinearLayout.class);
      target.tvColumn = finder.findRequiredViewAsType(source, R.id.tv_column, "field 'tvColumn'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields lets callbacks that arrive after unbinding see that the views are
      // gone.
      target.lvColumn = null;
      target.lvContent = null;
      target.swipe = null;
      target.svRow = null;
      target.svContent = null;
      target.llyRow = null;
      target.tvColumn = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
