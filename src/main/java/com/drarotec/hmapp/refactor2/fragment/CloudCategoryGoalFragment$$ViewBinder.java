/*
 * Binds the category-goal fragment's views and click handlers. bind creates a FragmentBinding,
 * which finds each required view in source, stores it in the fragment's fields, and sends clicks
 * on the filter and date rows to onViewClicked through debouncing listeners. unbind undoes this by
 * nulling the fragment's fields, detaching both listeners and dropping the target, and it can
 * succeed only once per binding.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.widget.TableListView;

public class CloudCategoryGoalFragment$$ViewBinder<T extends CloudCategoryGoalFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentBinding<>(target, finder, source);
    }

    public static class FragmentBinding<T extends CloudCategoryGoalFragment> implements Unbinder {
        public T target;
        public View llFilterView;
        public View llDateView;

        /**
         * The ll_filter view is found once and used for both the llFilter field and the click
         * listener; the description strings only label the lookup.
         */
        public FragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
            target.llFilter = (LinearLayout) finder.castView(view, R.id.ll_filter, "field 'llFilter'");
            // The raw view is kept so unbind can detach its listener; ll_date has no field on the
            // fragment, so llDateView is its only reference.
            llFilterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvFilter = finder.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
            target.tableListView = finder.findRequiredViewAsType(source, R.id.table_list_view, "field 'tableListView'", TableListView.class);
            view = finder.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
            llDateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T t = this.target;
            // target is nulled at the end of unbind, so a second call on the same binding throws
            // here.
            if (t == null) throw new IllegalStateException("Bindings already cleared.");

            t.tvDate = null;
            t.llFilter = null;
            t.tvFilter = null;
            t.tableListView = null;
            // Detaching the listeners drops the anonymous listeners that hold target, so the views
            // no longer keep the fragment reachable.
            this.llFilterView.setOnClickListener(null);
            this.llFilterView = null;
            this.llDateView.setOnClickListener(null);
            this.llDateView = null;
            this.target = null;
        }
    }
}
