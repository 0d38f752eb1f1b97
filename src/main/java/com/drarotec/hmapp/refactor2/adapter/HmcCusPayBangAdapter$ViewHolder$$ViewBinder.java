/*
 * Fills the view fields of an adapter ViewHolder from its layout and clears them again. bind
 * returns a binding object that holds the target until unbind is called.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcCusPayBangAdapter$ViewHolder$$ViewBinder<T extends HmcCusPayBangAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewHolderBinding<T> unbinder = new ViewHolderBinding<>(target, finder, source);
        return unbinder;
    }

    /**
     * Holds the ViewHolder whose fields this binding wrote, and is null once unbound.
     */
    public static class ViewHolderBinding<T extends HmcCusPayBangAdapter.ViewHolder> implements Unbinder {
        public T target;

        /**
         * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent
         * from source or the view is not of the given class. The quoted field name is used in that
         * error message.
         */
        public ViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.ivPosition = finder.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
            target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
            target.rlyNum = finder.findRequiredViewAsType(source, R.id.rly_num, "field 'rlyNum'", RelativeLayout.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
            target.tvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
            target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target also serves as the bound flag: unbind sets it to null, so a second call
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.ivPosition = null;
            target.tvPosition = null;
            target.rlyNum = null;
            target.tvName = null;
            target.tvNum = null;
            target.tvCenterTitle = null;
            target.tvMoney = null;
            this.target = null;
        }
    }
}
