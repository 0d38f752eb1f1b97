/*
 * Binds ProductDetailActivity's title bar for the view-binding library: the unbinder's constructor
 * looks up the required title_bar view and stores it in the activity's titleBar field, and unbind
 * nulls that field and its own target.
 */
package com.drarotec.hmapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.TitleBar;

public class ProductDetailActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.ProductDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ProductDetailActivity$$ViewBinder.ProductDetailUnbinder(target, finder, source);
    }

    public static class ProductDetailUnbinder<T extends com.drarotec.hmapp.activity.ProductDetailActivity> implements Unbinder {
        public T target;

        public ProductDetailUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.titleBar = (TitleBar)finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each unbinder can be
            // cleared only once.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.titleBar = null;
                this.target = null;
            }
        }
    }
}
