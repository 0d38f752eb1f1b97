/*
 * Wires the album screen's views and click handling: bind hands the target, finder and source to a
 * new ViewBinding, whose constructor looks up four required views by id. It stores the typed ones
 * on the target's fields and routes clicks from four views through debouncing listeners to
 * target.onViewClicked. unbind undoes this by clearing the target's fields, detaching every
 * listener and dropping the references. A binding can be unbound only once, because a second call
 * finds target already null and throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * 创建相册页面的视图绑定
 */
public class CreateAlumActivity$$ViewBinder<T extends CreateAlumActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a fresh ViewBinding, so every returned Unbinder owns its own set of
        // view and listener references.
        return new ViewBinding<>(target, finder, source);
    }

    public static class ViewBinding<T extends CreateAlumActivity> implements Unbinder {
        public T target;

        /**
         * view through view4 keep the clickable views so that unbind can detach their listeners
         * later; only view also backs a target field (llType).
         */
        public View view;
        public View view2;
        public View view3;
        public View view4;

        public ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
            target.tvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
            // The ll_type view is both a field and a click source, so it is found once untyped,
            // cast for the field, and kept here for later listener removal.
            View view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
            target.llType = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'llType'");
            this.view = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The back, open and save views only need click handling, so they get no field on the
            // target.
            view2 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view2.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });

            view3 = finder.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
            view3.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });

            view4 = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
            view4.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }


        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so the throw makes a second unbind fail
            // loudly instead of silently touching cleared state.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.etName = null;
            target.tvProject = null;
            target.tvType = null;
            target.llType = null;

            // The anonymous listeners capture target, so detaching them from the views stops those
            // views from keeping the activity reachable after unbind.
            this.view.setOnClickListener(null);
            this.view = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;

            this.target = null;
        }
    }
}
