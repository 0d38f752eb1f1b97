/*
 * Wires the views of a MsgDetailActivity layout into its fields and sends clicks on the date
 * label, the condition label and the back button to its onViewClicked, using ButterKnife's Finder
 * to find views in the given source. bind creates a ViewBinding that does every lookup in its
 * constructor. unbind is then called once to null the activity's fields and remove the click
 * listeners.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class MsgDetailActivity$$ViewBinder<T extends MsgDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewBinding<T>(target, finder, source);
    }

    public static class ViewBinding<T extends MsgDetailActivity> implements Unbinder {
        /**
         * Kept so that unbind can clear the activity's fields. It is set to null at the end of the
         * first unbind, which is what the second-call check tests.
         */
        public T target;


        /**
         * The clicked views are kept here so that unbind can remove their listeners; the back
         * button has no field on the activity at all.
         */
        public View tvDateView;
        public View tvConditionView;
        public View ivBackView;

        public ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;


            // A required lookup fails with an error naming the field if the id is not found in the
            // layout.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            View view;
            view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
            target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
            tvDateView = view;
            // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
            // open two pickers.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onViewClicked'");
            target.tvCondition = (TextView) finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
            tvConditionView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Only a listener is bound here, since the activity keeps no field for the back
            // button.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }


        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here because the first one nulled target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.lv = null;
            target.swipe = null;
            target.tvDate = null;
            target.tvCondition = null;

            tvDateView.setOnClickListener(null);
            tvDateView = null;
            tvConditionView.setOnClickListener(null);
            tvConditionView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
