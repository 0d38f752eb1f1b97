/*
 * Connects HmcBangActivity's view fields and click handling to its layout through ButterKnife's
 * ViewBinder contract. The Binding constructor looks up each view by id in the source and stores
 * it on the target activity. It also attaches debounced click listeners to the tv_rage and iv_back
 * views, and both listeners forward to target.onViewClicked. The Binding keeps the target and the
 * two clickable views, so unbind can null every bound field, detach both listeners and drop its
 * own references; unbind is allowed only once per Binding.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

public class HmcBangActivity$$ViewBinder<T extends HmcBangActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Every call creates a new Binding, so each bind repeats all lookups and attaches
        // listeners again.
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends HmcBangActivity> implements Unbinder {

        /**
         * Kept so unbind can clear the activity's fields; unbind sets it to null, and that null
         * marks the Binding as already cleared.
         */
        public T target;
        /**
         * The tv_rage view, kept only so unbind can detach its click listener.
         */
        public View view;
        /**
         * The iv_back view; the target has no field for it, and it is kept only for its listener.
         */
        public View view1;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // Required lookups throw if the id is missing from the source or the view is not of
            // the given class; the quoted text names the member in that error.
            target.dbRecycler = finder.findRequiredViewAsType(source, R.id.db_recycler, "field 'dbRecycler'", LoadRecyclerView.class);
            target.ivGold = finder.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
            target.tvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
            target.ivAg = finder.findRequiredViewAsType(source, R.id.iv_ag, "field 'ivAg'", ImageView.class);
            target.tvAg = finder.findRequiredViewAsType(source, R.id.tv_ag, "field 'tvAg'", TextView.class);
            target.ivCu = finder.findRequiredViewAsType(source, R.id.iv_cu, "field 'ivCu'", ImageView.class);
            target.tvCu = finder.findRequiredViewAsType(source, R.id.tv_cu, "field 'tvCu'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            // tv_rage is both a field and a click target, so it is looked up once as a plain View,
            // cast for the field, and the same View gets the listener.
            view = finder.findRequiredView(source, R.id.tv_rage, "field 'tvRage' and method 'onViewClicked'");
            target.tvRage = finder.castView(view, R.id.tv_rage, "field 'tvRage'");
            // The debouncing listener ignores a click that arrives while an earlier one is still
            // being handled, so a fast double tap calls onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.tvTest = finder.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
            target.kcv = finder.findRequiredViewAsType(source, R.id.kcv, "field 'kcv'", KPITimeChooseView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            view1 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // A second unbind call fails here, because the first call set target to null at its
            // end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.dbRecycler = null;
            target.ivGold = null;
            target.tvGold = null;
            target.ivAg = null;
            target.tvAg = null;
            target.ivCu = null;
            target.tvCu = null;
            target.tvTitle = null;
            target.toolbar = null;
            target.tvRage = null;
            target.tvTime = null;
            target.tvTest = null;
            target.kcv = null;
            target.swipe = null;

            // Listeners are detached before the references are dropped, so the views no longer
            // hold anonymous listeners that capture target.
            view.setOnClickListener(null);
            view = null;
            view1.setOnClickListener(null);
            view1 = null;
            target = null;
        }

    }
}
