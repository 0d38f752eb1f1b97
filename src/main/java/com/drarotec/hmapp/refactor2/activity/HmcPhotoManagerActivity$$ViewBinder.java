/*
 * Binds the views of HmcPhotoManagerActivity: bind builds a PhotoManagerUnbinder whose constructor
 * sets the activity's recyclerView field and attaches debouncing click listeners to the back icon
 * and the save text. Both listeners call the same onViewClicked, which tells them apart by view
 * id. unbind clears the field and both listeners, so it must follow bind and can run once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcPhotoManagerActivity$$ViewBinder<T extends HmcPhotoManagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PhotoManagerUnbinder<>(target, finder, source);
    }

    public static class PhotoManagerUnbinder<T extends HmcPhotoManagerActivity> implements Unbinder {
        public T target;

        /**
         * Each clickable view is kept in a field so unbind can remove its listener.
         */
        public View view;

        public View view1;

        public PhotoManagerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_photo, "field 'recyclerView'", RecyclerView.class);

            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");

            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            // The save text reuses onViewClicked; the description string only names the handler in
            // the message raised if the view is absent.
            view1 = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target becomes null at the end of unbind, so calling it twice throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.recyclerView = null;

            view.setOnClickListener(null);
            view = null;

            view1.setOnClickListener(null);
            view1 = null;

            this.target = null;
        }
    }
}
