/*
 * Binds the views of one SetTargetAdapter row holder by id and later releases them. bind passes
 * all the work to HolderUnbinder. Its constructor fills every holder field from the row view. Its
 * unbind clears those same fields and drops the holder reference.
 */
package com.drarotec.hmapp.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.PromptEditView;

/**
 * Generic over the holder type, so any subclass of ViewHolder receives the same bindings.
 */
public class SetTargetAdapter$ViewHolder$$ViewBinder<T extends SetTargetAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new SetTargetAdapter$ViewHolder$$ViewBinder.HolderUnbinder<>(target, finder, source);
    }

    public static class HolderUnbinder<T extends SetTargetAdapter.ViewHolder> implements Unbinder {
        public T holder;

        /**
         * Each lookup throws if the id is missing from the row view or the view is not of the
         * given class, and the quoted field name appears in that error. The holder is kept so that
         * unbind can reach it.
         */
        public HolderUnbinder(T target, Finder finder, Object source) {
            this.holder = target;
            target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvCurScore = finder.findRequiredViewAsType(source, R.id.tv_cur_score, "field 'tvCurScore'", TextView.class);
            target.tvCurAccount = finder.findRequiredViewAsType(source, R.id.tv_cur_account, "field 'tvCurAccount'", TextView.class);
            target.pevGuaranteed = finder.findRequiredViewAsType(source, R.id.pev_guaranteed, "field 'pevGuaranteed'", PromptEditView.class);
            target.pevSprint = finder.findRequiredViewAsType(source, R.id.pev_sprint, "field 'pevSprint'", PromptEditView.class);
            target.etGuaranteed = finder.findRequiredViewAsType(source, R.id.et_guaranteed_target, "field 'etGuaranteed'", EditText.class);
            target.etSprint = finder.findRequiredViewAsType(source, R.id.et_sprint_target, "field 'etSprint'", EditText.class);
            target.tvLastAccount = finder.findRequiredViewAsType(source, R.id.tv_last_account, "field 'tvLastAccount'", TextView.class);
            target.tvLastScore = finder.findRequiredViewAsType(source, R.id.tv_last_score, "field 'tvLastScore'", TextView.class);
            target.tvGuaranteedAccount = finder.findRequiredViewAsType(source, R.id.tv_guaranteed_account, "field 'tvGuaranteedAccount'", TextView.class);
            target.tvGuaranteedScore = finder.findRequiredViewAsType(source, R.id.tv_guaranteed_score, "field 'tvGuaranteedScore'", TextView.class);
            // tv_sync is looked up as an ImageView, which is the type the holder's tvSync field
            // declares.
            target.tvSync = finder.findRequiredViewAsType(source, R.id.tv_sync, "field 'tvSync'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.holder;
            // A null holder means unbind has already run, so a second call is an error rather than
            // a no-op.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Nulls the same thirteen fields the constructor set. Any field added to the
                // holder must be bound above and cleared here as well.
                target.ivHead = null;
                target.tvName = null;
                target.tvCurScore = null;
                target.tvCurAccount = null;
                target.pevGuaranteed = null;
                target.pevSprint = null;
                target.etGuaranteed = null;
                target.etSprint = null;
                target.tvLastAccount = null;
                target.tvLastScore = null;
                target.tvGuaranteedAccount = null;
                target.tvGuaranteedScore = null;
                target.tvSync = null;
                // Dropping the holder reference is what makes the next unbind throw.
                this.holder = null;
            }
        }
    }
}
