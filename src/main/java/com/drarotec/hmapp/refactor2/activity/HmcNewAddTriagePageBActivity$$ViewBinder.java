/*
 * Wires the activity's views for Butter Knife. bind creates a ViewBindings that looks up the two
 * layout fields and the three clickable views in the source, and routes every click to the
 * activity's onViewClicked. The ViewBindings instance keeps the clicked views so that unbind can
 * later detach their listeners and clear the activity's fields, and it can be unbound only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcNewAddTriagePageBActivity$$ViewBinder<T extends HmcNewAddTriagePageBActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewBindings<>(target, finder, source);
    }

    public static class ViewBindings<T extends HmcNewAddTriagePageBActivity> implements Unbinder {
        /**
         * Set to null by unbind; a null target marks the bindings as already released.
         */
        public T target;

        /**
         * Kept so that unbind can remove this view's click listener; the two view fields below
         * have the same role.
         */
        public View viewIvBack;

        public View viewIvRight;

        public View viewTvSave;

        public ViewBindings(final T target, Finder finder, Object source) {
            this.target = target;

            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
            View view;
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewIvBack = view;
            // The debouncing listener ignores further clicks until the main thread has handled the
            // first one, so a quick double tap on back, right or save reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            viewIvRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
            viewTvSave = view;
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
            // A second unbind call fails here instead of touching views that were already set to
            // null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.container = null;
            target.rlBottom = null;

            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            viewIvRight.setOnClickListener(null);
            viewIvRight = null;
            viewTvSave.setOnClickListener(null);
            viewTvSave = null;

            this.target = null;
        }
    }
}
