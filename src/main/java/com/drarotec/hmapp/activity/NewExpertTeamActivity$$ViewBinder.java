/*
 * Connects the activity's annotated view fields to views in its layout and sends back-button
 * clicks to the activity's click handler. bind creates an ActivityBinding, which does every lookup
 * in its constructor. Its unbind clears those fields and the listener, and a second unbind throws
 * because the target reference has already been cleared.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewExpertTeamActivity$$ViewBinder<T extends NewExpertTeamActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ActivityBinding<>(target, finder, source);
    }

    /**
     * Keeps the target and the back view so that unbind can detach the listener attached in the
     * constructor.
     */
    public static class ActivityBinding<T extends NewExpertTeamActivity> implements Unbinder {
        public T target;

        public View ivBackView;

        public ActivityBinding(final T target, Finder finder, Object source) {
            this.target = target;
            View view;
            // findRequiredView fails rather than returning null when the id is missing, and the
            // description string appears in that failure message.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            ivBackView = view;
            // The debouncing listener drops clicks that arrive in quick succession, so a double
            // tap reaches onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.iv_team_title = finder.findRequiredViewAsType(source, R.id.iv_team_title, "field 'iv_team_title'", ImageView.class);
            target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
            target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is set to null at the end of unbind, so this check makes any repeated
            // unbind fail.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.ivBack = null;
            target.iv_team_title = null;
            target.iv_bg = null;
            target.ll_empty = null;
            target.swipe = null;

            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
