/*
 * Binds the birthday list screen's views into the activity's fields and routes taps on the date
 * label and the back button to its onViewClicked handler. bind creates an unbinder, and that
 * unbinder's constructor does every lookup at once, failing through the Finder if a required view
 * is missing. The unbinder keeps the two clickable views so that unbind can later remove their
 * listeners. unbind clears the target's view fields and these references, and may run only once
 * per binding.
 */
package com.drarotec.hmapp.refactor.activity;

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

public class NewBirthdayListActivity$$ViewBinder<T extends NewBirthdayListActivity>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new NewBirthdayUnbinder<>(target, finder, source);
    }

    public static class NewBirthdayUnbinder<T extends NewBirthdayListActivity>
        implements Unbinder {
        /**
         * Set in the constructor and cleared by unbind, so a second unbind call finds it null and
         * throws.
         */
        public T target;

        public View tvDateView;

        /**
         * The back button has no field on the activity, so this is the only handle unbind has for
         * removing its listener.
         */
        public View ivBackView;

        public NewBirthdayUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view =
                finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
            // The view is looked up once and then cast, because it serves both as the tvDate field
            // and as a click source.
            target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
            tvDateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
            target.customStateLayout =
                finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lv = null;
            target.swipe = null;
            target.tvTitle = null;
            target.tvDate = null;
            target.tvType = null;
            target.customStateLayout = null;

            // Removing the listeners before dropping the references stops these views from calling
            // into the activity after unbinding.
            tvDateView.setOnClickListener(null);
            tvDateView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
