/*
 * Wires the payment screen's header controls to its activity. The constructor finds the right-side
 * icon and text views and stores them in the activity's fields. It routes clicks on those views
 * and on the back area to the activity's single onViewClicked handler, and unbind reverses all of
 * this. Each found view is also kept here so that its click listener can be removed after the
 * activity's fields are cleared.
 */
package com.drarotec.hmapp.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ReceivePayDetailActivity$$ViewBinder<T extends ReceivePayDetailActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned binding holds the only references needed to undo the wiring, so the caller
        // must keep it and call unbind once.
        return new ViewBinding<>(target, finder, source);
    }

    public static class ViewBinding<T extends ReceivePayDetailActivity> implements Unbinder {
        public T target;

        public View viewIvRight;
        public View viewTvRight;
        public View viewLlBack;

        public ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails when the id is absent from the source, and the description
            // string names the field and method in that error.
            view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
            target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
            viewIvRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
            target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
            viewTvRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // The back area gets only a click listener. The activity has no field for it, so only
            // this binder keeps the view.
            view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
            viewLlBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.ivRight = null;
            target.tvRight = null;

            // Listeners are removed before the view references are dropped. Each anonymous
            // listener captures the activity and would otherwise keep it reachable from the views.
            viewIvRight.setOnClickListener(null);
            viewIvRight = null;
            viewTvRight.setOnClickListener(null);
            viewTvRight = null;
            viewLlBack.setOnClickListener(null);
            viewLlBack = null;
            this.target = null;
        }

    }
}
