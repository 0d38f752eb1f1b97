/*
 * Fills an adapter row holder with the ten views of one staff row, looking each one up by id in
 * the row view and checking its type. unbind clears those fields again. No listeners are attached
 * here; click handling is set by the adapter in getView.
 */
package com.drarotec.hmapp.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AssignedAdapter$ViewHolder$$ViewBinder<T extends AssignedAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Lookups search only the given source view, so each row's holder gets that row's own
        // views.
        return new ViewHolderBinding<>(target, finder, source);
    }

    public static class ViewHolderBinding<T extends AssignedAdapter.ViewHolder>
            implements Unbinder {
        public T target;

        public ViewHolderBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if a view is missing or is not of the given class. A
            // layout change that drops or retypes any of these ids therefore shows up at bind time
            // rather than as a later null.
            target.cb = finder.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvConsultName = finder.findRequiredViewAsType(source, R.id.tv_consult_name, "field 'tvConsultName'", TextView.class);
            target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
            target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
            target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
            target.tvJobNum = finder.findRequiredViewAsType(source, R.id.tv_job_num, "field 'tvJobNum'", TextView.class);
            target.tvLabel = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
            target.tvPercent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
            target.llyPercent = finder.findRequiredViewAsType(source, R.id.lly_percent, "field 'llyPercent'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A holder can be unbound once. A second call finds target null and throws.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.cb = null;
            target.tvName = null;
            target.tvConsultName = null;
            target.tvState = null;
            target.tvSex = null;
            target.tvJob = null;
            target.tvJobNum = null;
            target.tvLabel = null;
            target.tvPercent = null;
            target.llyPercent = null;

            this.target = null;
        }

    }
}
