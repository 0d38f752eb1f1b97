/*
 * Binds the operation-adding screen's views to its activity. It stores the container, title and
 * bottom bar in fields, and attaches debounced click listeners on the cancel, info, back, next and
 * reset views that all call onViewClicked. The cancel text and the info icon are both stored in
 * fields and click targets, so each is looked up once and then cast. unbind nulls the activity's
 * fields, removes all five listeners and clears the target. A repeated unbind throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewAddOperationActivity$$ViewBinder<T extends NewAddOperationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new NewAddOperationActivityBinding<>(target, finder, source);
    }

    public static class NewAddOperationActivityBinding<T extends NewAddOperationActivity> implements Unbinder {
        public T target;

        /**
         * Each of the five click targets is kept here, so unbind can remove exactly the listeners
         * added in the constructor.
         */
        public View viewCancel;

        public View viewInfo;

        public View viewBack;

        public View viewNext;

        public View viewReset;

        public NewAddOperationActivityBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.llBottom = finder.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
            // One lookup serves both the field and the click binding. castView then checks that
            // the found view is a TextView before it is stored.
            view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
            target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
            viewCancel = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onViewClicked'");
            // The info icon is likewise both stored and clickable, cast to ImageView under the
            // same rule.
            target.ivInfo = (ImageView) finder.castView(view, R.id.iv_info, "field 'ivInfo'");
            viewInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The back, next and reset views are click targets only, so they get no activity field
            // and no cast.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
            viewNext = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
            viewReset = view;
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
            // After the first unbind the target is null, so a second call throws instead of
            // touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.container = null;
            target.tvTitle = null;
            target.llBottom = null;
            target.tvCancel = null;
            target.ivInfo = null;

            // Listeners are detached before the references are dropped, so a released view cannot
            // call back into the activity.
            viewCancel.setOnClickListener(null);
            viewCancel = null;
            viewInfo.setOnClickListener(null);
            viewInfo = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewNext.setOnClickListener(null);
            viewNext = null;
            viewReset.setOnClickListener(null);
            viewReset = null;

            this.target = null;
        }
    }
}
