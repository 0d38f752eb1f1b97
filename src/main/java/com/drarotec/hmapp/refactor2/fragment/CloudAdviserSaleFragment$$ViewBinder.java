/*
 * Connects a CloudAdviserSaleFragment to its layout through ButterKnife. Binding looks up three
 * required views into the fragment's fields and routes clicks on the date and filter rows to its
 * onViewClicked. The returned Unbinder reverses this and may run only once per binding.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.widget.LoadTable;

public class CloudAdviserSaleFragment$$ViewBinder<T extends CloudAdviserSaleFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new SaleViewBinding<>(target, finder, source);
    }

    /**
     * Holds the target and the two clickable rows so that unbind can detach their listeners. The
     * rows are not fields of the fragment.
     */
    public static class SaleViewBinding<T extends CloudAdviserSaleFragment> implements Unbinder {
        public T target;
        public View view;
        public View view2;


        public SaleViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws an exception naming the field if the id is absent or
            // has another type, so the layout and these fields must stay in sync.
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
            target.tvFilter = finder.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
            target.hmTable = finder.findRequiredViewAsType(source, R.id.hm_table, "field 'hmTable'", LoadTable.class);
            view = finder.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2 = finder.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }


        @Override
        public void unbind() {
            T target = this.target;
            // On a second unbind the target is already null, so this throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvDate = null;
            target.tvFilter = null;
            target.hmTable = null;


            // Listeners are removed because each one captures the target fragment.
            view.setOnClickListener(null);
            view = null;
            view2.setOnClickListener(null);
            view2 = null;

            this.target = null;
        }
    }
}
