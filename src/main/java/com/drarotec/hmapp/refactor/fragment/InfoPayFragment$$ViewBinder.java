/*
 * Connects an InfoPayFragment to its inflated layout. bind creates a binding whose constructor
 * looks up each required view by id, stores it in the fragment's fields, and routes both selector
 * containers to the fragment's onViewClicked. The binding keeps its own references to those two
 * containers, so unbind can detach their click listeners after it has cleared the fragment's view
 * fields.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class InfoPayFragment$$ViewBinder<T extends InfoPayFragment> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each call builds a new binding, and the returned Unbinder is the only handle for
        // releasing these views later.
        return new InfoPayFragmentBinding<>(target, finder, source);
    }

    public static class InfoPayFragmentBinding<T extends InfoPayFragment> implements Unbinder {

        public T target;

        public View llyClassTypeView;

        public View llyPayTypeView;

        public InfoPayFragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            // This view is looked up once as a plain View because it serves both a field and a
            // click handler, and the description string names both in the error raised when the id
            // is absent.
            view = finder.findRequiredView(source, R.id.lly_class_type, "field 'llClassType' and method 'onViewClicked'");
            target.llClassType = finder.castView(view, R.id.lly_class_type, "field 'llClassType'");
            llyClassTypeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvTypeName = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
            target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
            target.tvClassType = finder.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
            // The pay-type container has no fragment field, only the click handler, so the only
            // reference to it is llyPayTypeView.
            view = finder.findRequiredView(source, R.id.lly_pay_type, "method 'onViewClicked'");
            llyPayTypeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        public void unbind() {
            T target;

            target = this.target;
            // A second unbind finds target already null and fails here, before touching any
            // released view.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.lv = null;
            target.swipe = null;
            target.llClassType = null;
            target.tvTypeName = null;
            target.tvPayType = null;
            target.tvClassType = null;
            target.empty = null;

            llyClassTypeView.setOnClickListener(null);
            llyClassTypeView = null;
            llyPayTypeView.setOnClickListener(null);
            llyPayTypeView = null;

            this.target = null;
        }

    }
}
