/*
 * Wires the meal-package screen's layout views into HmcMealInfoActivity's fields and sends clicks
 * on the back icon, remark text and confirm text to its onViewClicked. The constructor does all
 * lookups and listener setup at once, and unbind undoes them. Each binding object is meant to be
 * unbound a single time.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcMealInfoActivity$$ViewBinder<T extends HmcMealInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityBinding<>(target, finder, source);
    }

    /**
     * Keeps the target and the three clickable views, because unbind must reach those views again
     * to detach their listeners.
     */
    public static class ActivityBinding<T extends HmcMealInfoActivity> implements Unbinder {
        public T target;

        public View view7;

        public View view9;

        public View view2;

        public ActivityBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup: the text argument names the field, so a failed lookup can say
            // which binding broke.
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.tvProjectName = finder.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
            target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
            target.leftGroup = finder.findRequiredViewAsType(source, R.id.left_group, "field 'leftGroup'", LinearLayout.class);
            target.tvSelectText = finder.findRequiredViewAsType(source, R.id.tv_select_text, "field 'tvSelectText'", TextView.class);
            // One lookup serves two uses here: the view is stored as a field and also gets a click
            // handler, so it is kept in view7 for unbind.
            view7 = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
            target.tvRemark = (TextView) finder.castView(view7, R.id.tv_remark, "field 'tvRemark'");
            view7.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view9 = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
            target.tvSure = (TextView) finder.castView(view9, R.id.tv_sure, "field 'tvSure'");
            view9.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.rightProject = finder.findRequiredViewAsType(source, R.id.right_project, "field 'rightProject'", LinearLayout.class);
            target.tvMustSelect = finder.findRequiredViewAsType(source, R.id.tv_must_select, "field 'tvMustSelect'", TextView.class);
            // The back icon has no field on the activity. It is looked up only to attach the click
            // handler.
            view2 = finder.findRequiredView(source, R.id.iv_has_back, "method 'onViewClicked'");
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The last step of unbind sets target to null, so a second call stops here with an
            // exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llTop = null;
            target.tvProjectName = null;
            target.flow = null;
            target.leftGroup = null;
            target.tvSelectText = null;
            target.tvRemark = null;
            target.tvSure = null;
            target.rightProject = null;
            target.tvMustSelect = null;

            // Removing the listeners drops the anonymous handlers, which hold the target activity.
            view7.setOnClickListener(null);
            view7 = null;
            view9.setOnClickListener(null);
            view9 = null;
            view2.setOnClickListener(null);
            view2 = null;

            this.target = null;
        }
    }
}
