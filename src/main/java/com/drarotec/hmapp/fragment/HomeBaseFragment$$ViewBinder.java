/*
 * Adds click bindings for HomeBaseFragment's organization label and right-hand icon on top of the
 * CommonHomeFragment bindings. The parent constructor binds first. Both views then get debouncing
 * listeners that forward to target.onViewClicked, and their references are kept so unbind can
 * clear the listeners after the parent unbind.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class HomeBaseFragment$$ViewBinder<T extends HomeBaseFragment>
        extends CommonHomeFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HomeBinding<>(target, finder, source);
    }

    public static class HomeBinding<T extends HomeBaseFragment>
            extends CommonHomeFragment$$ViewBinder.ViewUnbinder<T> {

        public View viewOrganization;
        public View viewRight;

        public HomeBinding(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            // findRequiredView throws if the layout lacks this id, so the fragment's layout must
            // contain both views.
            view = finder.findRequiredView(source, R.id.tv_organization, "method 'onViewClicked'");
            viewOrganization = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            viewRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Parent bindings are cleared first. Both listeners are then removed so the views stop
            // calling into the fragment, and the references are dropped.
            super.unbind();
            viewOrganization.setOnClickListener(null);
            viewOrganization = null;
            viewRight.setOnClickListener(null);
            viewRight = null;
        }
    }
}
