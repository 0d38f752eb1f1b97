/*
 * Connects the BirthMsgAdapter.ViewHolder fields to views for ButterKnife. bind creates an
 * unbinder whose constructor looks up seven views by id in the source and stores them on the
 * holder, and unbind clears them again. The unbinder keeps the holder until unbind, which can
 * succeed only once.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class BirthMsgAdapter$ViewHolder$$ViewBinder<T extends BirthMsgAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new BirthHolderUnbinder<>(target, finder, source);
    }

    public static class BirthHolderUnbinder<T extends BirthMsgAdapter.ViewHolder> implements Unbinder {
        public T target;

        public BirthHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required and type-checked, so a missing view or a view of another
            // type fails the bind. The quoted field name is used only in that error message.
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
            target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
            target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
            target.tvCustomerNumber = finder.findRequiredViewAsType(source, R.id.tv_customer_number, "field 'tvCustomerNumber'", TextView.class);
            target.tvCardType = finder.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
            target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, because the first call clears
            // it at the end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvName = null;
            target.tvAge = null;
            target.ivHead = null;
            target.tvStatus = null;
            target.tvCustomerNumber = null;
            target.tvCardType = null;
            target.flow = null;

            this.target = null;
        }
    }
}
