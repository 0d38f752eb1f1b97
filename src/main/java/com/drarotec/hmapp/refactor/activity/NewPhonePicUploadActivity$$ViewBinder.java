/*
 * Connects the upload screen's list and title views to its fields, and sends taps on the save and
 * back views to the screen's single click handler. Unbind undoes each link, so it must follow a
 * bind and may run only once.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewPhonePicUploadActivity$$ViewBinder<T extends NewPhonePicUploadActivity> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(Finder finder, T target, Object source) {
        // All view lookups and listener wiring happen in the unbinder's constructor, so binding
        // and building the unbinder are one step.
        return new ViewsUnbinder<T>(target, finder, source);
    }
    public static class ViewsUnbinder<T extends NewPhonePicUploadActivity> implements Unbinder {
        public T activity;
        /**
         * Kept here so unbind can detach the listeners, because the activity has no field for
         * these two views.
         */
        public View saveView;
        public View backView;
        public ViewsUnbinder(final T activity, Finder finder, Object source) {
            this.activity  = activity;
            // The required lookups throw if an id is absent from the source, so a layout lacking
            // any of these four ids cannot be bound.
            activity.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            activity.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            saveView = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
            // Both listeners call the same handler, which tells save from back by the view id.
            saveView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onViewClicked(view);
                }
            });
            backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onViewClicked(view);
                }
            });}

        @Override
        public void unbind() {
            final T activity = this.activity;
            // The activity reference is nulled at the end of unbind, so a second call throws here.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");

            activity.recyclerView = null;
            activity.tvTitle = null;
            saveView.setOnClickListener(null);
            saveView = null;
            backView.setOnClickListener(null);
            backView = null;
            this.activity = null;
        }
    }
}
