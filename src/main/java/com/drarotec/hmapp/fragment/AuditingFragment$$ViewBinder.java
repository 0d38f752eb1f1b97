/*
 * Binds an AuditingFragment's views and click handlers. bind returns an unbinder whose constructor
 * looks up the list, the swipe layout and two text views by id and stores them on the fragment. It
 * also attaches debouncing click listeners to the chart, list and next views, and all three call
 * the fragment's onViewClicked. The unbinder keeps those three views so that unbind can detach
 * their listeners. unbind nulls the fragment fields and its own references, and a second call
 * throws because target is already null.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

/**
 * bind does no work of its own; all lookups happen in the unbinder constructor, so the returned
 * object owns the bindings.
 */
public class AuditingFragment$$ViewBinder<T extends AuditingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new AuditingFragmentUnbinder<>(target, finder, source);
  }

  public static class AuditingFragmentUnbinder<T extends AuditingFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null target is what makes a second unbind throw.
     */
    public T target;

    /**
     * These three view references exist only so unbind can remove the click listeners it attached.
     */
    public View tvChartView;

    public View tvListView;

    public View tvNextView;

    public AuditingFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups fail during binding if the layout lacks the id, rather than leaving a
      // null field.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.tv_chart, "field 'tvChart' and method 'onViewClicked'");
      target.tvChart = (TextView) finder.castView(view, R.id.tv_chart, "field 'tvChart'");
      tvChartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
      target.tvList = (TextView) finder.castView(view, R.id.tv_list, "field 'tvList'");
      tvListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_next gets a click listener but no fragment field, so only tvNextView holds it.
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      tvNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call is rejected here instead of dereferencing the already-cleared view
      // references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.tvChart = null;
      target.tvList = null;

      tvChartView.setOnClickListener(null);
      tvChartView = null;
      tvListView.setOnClickListener(null);
      tvListView = null;
      tvNextView.setOnClickListener(null);
      tvNextView = null;

      this.target = null;
    }
  }
}
