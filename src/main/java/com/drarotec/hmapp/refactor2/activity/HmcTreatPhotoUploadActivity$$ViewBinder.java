/*
 * Connects the photo upload screen to its layout. bind creates a Binding that looks up required
 * views from the source, stores five of them in the activity's fields, and routes clicks on five
 * views to the activity's single onViewClicked. The Binding keeps its own references to the
 * clickable views so that unbind can detach their listeners, null the activity fields and then
 * refuse a second call.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcTreatPhotoUploadActivity$$ViewBinder<T extends HmcTreatPhotoUploadActivity> implements ViewBinder<T> {
    public HmcTreatPhotoUploadActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in the Binding constructor, so a required view that is absent from
        // the layout fails here, during bind, rather than later inside the activity.
        return new Binding<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views for one binding. target becomes null only in
     * unbind, and that is how a repeated unbind is detected.
     */
    public static class Binding<T extends HmcTreatPhotoUploadActivity> implements Unbinder {
        public T target;
        public View llTypeView;
        public View llCodeView;
        public View llOpenView;
        public View ivBackView;
        public View tvSaveView;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;
            target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
            target.tv_open = finder.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
            // ll_type is the only view that is both stored in an activity field and given a click
            // listener. Its lookup is cast to LinearLayout and is also kept in llTypeView so that
            // unbind can clear the listener.
            target.ll_type = (LinearLayout) finder.castView(llTypeView = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'"), R.id.ll_type, "field 'll_type'");
            // Each listener is a DebouncingOnClickListener, so rapid repeated taps are collapsed
            // before they reach onViewClicked, which tells the views apart by id.
            llTypeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_photo, "field 'recyclerView'", RecyclerView.class);
            // The other four clickable views only need click handling. They are kept in Binding
            // fields and are never written into the activity.
            llCodeView = finder.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
            llCodeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            llOpenView = finder.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
            llOpenView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            tvSaveView = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
            tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            HmcTreatPhotoUploadActivity target = this.target;
            // A second unbind finds target already null and throws instead of clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.tv_code = null;
                target.tvType = null;
                target.tv_open = null;
                target.ll_type = null;
                target.recyclerView = null;
                // Listeners are removed before the references are dropped, so the views no longer
                // hold the anonymous listeners, which capture the activity.
                this.llTypeView.setOnClickListener(null);
                this.llTypeView = null;
                this.llCodeView.setOnClickListener(null);
                this.llCodeView = null;
                this.llOpenView.setOnClickListener(null);
                this.llOpenView = null;
                this.ivBackView.setOnClickListener(null);
                this.ivBackView = null;
                this.tvSaveView.setOnClickListener(null);
                this.tvSaveView = null;
                this.target = null;
            }
        }
    }
}
