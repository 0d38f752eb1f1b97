/*
 * Binds the consult detail activity's thirteen TextView fields to views in a layout and later
 * clears them, in the ButterKnife way. bind hands the work to a BindingHolder, whose constructor
 * does every lookup at once and keeps the target. The holder is the Unbinder returned to the
 * caller, and its unbind may run only once, after which the target's fields are null again.
 */
package com.drarotec.hmapp.refactor.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewPhoneConsultDetailActivity$$ViewBinder<T extends NewPhoneConsultDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder does all lookups in its constructor, so by the time bind returns, every view
        // field on the target is set or an exception has been thrown.
        return new NewPhoneConsultDetailActivity$$ViewBinder.BindingHolder(target, finder, source);
    }

    public static class BindingHolder<T extends NewPhoneConsultDetailActivity> implements Unbinder {
        /**
         * This field is non-null only between construction and the first unbind, and unbind uses
         * it as the flag that detects a repeat call.
         */
        public T activity;

        public BindingHolder(T target, Finder finder, Object source) {
            this.activity = target;
            // Each lookup searches source for the id and returns the view as a TextView.
            // ButterKnife's required lookup throws if the id is absent or the view is of another
            // type, and the quoted field name goes into that error message.
            target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
            target.tv_man = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
            target.tv_order_time = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
            target.tv_order_tel = finder.findRequiredViewAsType(source, R.id.tv_order_tel, "field 'tv_order_tel'", TextView.class);
            target.tv_tools = finder.findRequiredViewAsType(source, R.id.tv_tools, "field 'tv_tools'", TextView.class);
            target.tv_order_type = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
            target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
            target.tv_emp_name = finder.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tv_emp_name'", TextView.class);
            target.tv_ear_name = finder.findRequiredViewAsType(source, R.id.tv_ear_name, "field 'tv_ear_name'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.activity;
            // A null target means unbind already ran, so a second call fails loudly instead of
            // quietly doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.tv_name = null;
                target.tv_type = null;
                target.tv_status = null;
                target.tv_time = null;
                target.tv_id = null;
                target.tv_man = null;
                target.tv_order_time = null;
                target.tv_order_tel = null;
                target.tv_tools = null;
                target.tv_order_type = null;
                target.tv_remark = null;
                target.tv_emp_name = null;
                target.tv_ear_name = null;
                // The target is cleared last, which lets the check above catch any later call.
                this.activity = null;
            }
        }
    }
}
