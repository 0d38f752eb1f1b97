/*
 * Wires HmcMealCustomActivity to its layout for ButterKnife. bind hands the finder, target and
 * view source to a Binding, which fills the activity's view fields and routes clicks on the remark
 * text, the confirm text and the back icon to the activity's onViewClicked. The Binding keeps the
 * three clickable views so that unbind can detach their listeners and null every field it set.
 * Each Binding can be unbound only once.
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

public class HmcMealCustomActivity$$ViewBinder<T extends HmcMealCustomActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<T>(target, finder, source);
    }

    /**
     * Holds the target and the three clickable views from construction until unbind. All lookups
     * happen in the constructor, so every required id must already exist in source when bind runs.
     */
    public static class Binding<T extends HmcMealCustomActivity> implements Unbinder {
        public T target;

        public View remarkView;
        public View sureView;
        public View backView;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.tvProjectName = finder.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
            target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
            target.tvSelectText = finder.findRequiredViewAsType(source, R.id.tv_select_text, "field 'tvSelectText'", TextView.class);
            View view;
            // findRequiredView fails when the id is missing, and the message names both the field
            // and the click method involved. castView then checks that the view is a TextView.
            view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
            target.tvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
            remarkView = view;
            // DebouncingOnClickListener drops rapid repeated clicks before they reach doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
            target.tvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tvSure'");
            sureView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rightProject = finder.findRequiredViewAsType(source, R.id.right_project, "field 'rightProject'", LinearLayout.class);
            // The back icon has no field in the activity; it is kept here only so that unbind can
            // remove its listener.
            view = finder.findRequiredView(source, R.id.iv_has_back, "method 'onViewClicked'");
            backView = view;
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
            // A null target means unbind already ran, so a second call throws instead of touching
            // views that were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.llTop = null;
            target.tvProjectName = null;
            target.flow = null;
            target.tvSelectText = null;
            target.tvRemark = null;
            target.tvSure = null;
            target.rightProject = null;

            // The listeners are removed before the references are dropped, so the views no longer
            // call into the activity after unbind.
            remarkView.setOnClickListener(null);
            remarkView = null;
            sureView.setOnClickListener(null);
            sureView = null;
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
