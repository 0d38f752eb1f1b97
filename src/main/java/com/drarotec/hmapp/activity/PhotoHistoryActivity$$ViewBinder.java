/*
 * Binds PhotoHistoryActivity's views for the view-binding library. The unbinder's constructor
 * assigns the two lists, the count text and the content and empty layouts to the activity's
 * fields. It also sends clicks on the back icon and the compare button through debouncing
 * listeners to the single onViewClicked, which tells them apart by view id. unbind reverses all of
 * this.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PhotoHistoryActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.PhotoHistoryActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new PhotoHistoryActivity$$ViewBinder.PhotoHistoryUnbinder(target, finder, source);
    }

    public static class PhotoHistoryUnbinder<T extends com.drarotec.hmapp.activity.PhotoHistoryActivity> implements Unbinder {
        public T target;
        /**
         * Kept so unbind can detach the click listeners; the activity has no fields for these two
         * views.
         */
        public View backView;
        public View photoView;

        public PhotoHistoryUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup throws if the layout lacks the id, so a layout mismatch shows
            // up when the screen binds rather than later as a null field.
            target.rv_title = (RecyclerView)finder.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
            target.tv_number = (TextView)finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
            target.rv_content = (RecyclerView)finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
            target.ll_content = (LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
            target.ll_empty = (LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
            backView = finder.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
            // The debouncing listener drops taps that arrive before the previous one has been
            // handled.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            photoView = finder.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
            photoView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.rv_title = null;
                target.tv_number = null;
                target.rv_content = null;
                target.ll_content = null;
                target.ll_empty = null;
                // Listeners are removed before the references are dropped, so the views no longer
                // reach the activity through them.
                this.backView.setOnClickListener(null);
                this.backView = null;
                this.photoView.setOnClickListener(null);
                this.photoView = null;
                this.target = null;
            }
        }
    }
}
