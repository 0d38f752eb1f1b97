/*
 * Wires the seven header and filter-bar views of the triage list screen so a tap on any of them
 * reaches the activity's single onViewClicked(View) handler, which branches on the view id. bind
 * builds a ClickViewBinder. Its constructor looks up each view, keeps it in a field and attaches a
 * listener. unbind detaches those listeners in the same order after the parent binder has released
 * its own bindings.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class HmcNewTriage2Activity$$ViewBinder<T extends HmcNewTriage2Activity>
        extends HmcBaseList2Activity$$ViewBinder<T> {

    /**
     * The returned ClickViewBinder is the Unbinder the caller must later call unbind on. The
     * parent's bindings are made through the ClickViewBinder super constructor rather than a call
     * to the parent's bind.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ClickViewBinder<>(target, finder, source);
    }

    /**
     * One object owns both the inherited bindings and these seven click targets. target through
     * target7 hold the back, right, first, second, third, fourth and left views in that order, so
     * unbind can reach them.
     */
    public static class ClickViewBinder<T extends HmcNewTriage2Activity> extends HmcBaseList2Activity$$ViewBinder.ViewUnbinder<T> {
        public View target;
        public View target2;
        public View target3;
        public View target4;
        public View target5;
        public View target6;
        public View target7;

        public ClickViewBinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredView fails with an error naming the description string when the id is
            // absent from the source. Every one of these seven ids must therefore exist in the
            // layout.
            View findRequiredView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.target = findRequiredView;
            // Every listener forwards the tapped view to the same onViewClicked, and the
            // debouncing base drops rapid repeated taps.
            findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View findRequiredView2 = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            this.target2 = findRequiredView2;
            findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View findRequiredView3 = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            this.target3 = findRequiredView3;
            findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View findRequiredView4 = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            this.target4 = findRequiredView4;
            findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View findRequiredView5 = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            this.target5 = findRequiredView5;
            findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View findRequiredView6 = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            this.target6 = findRequiredView6;
            findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View findRequiredView7 = finder.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
            this.target7 = findRequiredView7;
            findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            // The parent is released first. Each listener is then cleared before its field is
            // nulled, because nulling the field first would leave no reference through which to
            // detach the listener.
            super.unbind();
            this.target.setOnClickListener(null);
            this.target = null;
            this.target2.setOnClickListener(null);
            this.target2 = null;
            this.target3.setOnClickListener(null);
            this.target3 = null;
            this.target4.setOnClickListener(null);
            this.target4 = null;
            this.target5.setOnClickListener(null);
            this.target5 = null;
            this.target6.setOnClickListener(null);
            this.target6 = null;
            this.target7.setOnClickListener(null);
            this.target7 = null;
        }
    }
}
