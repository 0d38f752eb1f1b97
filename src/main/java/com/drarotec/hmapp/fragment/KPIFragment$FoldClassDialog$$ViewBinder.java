/*
 * Wires a KPIFragment.FoldClassDialog to the views inside its dialog layout.
 * FoldClassDialogBinder's constructor finds each required view by id, fills the dialog's fields,
 * and routes five clickable views to the dialog's onClick through debouncing listeners. The binder
 * keeps those five views so that unbind can detach the listeners, clear the fields and mark itself
 * unbound; a second unbind throws.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.TimeView;

/**
 * FoldClassDialog is a non-static inner class, so the target passed to bind is always tied to an
 * existing KPIFragment.
 */
public class KPIFragment$FoldClassDialog$$ViewBinder<T extends KPIFragment.FoldClassDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FoldClassDialogBinder<>(target, finder, source);
  }

  public static class FoldClassDialogBinder<T extends KPIFragment.FoldClassDialog> implements Unbinder {
    public T target;

    public View startDateView;

    public View endDateView;

    public View cancelView;

    public View sureView;

    public View ownView;

    /**
     * source is the dialog view passed to ButterKnife.bind, so every id must exist in the dialog
     * layout rather than in the fragment's layout.
     */
    public FoldClassDialogBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvThisjidu = finder.findRequiredViewAsType(source, R.id.tv_thisjidu, "field 'tvThisjidu'", TextView.class);
      target.tvLastjidu = finder.findRequiredViewAsType(source, R.id.tv_lastjidu, "field 'tvLastjidu'", TextView.class);
      target.tvThisyear = finder.findRequiredViewAsType(source, R.id.tv_thisyear, "field 'tvThisyear'", TextView.class);
      target.tvLastyear = finder.findRequiredViewAsType(source, R.id.tv_lastyear, "field 'tvLastyear'", TextView.class);
      target.llySpace = finder.findRequiredViewAsType(source, R.id.lly_space, "field 'llySpace'", LinearLayout.class);
      target.timeView = finder.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimeView.class);
      target.timeView2 = finder.findRequiredViewAsType(source, R.id.time_view2, "field 'timeView2'", TimeView.class);
      target.rlyTime = finder.findRequiredViewAsType(source, R.id.rly_time, "field 'rlyTime'", RelativeLayout.class);
      // tv_start_date and tv_end_date are both fields and click targets, so a single lookup serves
      // the field, the retained view and the listener.
      view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
      target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
      startDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
      target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
      endDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvThisMonth = finder.findRequiredViewAsType(source, R.id.tv_thismonth, "field 'tvThisMonth'", TextView.class);
      target.tvLastMonth = finder.findRequiredViewAsType(source, R.id.tv_lastmonth, "field 'tvLastMonth'", TextView.class);
      // These five fields are declared as plain View in the dialog, so findRequiredView is enough
      // and no type check applies.
      target.llyMonth = finder.findRequiredView(source, R.id.lly_month, "field 'llyMonth'");
      target.llyJidu = finder.findRequiredView(source, R.id.lly_jidu, "field 'llyJidu'");
      target.llyYear = finder.findRequiredView(source, R.id.lly_year, "field 'llyYear'");
      target.llyMeset = finder.findRequiredView(source, R.id.lly_meset, "field 'llyMeset'");
      target.tvZhi = finder.findRequiredView(source, R.id.tv_zhi, "field 'tvZhi'");
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
      // tv_cancel, tv_sure and rly_own are click targets only; no dialog field refers to them.
      view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
      sureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rly_own, "method 'onClick'");
      ownView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, because target is already null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvThisjidu = null;
      target.tvLastjidu = null;
      target.tvThisyear = null;
      target.tvLastyear = null;
      target.llySpace = null;
      target.timeView = null;
      target.timeView2 = null;
      target.rlyTime = null;
      target.tvStartDate = null;
      target.tvEndDate = null;
      target.tvThisMonth = null;
      target.tvLastMonth = null;
      target.llyMonth = null;
      target.llyJidu = null;
      target.llyYear = null;
      target.llyMeset = null;
      target.tvZhi = null;
      target.lv = null;

      // Listeners are cleared first, because each anonymous listener captures target; clearing
      // them stops the views from keeping the dialog object reachable.
      startDateView.setOnClickListener(null);
      startDateView = null;
      endDateView.setOnClickListener(null);
      endDateView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      sureView.setOnClickListener(null);
      sureView = null;
      ownView.setOnClickListener(null);
      ownView = null;
      this.target = null;
    }
  }
}
