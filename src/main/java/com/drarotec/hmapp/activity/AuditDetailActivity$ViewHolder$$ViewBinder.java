/*
 * Binds the views of one inflated audit product row to the fields of
 * AuditDetailActivity.ViewHolder. bind creates a ViewHolderBinding whose constructor finds each
 * required view in source and assigns it to the holder. No click listeners are set here; the
 * activity attaches its own listener to tvKd after binding. unbind nulls every holder field and
 * then drops the target, so a binding can be released only once.
 */
package com.drarotec.hmapp.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AuditDetailActivity$ViewHolder$$ViewBinder<T extends AuditDetailActivity.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Each call returns a fresh binding, and the returned Unbinder is the only handle for
        // clearing the holder's fields later.
        return new ViewHolderBinding<>(target, finder, source);
    }

    public static class ViewHolderBinding<T extends AuditDetailActivity.ViewHolder> implements Unbinder {
        /**
         * Non-null from construction until unbind; its nullness is what marks the binding as
         * released.
         */
        public T target;

        public ViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup throws, naming the quoted field, if the row layout lacks the id or holds
            // a view of another class, so every id here must exist in the row layout used with
            // this holder.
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
            target.tvGroupRemark = finder.findRequiredViewAsType(source, R.id.tv_group_remark, "field 'tvGroupRemark'", TextView.class);
            // The two divider views are fetched as plain Views; the activity only toggles their
            // visibility to mark whether a row is the last of its group.
            target.vLine1 = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
            target.vLine2 = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
        }

        @Override
        public void unbind() {
            // Calling unbind a second time throws here because target was nulled at the end of the
            // first call.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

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
            target.tvGroupRemark = null;
            target.vLine1 = null;
            target.vLine2 = null;

            // Cleared after the holder fields, because the clearing above goes through target.
            this.target = null;
        }

    }
}
