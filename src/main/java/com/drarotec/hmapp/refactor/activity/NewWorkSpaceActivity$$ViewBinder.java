/*
 * Looks up the activity's views from the given source through the Finder, stores them in the
 * activity's fields, and routes clicks on iv_back and tv_sure to the activity's onViewClicked.
 * bind does all of this at once in the ActivityBinding constructor, and the returned Unbinder is
 * the only handle for undoing it. unbind clears each stored field, removes both click listeners
 * and drops the target, so a second call throws.
 */
package com.drarotec.hmapp.refactor.activity;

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

public class NewWorkSpaceActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor.activity.NewWorkSpaceActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens in the constructor, so the activity's view fields are filled by the time
        // this returns.
        return new ActivityBinding<>(target, finder, source);
    }

    public static class ActivityBinding<
            T extends com.drarotec.hmapp.refactor.activity.NewWorkSpaceActivity>
            implements Unbinder {
        public T target;

        /**
         * Kept here rather than read back from the activity, so unbind can still detach the
         * listener after the activity field has been nulled.
         */
        public View tvSureView;

        /**
         * The back view has no field on the activity, so this is the only reference unbind can use
         * to remove its listener.
         */
        public View ivBackView;

        public ActivityBinding(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'",
                    LinearLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'",
                    SwipeRefreshLayout.class);
            target.flowOp = finder.findRequiredViewAsType(source, R.id.flow_op, "field 'flowOp'",
                    FlowLayout.class);
            // tv_sure is looked up once and serves both as the stored field and as a click source;
            // castView then checks that it is a TextView.
            view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
            target.tvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tvSure'");
            tvSureView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.opManage = finder.findRequiredView(source, R.id.op_manage, "field 'opManage'");
            target.allApp = finder.findRequiredView(source, R.id.all_app, "field 'allApp'");
            target.customStateLayout = finder.findRequiredViewAsType(source,
                    R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            // iv_back is bound only for its click and is never assigned to the activity.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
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
            // target is nulled at the end of unbind, so this guard makes any repeated unbind fail
            // instead of dereferencing nulls.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.container = null;
            target.swipe = null;
            target.flowOp = null;
            target.tvSure = null;
            target.opManage = null;
            target.allApp = null;
            target.customStateLayout = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // the anonymous listeners that point back at the activity.
            tvSureView.setOnClickListener(null);
            tvSureView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            target = null;
            this.target = target;
        }
    }
}
