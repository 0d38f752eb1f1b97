/*
 * Binds BirthMsgActivity's views. bind returns a ViewBinding whose constructor looks up each
 * required view in source by resource id and stores it in the target's fields. It also routes taps
 * on the date label, the type label and the back button to target.onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the target's view fields and clearing the three click
 * listeners, and it can succeed only once per binding.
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
import com.drarotec.hmapp.utils.CustomStateLayout;

public class BirthMsgActivity$$ViewBinder<T extends BirthMsgActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new BirthMsgActivity$$ViewBinder.ViewBinding<>(target, finder, source);
    }

    /**
     * Keeps the target and the three clickable views so that unbind can detach their listeners
     * later.
     */
    public static class ViewBinding<T extends BirthMsgActivity> implements Unbinder {
        public T target;

        /**
         * Used as a working variable while binding and reassigned twice; once the constructor ends
         * it holds the back button view.
         */
        public View view;

        public View view2;

        public View view3;

        public ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // The description string is what findRequiredView reports when the id is missing or
            // the view has the wrong type.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
            target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
            // tv_date is kept in view2 before view is reused for tv_type, because otherwise its
            // listener could not be cleared in unbind.
            view2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
            target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
            view3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            // The back button has no field on the target, so only its click is wired.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
            // The first call nulls target, so any second call lands here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lv = null;
            target.swipe = null;
            target.tvTitle = null;
            target.tvDate = null;
            target.tvType = null;
            target.customStateLayout = null;

            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            // At this point view is the back button, the last view assigned in the constructor.
            view.setOnClickListener(null);
            view = null;


            this.target = null;
        }
    }
}
