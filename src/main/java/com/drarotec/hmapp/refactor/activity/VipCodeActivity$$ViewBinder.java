/*
 * Wires a VipCodeActivity to its layout. bind returns a VipCodeBinding whose constructor looks up
 * the declaration_code view as an ImageView and stores it in the activity's declarationCode field.
 * Its unbind clears that field and drops the binding's target.
 */
package com.drarotec.hmapp.refactor.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class VipCodeActivity$$ViewBinder<T extends VipCodeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new VipCodeBinding<>(target, finder, source);
    }

    public static class VipCodeBinding<T extends VipCodeActivity> implements Unbinder{
        public T target;
        public VipCodeBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.declarationCode = finder.findRequiredViewAsType(source, R.id.declaration_code, "field 'declarationCode'", ImageView.class);

        }
        @Override
        public void unbind() {
            T target = this.target;
            // Unbind sets target to null, so a second call on the same binding throws. Each
            // binding may be unbound at most once.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.declarationCode = null;
            this.target = null;
        }
    }
}
