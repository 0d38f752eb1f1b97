/*
 * Wires CustomerListActivity's view fields and click handling from a layout source. bind creates a
 * CustomerListBinder, whose constructor looks up each required view by id, stores it in the
 * activity's fields, and attaches debounced click listeners that send three views to
 * target.onViewClicked. The binder keeps the target and those three views so that unbind can null
 * the activity's fields, detach the listeners and clear the target. A second unbind throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class CustomerListActivity$$ViewBinder<T extends CustomerListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookup and listener work happens in the constructor, so the returned Unbinder is the
        // only handle for undoing it.
        return new CustomerListBinder<T>(target, finder, source);

    }

    public static class CustomerListBinder<T extends CustomerListActivity> implements Unbinder {
        public T target;
        /**
         * These three fields are kept only so that unbind can remove the listeners set on these
         * views.
         */
        public View view;
        public View view1;
        public View view2;

        public CustomerListBinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.llSearch = finder.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

            // The activity's tvSex field is bound to the view with id tv_first, so the field name
            // and the id differ.
            target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvSex'", TextView.class);
            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearableEditText.class);
            target.iv_down1 = finder.findRequiredViewAsType(source, R.id.iv_down1, "field 'iv_down1'", ImageView.class);
            target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
            // The three clickable views share one handler, and onViewClicked tells them apart by
            // view id.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view1 = finder.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view2 = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Clearing target at the end of unbind makes this check reject a second call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.llSearch = null;
            target.tv_title = null;
            target.tvSex = null;
            target.etName = null;
            target.iv_down1 = null;
            target.ivFourth = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // the anonymous listeners that capture target.
            view.setOnClickListener(null);
            view = null;
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;

            this.target = null;
        }
    }
}
