/*
 * Finds the container view of NodealContentAdapter.ViewHolder, stores it on the holder, and clears
 * it again on unbind, in ButterKnife's ViewBinder form. The unbinder keeps the holder as its
 * target between the two calls. unbind nulls both the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.drarotec.hmapp.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NodealContentAdapter$ViewHolder$$ViewBinder<T extends NodealContentAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new NodealContentUnbinder<>(target, finder, source);
    }

    public static class NodealContentUnbinder<T extends NodealContentAdapter.ViewHolder> implements Unbinder {
        public T target;

        public NodealContentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The lookup is required: a missing id or a view that is not a LinearLayout fails
            // here, naming the field in the message.
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.container = null;

            this.target = null;
        }
    }
}
