/*
 * Looks up the activity's views by ID from the given source and stores them in its fields. It
 * attaches debounced click listeners to the confirm and back views, and both forward to the
 * activity's onViewClicked. The returned unbinder keeps the target and both clickable views, so
 * unbind can later null the fields and detach the listeners. Unbind works only once, because it
 * clears the same target it checks.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class WorkSpaceActivity$$ViewBinder<T extends WorkSpaceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new WorkSpaceUnbinder<>(target, finder, source);
    }

    public static class WorkSpaceUnbinder<T extends WorkSpaceActivity> implements Unbinder {
        public T target;
        /**
         * Kept so unbind can detach the listeners set on these views; the back view has no
         * activity field of its own.
         */
        public View tvSureView;
        public View ivBackView;

        public WorkSpaceUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.flowOp = finder.findRequiredViewAsType(source, R.id.flow_op, "field 'flowOp'", FlowLayout.class);

            // One lookup serves both the field and the click binding, which is why the message
            // names both; findRequiredView throws on a missing ID rather than returning null.
            View view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
            target.tvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tvSure'");
            tvSureView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.opManage = finder.findRequiredView(source, R.id.op_manage, "field 'opManage'");
            target.allApp = finder.findRequiredView(source, R.id.all_app, "field 'allApp'");
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);


            // The back view is bound only for clicks, so it is stored here and not on the target.
            View v = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = v;
            v.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }


        @Override
        public void unbind() {
            T target = this.target;
            // A second call lands here, because the first call sets target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.container = null;
            target.swipe = null;
            target.flowOp = null;
            target.tvSure = null;
            target.opManage = null;
            target.allApp = null;
            target.customStateLayout = null;
            tvSureView.setOnClickListener(null);
            tvSureView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            this.target = null;
        }
    }
}
