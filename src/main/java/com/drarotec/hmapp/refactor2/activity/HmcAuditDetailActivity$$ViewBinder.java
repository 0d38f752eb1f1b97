/*
 * Binds the audit-detail activity's header, customer and price views to its fields, and sends taps
 * on four views to its one click handler. `bind` returns an `InnerUnbinder`, and that constructor
 * does every lookup. Each lookup goes through the `Finder` as a required view, so a layout missing
 * one of these ids fails at bind time instead of leaving a null field. The unbinder keeps the
 * target and the four clickable views, so `unbind` can null the fields, remove the listeners and
 * reject a second call.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * ButterKnife calls this for the activity type. It keeps no state and returns a new unbinder on
 * each call.
 */
public class HmcAuditDetailActivity$$ViewBinder<T extends HmcAuditDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends HmcAuditDetailActivity> implements Unbinder {
    public T target;

    /**
     * The clickable views are kept here, not on the target, because `unbind` has to reach them
     * again to remove their listeners.
     */
    public View viewIvBack;

    public View viewTvRefund;

    public View viewTvPass;

    public View viewLlInfo;

    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // This one local is reused for each of the four click targets in turn.
      View view;
      target.tvAuditPerson = finder.findRequiredViewAsType(source, R.id.tv_audit_person, "field 'tvAuditPerson'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
      target.lly = finder.findRequiredViewAsType(source, R.id.lly, "field 'lly'", LinearLayout.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
      target.tvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
      target.ivUserHead = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.vBg = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
      target.tvDiscountPrice = finder.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
      target.llPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
      // The description string only names the binding in the error raised when the view is absent.
      // It has no effect at runtime otherwise.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      // ButterKnife's debouncing listener ignores repeat taps that arrive before the next frame. A
      // quick double tap on the pass or refund view therefore reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // All four listeners forward to the same `onViewClicked`, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
      viewTvRefund = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
      viewTvPass = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
      viewLlInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that were already released, so a second `unbind` throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAuditPerson = null;
      target.tvTime = null;
      target.tvReason = null;
      target.lly = null;
      target.tvName = null;
      target.tvCard = null;
      target.tvCreateTime = null;
      target.ivUserHead = null;
      target.container = null;
      target.vBg = null;
      target.tvStatus = null;
      target.tvOriginalPrice = null;
      target.tvDiscountPrice = null;
      target.llBottom = null;
      target.ivStatus = null;
      target.llPrice = null;

      // Each listener's anonymous class holds the target. Clearing the listeners stops these views
      // from keeping the activity reachable.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewTvRefund.setOnClickListener(null);
      viewTvRefund = null;
      viewTvPass.setOnClickListener(null);
      viewTvPass = null;
      viewLlInfo.setOnClickListener(null);
      viewLlInfo = null;

      // This is cleared last because it is the flag checked at the top of `unbind`.
      this.target = null;
    }
  }
}
