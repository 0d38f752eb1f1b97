/*
 * Binds the twenty-one views of one product row to the fields of the activity's `ViewHolder`, and
 * clears them on unbind. The activity's `ViewHolder` constructor triggers this binding for every
 * row it inflates. Each lookup is required, so a row layout missing any id fails immediately
 * instead of producing a holder with null fields. The row has no click bindings, so the unbinder
 * keeps only the target, and nulling it marks the binding as released.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * This is the entry point for binding a `ViewHolder`. It holds no state and returns a new unbinder
 * per call.
 */
public class HmcAuditDetailActivity$ViewHolder$$ViewBinder<T extends HmcAuditDetailActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends HmcAuditDetailActivity.ViewHolder> implements Unbinder {
    public T target;

    /**
     * `addProductRow` uses every one of these fields without a null check. It relies on this
     * constructor having either found all of them or thrown.
     */
    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvKd = finder.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
      target.rlyGroup = finder.findRequiredViewAsType(source, R.id.rly_group, "field 'rlyGroup'", RelativeLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.tvOriPrice = finder.findRequiredViewAsType(source, R.id.tv_ori_price, "field 'tvOriPrice'", TextView.class);
      target.tvDeal = finder.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
      target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
      target.tvDoc = finder.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
      target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
      target.tvMaketype = finder.findRequiredViewAsType(source, R.id.tv_maketype, "field 'tvMaketype'", TextView.class);
      target.tvConsultName = finder.findRequiredViewAsType(source, R.id.tv_consult_name, "field 'tvConsultName'", TextView.class);
      target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
      target.tvDeadline = finder.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      // The description keeps the field's underscore name exactly, so an error message points at
      // the real field.
      target.ll_order_remark = finder.findRequiredViewAsType(source, R.id.ll_order_remark, "field 'll_order_remark'", LinearLayout.class);
      target.tvZptOrder = finder.findRequiredViewAsType(source, R.id.tv_zpt_order, "field 'tvZptOrder'", TextView.class);
      target.tvGroupRemark = finder.findRequiredViewAsType(source, R.id.tv_group_remark, "field 'tvGroupRemark'", TextView.class);
      target.tvProjectRemark = finder.findRequiredViewAsType(source, R.id.tv_project_remark, "field 'tvProjectRemark'", TextView.class);
      // The two divider lines are looked up as plain `View`s because the row only toggles their
      // visibility.
      target.vLine1 = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
      target.vLine2 = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling `unbind` a second time throws here instead of nulling fields on a holder that was
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvKd = null;
      target.rlyGroup = null;
      target.tvTitle = null;
      target.tvRemark = null;
      target.tvOriPrice = null;
      target.tvDeal = null;
      target.tvDiscount = null;
      target.tvDepart = null;
      target.tvDoc = null;
      target.tvTimes = null;
      target.tvMaketype = null;
      target.tvConsultName = null;
      target.tvArea = null;
      target.tvDeadline = null;
      target.tvGroupName = null;
      target.ll_order_remark = null;
      target.tvZptOrder = null;
      target.tvGroupRemark = null;
      target.tvProjectRemark = null;
      target.vLine1 = null;
      target.vLine2 = null;

      // This is cleared last because it is the released-state flag checked above.
      this.target = null;
    }
  }
}
