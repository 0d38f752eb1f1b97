/*
 * Binds BillingDetailActivity's annotated view fields to their layout ids and connects the back
 * button and the project-list header to the activity's onViewClicked. bind builds an
 * InnerUnbinder, and its constructor does every lookup at once. That unbinder keeps the target and
 * the two clickable views so that unbind can later null the fields and detach both listeners. The
 * Unbinder returned by bind must be kept, because unbind is the only way to release these
 * references.
 */
package com.drarotec.hmapp.activity;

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

/**
 * Has no state of its own. All lookups happen inside the InnerUnbinder constructor, so the
 * target's fields are filled by the time bind returns.
 */
public class BillingDetailActivity$$ViewBinder<T extends BillingDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new BillingDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends BillingDetailActivity> implements Unbinder {
    public T target;

    /**
     * The two clickable views are kept only so that unbind can remove their listeners. The other
     * bound views need no such handle.
     */
    public View viewIvBack;

    public View viewLlProjectList;

    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup casts the view to the given class. The quoted description names the
      // field in the error ButterKnife raises when the id is missing from the source.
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
      // Both clickable views send their clicks to the same onViewClicked, which tells them apart
      // by view id. DebouncingOnClickListener drops rapid repeat taps before they reach the
      // target.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_project_list, "method 'onViewClicked'");
      viewLlProjectList = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls target at its end, so a second call throws here instead of failing on the
      // nulled views.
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

      // Detaching the listeners matters because each anonymous listener captures target. Otherwise
      // the views would keep the activity reachable.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewLlProjectList.setOnClickListener(null);
      viewLlProjectList = null;

      this.target = null;
    }
  }
}
