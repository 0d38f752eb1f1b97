/*
 * Binds the declaration code screen's views to its activity: the binding stores the state layout,
 * list and swipe container in the activity's fields, and routes clicks on the cancel, right and
 * help views to the activity's onViewClicked through debounced listeners. The three clickable
 * views are kept in the binding. unbind clears the fields, removes each listener and clears the
 * target. The next unbind then sees a null target and throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class EditDeclarationCodeActivity$$ViewBinder<T extends EditDeclarationCodeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new EditDeclarationCodeActivityBinding<>(target, finder, source);
    }

    public static class EditDeclarationCodeActivityBinding<T extends EditDeclarationCodeActivity> implements Unbinder {
        public T target;

        /**
         * The clickable views are held here rather than in the activity, so unbind can detach the
         * listeners it added.
         */
        public View viewCancel;

        public View viewRight;

        public View viewHelp;

        public EditDeclarationCodeActivityBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each required lookup fails with the quoted field name if the view is absent or has
            // another type.
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            // All three click views share one local variable and call the same handler. The
            // activity tells them apart by view id.
            view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
            viewCancel = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
            viewRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
            viewHelp = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of the first unbind, so a repeated call is refused
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.customStateLayout = null;
            target.lv = null;
            target.swipe = null;

            // Each listener is set to null before the reference is dropped, so the view no longer
            // calls back into the activity.
            viewCancel.setOnClickListener(null);
            viewCancel = null;
            viewRight.setOnClickListener(null);
            viewRight = null;
            viewHelp.setOnClickListener(null);
            viewHelp = null;

            this.target = null;
        }
    }
}
