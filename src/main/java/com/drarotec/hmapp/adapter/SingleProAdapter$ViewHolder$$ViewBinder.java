/*
 * Connects the fields of SingleProAdapter.ViewHolder to the views of one inflated row, as the
 * ViewBinder that ButterKnife.bind uses for that holder class. bind hands all the lookups to
 * ViewHolderUnbinder. Its constructor fills the eight view fields and keeps the holder, so unbind
 * can later clear them.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class SingleProAdapter$ViewHolder$$ViewBinder<T extends SingleProAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewHolderUnbinder<>(target, finder, source);
    }

    public static class ViewHolderUnbinder<T extends SingleProAdapter.ViewHolder> implements Unbinder {
        public T target;

        /**
         * Each lookup is required: ButterKnife's finder throws if the row has no view with that id
         * or the view is not of the given type, and the quoted field name goes into that error
         * message.
         */
        public ViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.ivAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
            target.tvProName = finder.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
            target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
            target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
            target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
            target.tvUprice = finder.findRequiredViewAsType(source, R.id.tv_uprice, "field 'tvUprice'", TextView.class);
            target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
            target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and fails rather than quietly doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.ivAdd = null;
            target.tvProName = null;
            target.tvPrice = null;
            target.tvOrder = null;
            target.tvCount = null;
            target.tvUprice = null;
            target.tvRemark = null;
            target.tvCode = null;

            // Dropping the holder reference is what lets a repeated unbind be caught by the check
            // above.
            this.target = null;
        }
    }
}
