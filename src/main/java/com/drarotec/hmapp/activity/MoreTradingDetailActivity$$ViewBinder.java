/*
 * Binds a MoreTradingDetailActivity to its layout. It finds fourteen TextViews and stores each in
 * the matching activity field; it sets no click listeners. Every view must exist and be a
 * TextView. unbind sets the same fourteen fields and the target to null, and a second call throws
 * IllegalStateException.
 */
package com.drarotec.hmapp.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class MoreTradingDetailActivity$$ViewBinder<T extends MoreTradingDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MoreTradingDetailBinding<>(target, finder, source);
    }

    public static class MoreTradingDetailBinding<T extends MoreTradingDetailActivity> implements Unbinder {
        public T target;

        public MoreTradingDetailBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            // The field name tvTotal and the id tv_total_money differ here, so renaming one does
            // not rename the other.
            target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotal'", TextView.class);
            // The ten item labels map one-to-one to the ids tv_item1 through tv_item10.
            target.tvItem1 =  finder.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
            target.tvItem2 =  finder.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
            target.tvItem3 =  finder.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
            target.tvItem4 =  finder.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
            target.tvItem5 =  finder.findRequiredViewAsType(source, R.id.tv_item5, "field 'tvItem5'", TextView.class);
            target.tvItem6 =  finder.findRequiredViewAsType(source, R.id.tv_item6, "field 'tvItem6'", TextView.class);
            target.tvItem7 =  finder.findRequiredViewAsType(source, R.id.tv_item7, "field 'tvItem7'", TextView.class);
            target.tvItem8 =  finder.findRequiredViewAsType(source, R.id.tv_item8, "field 'tvItem8'", TextView.class);
            target.tvItem9 =  finder.findRequiredViewAsType(source, R.id.tv_item9, "field 'tvItem9'", TextView.class);
            target.tvItem10 =  finder.findRequiredViewAsType(source, R.id.tv_item10, "field 'tvItem10'", TextView.class);
            target.tvStatus =  finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
            // The description string quotes the field name, so it must change if the field is
            // renamed.
            target.tv_remark =  finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so the method fails instead of clearing
            // fields on no activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Sets to null exactly the fields the constructor filled, so the activity holds no
            // views after unbinding.
            target.tvName=null;
            target.tvTotal=null;
            target.tvItem1=null;
            target.tvItem2=null;
            target.tvItem3=null;
            target.tvItem4=null;
            target.tvItem5=null;
            target.tvItem6=null;
            target.tvItem7=null;
            target.tvItem8=null;
            target.tvItem9=null;
            target.tvItem10=null;
            target.tvStatus=null;
            target.tv_remark=null;

            this.target = null;
        }
    }
}
