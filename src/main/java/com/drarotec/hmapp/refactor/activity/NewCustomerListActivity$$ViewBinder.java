/*
 * Wires the activity's layout views into its fields and clears them again. bind hands the work to
 * a ViewBinderUnbinder; its constructor resolves each required view by id and type, and its unbind
 * call nulls the same fields. The unbinder holds the target between those two calls.
 */
package com.drarotec.hmapp.refactor.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.CircleImageView;
import com.drarotec.hmapp.ui.ClearableEditText;

public class NewCustomerListActivity$$ViewBinder<T extends NewCustomerListActivity>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewBinderUnbinder<>(target, finder, source);
    }

    public static class ViewBinderUnbinder<T extends NewCustomerListActivity> implements Unbinder {
        public T target;

        /**
         * Each lookup must find a view of the given class under that id. The quoted field name is
         * the label ButterKnife puts in its error when a view is missing or has another type, so a
         * layout lacking any of these eight ids fails here.
         */
        public ViewBinderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
            target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearableEditText.class);
            target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
            target.ll_source = finder.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
            target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // The target is nulled after the first unbind, so a second unbind throws instead of
            // running again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.rv = null;
            target.ivHead = null;
            target.tvName = null;
            target.tvCode = null;
            target.etName = null;
            target.tv_phone = null;
            target.ll_source = null;
            target.tv_age = null;

        }
    }
}
