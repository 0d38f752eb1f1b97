/*
 * Looks up the views of a HmcCardInfoActivity layout through a ButterKnife Finder, stores them in
 * the activity's fields, and sends clicks on the remark, confirm and back views to the activity's
 * onViewClicked. bind creates an ActivityBinding, and its constructor does every lookup and
 * listener setup at once. The binding keeps the activity and the three clickable views so that
 * unbind can clear the fields and detach the listeners. A binding can be unbound once; a second
 * unbind finds the activity reference already cleared and throws.
 */
package com.drarotec.hmapp.refactor2.activity.mvp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcCardInfoActivity$$ViewBinder<T extends HmcCardInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T activity, Object source) {
        // Each call returns a fresh binding; source is the object the Finder searches for views,
        // and it is passed through unchanged.
        return new HmcCardInfoActivity$$ViewBinder.ActivityBinding<>(activity, finder, source);
    }

    /**
     * Keeps the clickable views in its own fields because the activity has no field for the back
     * view, and unbind needs all three to remove their listeners.
     */
    public static class ActivityBinding<T extends HmcCardInfoActivity> implements Unbinder {
        public T activity;
        public View remarkView;
        public View sureView;
        public View backView;
        public ActivityBinding(T activity, Finder finder, Object source) {
            this.activity = activity;
            // The quoted text names the field in the error that ButterKnife raises when the
            // required view is absent or has another type.
            activity.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            activity.tvProjectName = finder.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
            activity.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
            activity.leftGroup = finder.findRequiredViewAsType(source, R.id.left_group, "field 'leftGroup'", LinearLayout.class);
            activity.tvSelectText = finder.findRequiredViewAsType(source, R.id.tv_select_text, "field 'tvSelectText'", TextView.class);
            // The remark view is fetched untyped first because it is used twice: it is cast into
            // the activity's TextView field and it also receives a click listener.
            remarkView = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
            activity.tvRemark = (TextView) finder.castView(remarkView, R.id.tv_remark, "field 'tvRemark'");
            // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
            remarkView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onViewClicked(v);
                }
            });
            activity.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
            activity.tvMaxSum = finder.findRequiredViewAsType(source, R.id.tv_max_sum, "field 'tvMaxSum'", TextView.class);
            sureView = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
            activity.tvSure = (TextView) finder.castView(sureView, R.id.tv_sure, "field 'tvSure'");
            sureView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onViewClicked(v);
                }
            });
            activity.rightProject = finder.findRequiredViewAsType(source, R.id.right_project, "field 'rightProject'", LinearLayout.class);
            // The back view only gets a listener, so backView is the sole reference to it.
            backView = finder.findRequiredView(source, R.id.iv_has_back, "method 'onViewClicked'");
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.activity;
            // A null activity means unbind already ran on this binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.llTop = null;
            target.tvProjectName = null;
            target.flow = null;
            target.leftGroup = null;
            target.tvSelectText = null;
            target.tvRemark = null;
            target.tvType = null;
            target.tvMaxSum = null;
            target.tvSure = null;
            target.rightProject = null;
            // Listeners are detached before the references are dropped, so the views stop holding
            // anonymous listeners that point back to the activity.
            remarkView.setOnClickListener(null);
            remarkView = null;
            sureView.setOnClickListener(null);
            sureView = null;
            backView.setOnClickListener(null);
            backView = null;
            // Cleared last, so that any later unbind call hits the guard above.
            this.activity = null;
        }
    }
}
