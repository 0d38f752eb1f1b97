/*
 * Finds the six TextViews of OperateLogAdapter.ViewHolder by id, assigns them to the holder's
 * fields, and clears them again on unbind, in ButterKnife's ViewBinder form. The unbinder keeps
 * the holder as its target between the two calls. unbind nulls every view field and the target, so
 * calling it twice throws IllegalStateException.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class OperateLogAdapter$ViewHolder$$ViewBinder<T extends OperateLogAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new OperateLogUnbinder<>(target, finder, source);
    }

    public static class OperateLogUnbinder<T extends OperateLogAdapter.ViewHolder> implements Unbinder {
        public T target;

        public OperateLogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a missing id or a view that is not a TextView fails at
            // bind time with the field name in the message, rather than leaving a null field.
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvLogType = finder.findRequiredViewAsType(source, R.id.tv_log_type, "field 'tvLogType'", TextView.class);
            target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
            target.tvMinimumGoal = finder.findRequiredViewAsType(source, R.id.tv_minimumGoal, "field 'tvMinimumGoal'", TextView.class);
            target.tvSprintGoal = finder.findRequiredViewAsType(source, R.id.tv_sprintGoal, "field 'tvSprintGoal'", TextView.class);
            target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvName = null;
            target.tvLogType = null;
            target.tvContent = null;
            target.tvMinimumGoal = null;
            target.tvSprintGoal = null;
            target.tvMonth = null;

            this.target = null;
        }
    }
}
