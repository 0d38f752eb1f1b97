/*
 * Connects an OrderProjectAdapter.ViewHolder to the views of one order-project row. bind wraps the
 * target in a Binding, whose constructor looks up five views by ID in source and stores each in
 * the matching holder field; unbind later clears them. getView reads these fields, so they must be
 * filled before any text or check state is set.
 */
package com.drarotec.hmapp.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class OrderProjectAdapter$ViewHolder$$ViewBinder<T extends OrderProjectAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new OrderProjectAdapter$ViewHolder$$ViewBinder.Binding<T>(target, finder, source);
    }

    public static class Binding<T extends OrderProjectAdapter.ViewHolder> implements Unbinder {
        public T target;

        /**
         * Each lookup is required and typed: the ID must resolve in source to a view of the given
         * class, and the quoted string names the field for any failure.
         */
        public Binding(T target, Finder finder, Object source) {
            this.target = target;
            target.cb = finder.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
            target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
            target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind sets target to null, so a second call throws instead of passing
            // silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.cb = null;
            target.tvName = null;
            target.tv_remark = null;
            target.tvNumber = null;
            target.flow = null;
            this.target = null;
        }
    }
}
