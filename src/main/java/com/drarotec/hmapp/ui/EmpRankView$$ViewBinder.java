/*
 * Binds the six view fields of an EmpRankView to views found by id in a given source, and clears
 * them again. The bind method builds an EmpRankBinding, whose constructor looks up each id through
 * the Finder and stores the typed view on the target. Its unbind then nulls those fields and drops
 * the target, so it works once per binding.
 */
package com.drarotec.hmapp.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class EmpRankView$$ViewBinder<T extends EmpRankView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        return new EmpRankBinding<T>(target, finder, source);
    }

    public static class EmpRankBinding<T extends EmpRankView> implements Unbinder {
        public T target;

        public EmpRankBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: the Finder throws if the id is absent or the view has
            // another type, so the layout must hold all six ids.
            target.llAdviserRank = finder.findRequiredViewAsType(source, R.id.ll_adviser_rank, "field 'llAdviserRank'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // The kcv_date id fills the field named tvDate, which is a KPITimeChooseView rather
            // than a TextView.
            target.tvDate = finder.findRequiredViewAsType(source, R.id.kcv_date, "field 'tvDate'", KPITimeChooseView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.hmRankView = finder.findRequiredViewAsType(source, R.id.hm_rank_view, "field 'hmRankView'", HmRankView.class);
            target.tvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null, because the last step clears it, and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.llAdviserRank = null;
            target.tvTitle = null;
            target.tvDate = null;
            target.tvTime = null;
            target.hmRankView = null;
            target.tvDetail = null;
            this.target = null;
        }
    }
}
