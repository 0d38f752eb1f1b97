/*
 * Wires the views of the photo preview screen to its activity. bind creates a Binding, which looks
 * up each required view in the source and fills the typed fields on the target. It also routes
 * clicks on five views to the target's onViewClicked. unbind reverses this by clearing those
 * fields and listeners, and it may run only once for each Binding.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PreviewTreatPhotoActivity$$ViewBinder<T extends PreviewTreatPhotoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call to bind returns a new Binding, which holds the target until its unbind runs.
        return new Binding<>(target, finder, source);
    }

    /**
     * Keeps the target and the clickable views, so unbind can later clear both the fields and the
     * listeners.
     */
    public static class Binding<T extends PreviewTreatPhotoActivity> implements Unbinder {
        public T target;

        /**
         * These are the views that carry a click listener; they are kept only so unbind can detach
         * them.
         */
        public View llTypeView;
        public View llCodeView;
        public View llOpenView;
        public View ivBackView;
        public View tvSaveView;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails the binding if source has no view with this id or the
            // view is of a different type.
            target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
            target.tv_open = finder.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
            // ll_type is both a field and a click target. It is looked up once, cast to
            // LinearLayout for the field and then given a listener.
            View llType = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
            target.ll_type = (LinearLayout) finder.castView(llType, R.id.ll_type, "field 'll_type'");
            this.llTypeView = llType;
            // All five listeners call the same onViewClicked, which tells the views apart by their
            // id.
            llType.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_photo, "field 'recyclerView'", RecyclerView.class);
            View llCode = finder.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
            this.llCodeView = llCode;
            llCode.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View llOpen = finder.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
            this.llOpenView = llOpen;
            llOpen.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View ivBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.ivBackView = ivBack;
            ivBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            View tvSave = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
            this.tvSaveView = tvSave;
            tvSave.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind a second time throws, because target is set to null as the last step.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tv_code = null;
            target.tvType = null;
            target.tv_open = null;
            target.ll_type = null;
            target.recyclerView = null;

            // The listeners are removed before the references are dropped, so the views stop
            // holding the target through them.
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
