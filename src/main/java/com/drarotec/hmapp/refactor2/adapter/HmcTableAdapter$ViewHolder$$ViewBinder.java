/*
 * Binds the seven view fields of HmcTableAdapter.ViewHolder through ButterKnife's Finder and
 * clears them again on unbind. bind creates a ViewHolderUnbinder whose constructor does the
 * lookups, so the holder's fields are set as soon as bind returns.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcTableAdapter$ViewHolder$$ViewBinder<T extends HmcTableAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ViewHolderUnbinder<>(target, finder, source);
    }

    public static class ViewHolderUnbinder<T extends HmcTableAdapter.ViewHolder> implements Unbinder {
        public T target;

        public ViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: if the id is missing or the view has another type, the
            // Finder fails, and the quoted field name is used in its message.
            target.tableRow = finder.findRequiredViewAsType(source, R.id.tableRow, "field 'tableRow'", TableRow.class);
            target.column1 = finder.findRequiredViewAsType(source, R.id.column1, "field 'column1'", TextView.class);
            target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
            target.column2 = finder.findRequiredViewAsType(source, R.id.column2, "field 'column2'", TextView.class);
            target.column3 = finder.findRequiredViewAsType(source, R.id.column3, "field 'column3'", TextView.class);
            target.column4 = finder.findRequiredViewAsType(source, R.id.column4, "field 'column4'", TextView.class);
            target.column5 = finder.findRequiredViewAsType(source, R.id.column5, "field 'column5'", TextView.class);
        }

        @Override
        public void unbind() {
            // A second unbind on the same instance throws, because target is nulled at the end of
            // the first one.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Nulling each field lets the views be released while the holder itself lives on.
            this.target.tableRow = null;
            this.target.column1 = null;
            this.target.imageView = null;
            this.target.column2 = null;
            this.target.column3 = null;
            this.target.column4 = null;
            this.target.column5 = null;

            this.target = null;
        }
    }
}
