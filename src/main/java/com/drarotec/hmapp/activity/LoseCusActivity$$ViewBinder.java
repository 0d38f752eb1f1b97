/*
 * Binds a LoseCusActivity to its layout. It fills the activity's time label, sort label, list,
 * swipe-refresh container and count label. It wires the time label, sort label and back button to
 * onViewClicked through debouncing listeners. The three clickable views are kept in this binding
 * so unbind can remove their listeners. unbind clears every field it set and the target, and a
 * second call throws IllegalStateException.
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

public class LoseCusActivity$$ViewBinder<T extends LoseCusActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new LoseCusBinding<>(target, finder, source);
    }

    public static class LoseCusBinding<T extends LoseCusActivity> implements Unbinder {
        public T target;

        public View tvTimeView;

        public View tvRageView;

        public View ivBackView;

        public LoseCusBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The same view is both an activity field and a click source. So it is found once,
            // cast for the field, and then given the listener; the description names both uses.
            view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
            target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
            tvTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_rage, "field 'tvRage' and method 'onViewClicked'");
            target.tvRage = finder.castView(view, R.id.tv_rage, "field 'tvRage'");
            tvRageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // These three views get no click handling, so each is found and typed in a single
            // call.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvLoseNum = finder.findRequiredViewAsType(source, R.id.tv_lose_num, "field 'tvLoseNum'", TextView.class);
            // The back button has no activity field; only its listener is set and remembered.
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
            // A null target means unbind already ran. Failing here stops the code from calling
            // setOnClickListener on views already set to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTime = null;
            target.tvRage = null;
            target.lv = null;
            target.swipe = null;
            target.tvLoseNum = null;

            // Each stored clickable view has its listener removed before the reference is dropped.
            tvTimeView.setOnClickListener(null);
            tvTimeView = null;
            tvRageView.setOnClickListener(null);
            tvRageView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
