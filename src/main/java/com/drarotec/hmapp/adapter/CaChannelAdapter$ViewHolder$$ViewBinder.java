/*
 * Lets ButterKnife fill the six CaChannelAdapter.ViewHolder fields. bind returns an unbinder whose
 * constructor finds each view by id in the source, and unbind sets the fields back to null.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;

public class CaChannelAdapter$ViewHolder$$ViewBinder<T extends CaChannelAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new CaChannelHolderUnbinder<>(target, finder, source);
    }

    public static class CaChannelHolderUnbinder<T extends CaChannelAdapter.ViewHolder> implements Unbinder {
        /**
         * Holds the bound holder until unbind, and is how a repeated unbind is told apart from the
         * first.
         */
        public T target;

        public CaChannelHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails the bind when the id is absent or the view has another
            // type. The quoted field text only labels that failure.
            target.cav = finder.findRequiredViewAsType(source, R.id.cav, "field 'cav'", CustomerAnalyticsView.class);
            target.tvQudao = finder.findRequiredViewAsType(source, R.id.tv_qudao, "field 'tvQudao'", TextView.class);
            target.tvTurnover = finder.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tvTurnover'", TextView.class);
            target.tvDealNum = finder.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
            target.tvVisitNum = finder.findRequiredViewAsType(source, R.id.tv_visit_num, "field 'tvVisitNum'", TextView.class);
            target.tvCusSinglemoney = finder.findRequiredViewAsType(source, R.id.tv_cus_singlemoney, "field 'tvCusSinglemoney'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Only the first unbind succeeds, because it clears target last and any later call
            // then throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.cav = null;
            target.tvQudao = null;
            target.tvTurnover = null;
            target.tvDealNum = null;
            target.tvVisitNum = null;
            target.tvCusSinglemoney = null;

            this.target = null;
        }
    }
}
