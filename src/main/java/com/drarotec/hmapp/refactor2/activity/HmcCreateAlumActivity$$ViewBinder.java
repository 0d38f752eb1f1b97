/*
 * Binds HmcCreateAlumActivity's views in the ButterKnife style. bind returns an ActivityBinder
 * whose constructor looks up the views, fills the activity's four view fields, and routes clicks
 * on four views to onViewClicked. unbind undoes all of it and may run only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcCreateAlumActivity$$ViewBinder<T extends HmcCreateAlumActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new HmcCreateAlumActivity$$ViewBinder.ActivityBinder<>(target, finder, source);
    }

    /**
     * Keeps the target and each clickable view, so unbind can remove the listeners it set.
     */
    public static class ActivityBinder<T extends HmcCreateAlumActivity> implements Unbinder {
        public T target;

        public View llTypeView;
        public View ivBackView;
        public View llOpenView;
        public View tvSaveView;

        /**
         * Each lookup is required, so a layout missing any of these ids fails here, while the
         * activity is being bound.
         */
        public ActivityBinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;

            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);

            target.tvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);

            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);

            // ll_type is both a field and a click source. It is looked up as a plain View for the
            // listener, then cast and stored in llType.
            view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
            target.llType = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'llType'");
            llTypeView = view;
            // A debouncing listener drops a quick repeat click, so one tap cannot, for example,
            // start two saves.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });

            // iv_back, ll_open and tv_save are click-only, so no activity field is set for them.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });

            view = finder.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
            llOpenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
            tvSaveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is nulled at the end of unbind, so a second call lands here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.etName = null;
            target.tvProject = null;
            target.tvType = null;
            target.llType = null;

            // Listeners are removed before the references are dropped, so the views no longer call
            // back into the activity.
            llTypeView.setOnClickListener(null);
            llTypeView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            llOpenView.setOnClickListener(null);
            llOpenView = null;
            tvSaveView.setOnClickListener(null);
            tvSaveView = null;

            this.target = null;
        }
    }
}
