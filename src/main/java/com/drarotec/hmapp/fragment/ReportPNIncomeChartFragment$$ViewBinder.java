/*
 * Connects ReportPNIncomeChartFragment to its layout through ButterKnife. bind hands back an
 * IncomeViewUnbinder, whose constructor looks up twelve views in source and stores them in the
 * fragment's fields; its unbind clears those same fields again. The fragment's load callbacks test
 * those fields for null, so they rely on unbind having cleared them.
 */
package com.drarotec.hmapp.fragment;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class ReportPNIncomeChartFragment$$ViewBinder<T extends ReportPNIncomeChartFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned unbinder keeps the fragment reference, so the later unbind call works
        // through it.
        return new IncomeViewUnbinder<>(target, finder, source);
    }

    public static class IncomeViewUnbinder<T extends ReportPNIncomeChartFragment> implements Unbinder {
        public T target;

        public IncomeViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup searches source for the id and casts the view to the given class. The
            // quoted text names the field in the error ButterKnife raises when the view is absent.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
            target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
            target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
            target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
            target.tv5 = finder.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
            target.tv6 = finder.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
            target.tvDeal = finder.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
            target.tvNodeal = finder.findRequiredViewAsType(source, R.id.tv_nodeal, "field 'tvNodeal'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            // rlyDesc is held as a plain View, so no cast to a narrower type is requested.
            target.rlyDesc = finder.findRequiredView(source, R.id.rly_desc, "field 'rlyDesc'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here because the target was cleared at the end of the first
            // one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lv = null;
            target.tv1 = null;
            target.tv2 = null;
            target.tv3 = null;
            target.tv4 = null;
            target.tv5 = null;
            target.tv6 = null;
            target.tvDeal = null;
            target.tvNodeal = null;
            target.tvDesc = null;
            target.swipe = null;
            target.rlyDesc = null;

            this.target = null;
        }
    }
}
