/*
 * Wires click handling for the home fragment's header views through ButterKnife. bind builds a
 * ClickBinder. Its constructor lets the parent binder bind its own views first. It then looks up
 * seven views by id in the source and gives each one a debouncing listener that forwards the
 * clicked view to the target's onViewClicked. unbind reverses this work: it first lets the parent
 * release its views, then detaches each listener and drops each stored view.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.CommonHomeFragment$$ViewBinder;

/**
 * Reuses the parent binder's type bound, so T is always a NewHomeBaseFragment and its
 * onViewClicked can be called directly.
 */
public class NewHomeBaseFragment$$ViewBinder<T extends NewHomeBaseFragment> extends CommonHomeFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The constructor performs all lookups and listener wiring right away, so the returned
        // Unbinder is the only handle for undoing the binding.
        return new ClickBinder<>(target, finder, source);
    }

    /**
     * Keeps a reference to each bound view so unbind can detach exactly the listeners set here.
     */
    public static class ClickBinder<T extends NewHomeBaseFragment> extends ViewUnbinder<T> {
        public View helperView;
        public View typeView;
        public View searchView;
        public View organization1View;
        public View organizationView;
        public View rightView;
        public View addView;

        public ClickBinder(final T target, Finder finder, Object source) {
            // The parent binder runs first, so the views it binds are in place before these seven
            // listeners are attached.
            super(target, finder, source);
            // The description string names the bound method for ButterKnife's error when the
            // required id is missing from the source view.
            View view = finder.findRequiredView(source, R.id.iv_helper, "method 'onViewClicked'");
            helperView = view;
            // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
            // re-enables it, and this state is shared by every such listener, so a quick double
            // tap on two of these views dispatches once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // All seven listeners pass the clicked view itself, and the fragment tells
                    // them apart by view id.
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
            typeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
            searchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_organization1, "method 'onViewClicked'");
            organization1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_organization, "method 'onViewClicked'");
            organizationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            rightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
            addView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            // The parent's bindings are released before this class's own views are cleared.
            super.unbind();
            // Clearing the listener breaks the link from the view to the anonymous listener, which
            // captures target, so the view no longer holds the fragment.
            helperView.setOnClickListener(null);
            helperView = null;
            typeView.setOnClickListener(null);
            typeView = null;
            searchView.setOnClickListener(null);
            searchView = null;
            organization1View.setOnClickListener(null);
            organization1View = null;
            organizationView.setOnClickListener(null);
            organizationView = null;
            rightView.setOnClickListener(null);
            rightView = null;
            addView.setOnClickListener(null);
            addView = null;

        }
    }
}
