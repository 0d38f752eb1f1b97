/*
 * Binds OderProjectActivity's list and empty view from the given source, routes clicks on the back
 * button to its onViewClicked, and returns an unbinder that undoes all of it. bind only constructs
 * InnerUnbinder, whose constructor does the lookups, and unbind may run only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class OderProjectActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.OderProjectActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    public static class InnerUnbinder<T extends com.drarotec.hmapp.activity.OderProjectActivity> implements Unbinder {
        public T target;
        public View backView;

        /**
         * Each findRequired call raises an error naming the quoted member when its id is absent,
         * so a layout without lv, emptyView or iv_back fails here rather than later.
         */
        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
            target.emptyView = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
            backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.lv = null;
            target.emptyView = null;
            backView.setOnClickListener(null);
            backView = null;
            this.target = null;
        }
    }
}
