/*
 * Binds the views of the billing detail screen to HmcBillingDetailActivity's fields and wires up
 * its two clickable views, following ButterKnife's ViewBinder contract. bind creates an
 * ActivityUnbinder, and its constructor does every lookup against source. The returned unbinder
 * must be unbound exactly once. That call nulls every field it set and detaches both click
 * listeners, so the activity no longer holds the views.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcBillingDetailActivity$$ViewBinder<T extends HmcBillingDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new HmcBillingDetailActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the two clickable views. The activity has no fields for those
   * views, and unbind needs them to remove their listeners.
   */
  public static class ActivityUnbinder<T extends HmcBillingDetailActivity> implements Unbinder {
    public T target;

    public View backView;

    public View projectListView;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails if the id is missing or the view has another type. The quoted
      // text names the field in that error message.
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
      target.tvAuditNum = finder.findRequiredViewAsType(source, R.id.tv_audit_num, "field 'tvAuditNum'", TextView.class);
      target.tvBeforeDiscount = finder.findRequiredViewAsType(source, R.id.tv_before_discount, "field 'tvBeforeDiscount'", TextView.class);
      target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
      target.tvAfterDiscount = finder.findRequiredViewAsType(source, R.id.tv_after_discount, "field 'tvAfterDiscount'", TextView.class);
      target.tvUnAuditNum = finder.findRequiredViewAsType(source, R.id.tv_un_audit_num, "field 'tvUnAuditNum'", TextView.class);
      target.tvUnAuditMoney = finder.findRequiredViewAsType(source, R.id.tv_un_audit_money, "field 'tvUnAuditMoney'", TextView.class);
      target.tvBillTime = finder.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tvBillTime'", TextView.class);
      target.tvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
      target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.llItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
      target.tv_finish_time = finder.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
      target.ll_finish = finder.findRequiredViewAsType(source, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
      // Both clickable views call the same target.onViewClicked, which tells them apart by view
      // id. The debouncing listener drops rapid repeat taps.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_project_list, "method 'onViewClicked'");
      projectListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag. It is nulled at the end, so a second unbind throws here
      // instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipe = null;
      target.tvTotalMoney = null;
      target.tvAuditNum = null;
      target.tvBeforeDiscount = null;
      target.tvDiscount = null;
      target.tvAfterDiscount = null;
      target.tvUnAuditNum = null;
      target.tvUnAuditMoney = null;
      target.tvBillTime = null;
      target.tvCreateTime = null;
      target.ivArrow = null;
      target.llContent = null;
      target.llItem = null;
      target.tv_finish_time = null;
      target.ll_finish = null;

      // Listeners are removed before the references are dropped, so the views stop calling back
      // into the activity.
      backView.setOnClickListener(null);
      backView = null;
      projectListView.setOnClickListener(null);
      projectListView = null;

      this.target = null;
    }
  }
}
