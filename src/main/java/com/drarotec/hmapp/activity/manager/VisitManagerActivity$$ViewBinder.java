/*
 * Binds the visit screen's three filter rows to its onViewClicked. bind returns a ClickBinder
 * that, after the base manager binder runs, finds ll_first, ll_second and ll_third and gives each
 * a debouncing listener that forwards the tapped view. No right-hand icon is bound, which matches
 * the three ids in the activity's @OnClick.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class VisitManagerActivity$$ViewBinder<T extends VisitManagerActivity>
        extends BaseManagerActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new VisitManagerActivity$$ViewBinder.ClickBinder<>(target, finder, source);
    }

    public static class ClickBinder<T extends VisitManagerActivity> extends BaseManagerActivity$$ViewBinder.ManagerBinder<T> {
        public View firstView;
        public View secondView;
        public View thirdView;

        public ClickBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredView throws if the id is missing from the layout, naming onViewClicked,
            // so all three filter rows must be present.
            firstView = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            // The debouncing listener drops a click that lands before the previous click's
            // handling is reset.
            firstView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            secondView = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            secondView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            thirdView = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            thirdView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }


        @Override
        public void unbind() {
            // The base binding is released first. Each listener is then detached before its field
            // is nulled, since the reference is needed to detach it.
            super.unbind();
            firstView.setOnClickListener(null);
            firstView = null;
            secondView.setOnClickListener(null);
            secondView = null;
            thirdView.setOnClickListener(null);
            thirdView = null;
        }
    }
}
