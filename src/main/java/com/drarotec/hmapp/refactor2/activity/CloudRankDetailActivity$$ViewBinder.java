/*
 * Binds the views of CloudRankDetailActivity's layout into the activity's fields and wires its
 * back button, then undoes both on unbind. bind only builds a ViewUnbinder, and that constructor
 * does every lookup against source through the given Finder. unbind nulls the same fields and
 * detaches the click listener. It can run only once, since a second call finds target already null
 * and throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.widget.TableHeaderView;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

public class CloudRankDetailActivity$$ViewBinder<T extends CloudRankDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CloudRankDetailActivity$$ViewBinder.ViewUnbinder(target, finder, source);
    }

    /**
     * Holds the bound activity until unbind; backView is the only view it keeps for itself.
     */
    public static class ViewUnbinder<T extends CloudRankDetailActivity> implements Unbinder {
        public T target;

        public View backView;

        /**
         * Each required lookup resolves the id in source and casts the view to the given class.
         * The string names the field or method in the failure message when the view is absent or
         * of another type.
         */
        public ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadRecyclerView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.kcv = finder.findRequiredViewAsType(source, R.id.kcv, "field 'kcv'", KPITimeChooseView.class);
            target.ivGold = finder.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
            target.tvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
            target.ivAg = finder.findRequiredViewAsType(source, R.id.iv_ag, "field 'ivAg'", ImageView.class);
            target.tvAg = finder.findRequiredViewAsType(source, R.id.tv_ag, "field 'tvAg'", TextView.class);
            target.ivCu = finder.findRequiredViewAsType(source, R.id.iv_cu, "field 'ivCu'", ImageView.class);
            target.tvCu = finder.findRequiredViewAsType(source, R.id.tv_cu, "field 'tvCu'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tableHeaderView = finder.findRequiredViewAsType(source, R.id.table_header, "field 'tableHeaderView'", TableHeaderView.class);

            View view;
            // The back view is kept in backView because unbind must remove its listener later. The
            // debouncing listener forwards the click to onViewClicked.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked( clicked );
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: it is null only after a completed unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.swipe = null;
            target.recyclerView = null;
            target.tvTime = null;
            target.kcv = null;
            target.ivGold = null;
            target.tvGold = null;
            target.ivAg = null;
            target.tvAg = null;
            target.ivCu = null;
            target.tvCu = null;
            target.tvTitle = null;
            target.tableHeaderView = null;

            // Clearing the listener drops the anonymous listener's reference to the captured
            // target.
            backView.setOnClickListener( null );
            backView = null;

            this.target = null;
        }
    }
}
