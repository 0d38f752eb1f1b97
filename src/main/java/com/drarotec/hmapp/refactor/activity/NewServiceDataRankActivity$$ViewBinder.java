/*
 * Binds the rank activity's views and its back-button click through ButterKnife. bind hands back a
 * ViewBinding whose constructor looks up each required view by id and stores it in the activity's
 * package-visible fields. The same constructor hooks the back icon to the activity's
 * onViewClicked. unbind reverses this by nulling those fields and detaching the listener, and it
 * can run only once per binding.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

public class NewServiceDataRankActivity$$ViewBinder<T extends NewServiceDataRankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source object is passed to the Finder on every lookup, so the same binder works with any
    // source the Finder can search for views.
    return new ViewBinding<>(target, finder, source);
  }

  public static class ViewBinding<T extends NewServiceDataRankActivity> implements Unbinder {
    public T target;

    /**
     * The back view is kept so unbind can remove its listener, since no activity field holds it.
     */
    public View backView;

    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required, so a layout lacking one of these ids fails here at bind time
      // instead of leaving a null field for later code to trip on.
      target.rvData = finder.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.appbarlayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbarlayout'", AppBarLayout.class);
      target.ivAg = finder.findRequiredViewAsType(source, R.id.iv_ag, "field 'ivAg'", ImageView.class);
      target.tvAg = finder.findRequiredViewAsType(source, R.id.tv_ag, "field 'tvAg'", TextView.class);
      target.ivCu = finder.findRequiredViewAsType(source, R.id.iv_cu, "field 'ivCu'", ImageView.class);
      target.tv_cu = finder.findRequiredViewAsType(source, R.id.tv_cu, "field 'tv_cu'", TextView.class);
      target.ivGold = finder.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
      target.tvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
      target.kpiTimeChooseView = finder.findRequiredViewAsType(source, R.id.kcv, "field 'kpiTimeChooseView'", KPITimeChooseView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener filters rapid repeat clicks before forwarding the view to
      // onViewClicked, which switches on its id.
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
      // this.target is nulled at the end of unbind, so a second unbind on the same binding throws
      // here instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rvData = null;
      target.mSwipeRefreshLayout = null;
      target.appbarlayout = null;
      target.ivAg = null;
      target.tvAg = null;
      target.ivCu = null;
      target.tv_cu = null;
      target.ivGold = null;
      target.tvGold = null;
      target.kpiTimeChooseView = null;
      target.tvTime = null;

      // Detaching the listener drops the anonymous listener's reference to the activity held by
      // the view.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
