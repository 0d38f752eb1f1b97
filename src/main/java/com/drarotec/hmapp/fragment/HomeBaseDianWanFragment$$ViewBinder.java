/*
 * Adds click bindings for HomeBaseDianWanFragment on top of the CommonDianWanFragment bindings.
 * The parent constructor runs first. Each of the six views is then looked up as required and given
 * a debouncing listener that forwards to the single target.onViewClicked, which switches on the
 * view id. Every view is kept in a field so that unbind, after running the parent unbind, can
 * detach its listener.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class HomeBaseDianWanFragment$$ViewBinder<T extends HomeBaseDianWanFragment>
        extends CommonDianWanFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DianWanBinding<>(target, finder, source);
    }

    /**
     * Holds the six clickable views so their listeners can be removed later; all of them are null
     * after unbind.
     */
    public static class DianWanBinding<T extends HomeBaseDianWanFragment>
            extends CommonDianWanFragment$$ViewBinder.FragmentUnbinder<T> {

        public View viewOrganization;
        public View viewType;
        public View viewAdd;
        public View viewHelper;
        public View viewClient;
        public View viewRight;

        public DianWanBinding(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // One local is reused for each lookup. findRequiredView throws if the layout lacks any
            // of these ids, so all six must exist in the fragment's layout.
            View view;
            view = finder.findRequiredView(source, R.id.tv_organization, "method 'onViewClicked'");
            viewOrganization = view;
            // ButterKnife's debouncing listener drops a click that arrives before the previous one
            // has been handled, so a quick double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The remaining five views follow the same pattern and share the same handler.
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            viewRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
            viewType = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
            viewAdd = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_client, "method 'onViewClicked'");
            viewClient = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_helper, "method 'onViewClicked'");
            viewHelper = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // The parent bindings are cleared first; then each listener is detached and its
            // reference dropped, so the views no longer call back into the fragment.
            super.unbind();
            viewOrganization.setOnClickListener(null);
            viewOrganization = null;
            viewRight.setOnClickListener(null);
            viewRight = null;
            viewType.setOnClickListener(null);
            viewType = null;
            viewAdd.setOnClickListener(null);
            viewAdd = null;
            viewClient.setOnClickListener(null);
            viewClient = null;
            viewHelper.setOnClickListener(null);
            viewHelper = null;
        }
    }
}
