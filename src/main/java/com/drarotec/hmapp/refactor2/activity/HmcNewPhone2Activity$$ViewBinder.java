/*
 * Wires the click targets of the phone-list screen when it is bound. bind hands back a
 * ViewClickBinder. Its constructor looks up seven required views in the source and gives each one
 * a debouncing listener, which forwards the tapped view to the target's onViewClicked; that method
 * picks the action by view id. The binder keeps the seven views in fields so that unbind can
 * detach their listeners and drop the references after the superclass has done its own unbinding.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class HmcNewPhone2Activity$$ViewBinder<T extends HmcNewPhone2Activity> extends HmcBaseList2Activity$$ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The binding work happens in the ViewClickBinder constructor. The returned object is the
        // Unbinder that detaches those listeners again.
        return new ViewClickBinder<>(target, finder, source);
    }

    /**
     * Holds the bound views only so unbind can reach them. Every listener it creates routes to the
     * same target method, so adding a clickable view means adding a field, a lookup here and a
     * matching clear in unbind.
     */
    public static class ViewClickBinder<T extends HmcNewPhone2Activity> extends ViewUnbinder<T> {

        public View ivBackView;
        public View ivRightView;
        public View llFirstView;
        public View llSecondView;
        public View llThirdView;
        public View llFourthView;
        public View llLeftView;

        public ViewClickBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredView fails when the id is absent from the source, so the layout must
            // contain all seven ids. The description string names the bound method in that failure
            // message.
            ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // Butter Knife's debouncing listener collapses rapid repeated taps before doClick
            // runs, so a double tap reaches onViewClicked once.
            ivBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            ivRightView = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            ivRightView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            llFirstView = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            llFirstView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            llSecondView = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            llSecondView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            llThirdView = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            llThirdView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            llFourthView = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            llFourthView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            llLeftView = finder.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
            llLeftView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            // The superclass unbinds first, and then each view has its listener removed. The
            // anonymous listeners capture the target, so clearing them stops the views from
            // keeping the activity reachable.
            super.unbind();

            ivBackView.setOnClickListener(null);
            ivBackView = null;

            ivRightView.setOnClickListener(null);
            ivRightView = null;


            llFirstView.setOnClickListener(null);
            llFirstView = null;

            llSecondView.setOnClickListener(null);
            llSecondView = null;

            llThirdView.setOnClickListener(null);
            llThirdView = null;

            llFourthView.setOnClickListener(null);
            llFourthView = null;

            llLeftView.setOnClickListener(null);
            llLeftView = null;
        }
    }

}
