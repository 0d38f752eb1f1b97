/*
 * Wires HmcRankDetailActivity's annotated view fields to views in its layout and sends taps on the
 * back button to its onViewClicked method. bind creates an ActivityUnbinder, and that object's
 * constructor does every lookup at once. unbind later reverses the wiring, so it must run after
 * bind and only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

/**
 * Generic over the activity type, so the same binder also serves subclasses of
 * HmcRankDetailActivity.
 */
public class HmcRankDetailActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.HmcRankDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so every field is set by the time bind returns.
    return new ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends com.drarotec.hmapp.refactor2.activity.HmcRankDetailActivity> implements Unbinder {
    public T target;

    public View backView;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing from the source or the view has another
      // type. The quoted description names the field in that error, so a layout change fails here
      // at bind time rather than later as a null field.
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tableHeader = finder.findRequiredViewAsType(source, R.id.tableHeader, "field 'tableHeader'", TableLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadRecyclerView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.kcv = finder.findRequiredViewAsType(source, R.id.kcv, "field 'kcv'", KPITimeChooseView.class);
      target.ivGold = finder.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
      target.tvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
      target.ivAg = finder.findRequiredViewAsType(source, R.id.iv_ag, "field 'ivAg'", ImageView.class);
      target.tvAg = finder.findRequiredViewAsType(source, R.id.tv_ag, "field 'tvAg'", TextView.class);
      target.ivCu = finder.findRequiredViewAsType(source, R.id.iv_cu, "field 'ivCu'", ImageView.class);
      target.tvCu = finder.findRequiredViewAsType(source, R.id.tv_cu, "field 'tvCu'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvColumn4 = finder.findRequiredViewAsType(source, R.id.column4, "field 'tvColumn4'", TextView.class);
      // The back view has no field on the activity. It is kept in backView only so that unbind can
      // detach its listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener ignores clicks that follow a handled click too closely, so a rapid
      // double tap calls onViewClicked once.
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
      // A null target means unbind has already run, so a second call fails with an exception
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.swipe = null;
      target.tableHeader = null;
      target.recyclerView = null;
      target.tvTime = null;
      target.kcv = null;
      target.ivGold = null;
      target.tvGold = null;
      target.ivAg = null;
      target.tvAg = null;
      target.ivCu = null;
      target.tvCu = null;
      target.tvTitle = null;
      target.tvColumn4 = null;

      // Removing the listener drops the anonymous class's reference to target, so the view no
      // longer keeps the activity reachable.
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
