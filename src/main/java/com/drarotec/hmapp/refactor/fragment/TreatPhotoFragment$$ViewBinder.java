/*
 * Connects TreatPhotoFragment's annotated view fields and its tv_photo click handler to the
 * inflated layout, and undoes that on unbind. bind creates a BindingImpl, whose constructor does
 * every lookup at once, and the returned Unbinder must be called a single time when the views go
 * away.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class TreatPhotoFragment$$ViewBinder<T extends TreatPhotoFragment> implements ViewBinder<T> {

    /**
     * Keeps the target and the clicked view so unbind can detach both; target becomes null after
     * unbinding, which marks the binding as spent.
     */
    public static class BindingImpl<T extends TreatPhotoFragment> implements Unbinder {
        public T target;
        public View view_photo;

        public BindingImpl(final T t, Finder finder, Object obj) {
            this.target = t;
            t.rv_title = finder.findRequiredViewAsType(obj, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
            t.tv_number = finder.findRequiredViewAsType(obj, R.id.tv_number, "field 'tv_number'", TextView.class);
            t.rv_content = finder.findRequiredViewAsType(obj, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
            t.ll_content = finder.findRequiredViewAsType(obj, R.id.ll_content, "field 'll_content'", LinearLayout.class);
            t.ll_empty = finder.findRequiredViewAsType(obj, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
            // The tv_photo view is held in a field because unbind must remove its listener; the
            // debouncing listener drops clicks that come in quick succession before forwarding to
            // onViewClicked.
            View findRequiredView = finder.findRequiredView(obj, R.id.tv_photo, "method 'onViewClicked'");
            this.view_photo = findRequiredView;
            findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T t = this.target;
            // A second unbind finds target null and throws IllegalStateException, so callers must
            // unbind only once.
            if (t != null) {
                t.rv_title = null;
                t.tv_number = null;
                t.rv_content = null;
                t.ll_content = null;
                t.ll_empty = null;
                this.view_photo.setOnClickListener(null);
                this.view_photo = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new BindingImpl<>(t, finder, obj);
    }
}
