/*
 * Binds NewAuditFragment's views and click handling to a layout through ButterKnife's ViewBinder
 * contract. bind hands the work to FragmentUnbinder, whose constructor looks up seven views into
 * the fragment's fields and gives four other views a debounced click listener that forwards to
 * onViewClicked. The same object keeps the target and the clickable views, so unbind can later
 * null the fields and detach the listeners; it must be called once, after bind.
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
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewAuditFragment$$ViewBinder<T extends NewAuditFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens entirely in the constructor, so the returned unbinder is already live;
        // the caller keeps it to undo the binding.
        return new FragmentUnbinder<>(target, finder, source);
    }

    public static class FragmentUnbinder<T extends NewAuditFragment> implements Unbinder {
        public T target;

        /**
         * The four clickable views are held only so unbind can clear their listeners; the fragment
         * has no fields for them.
         */
        public View viewRight;

        public View viewFirst;

        public View viewSecond;

        public View viewFourth;


        public FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws an exception naming the field if the layout reached through
            // source lacks the id or holds a view of another class, so a layout change must keep
            // all seven ids.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

            View view;
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            viewRight = view;
            // DebouncingOnClickListener ignores clicks that follow too quickly after one already
            // dispatched, so rapid taps reach onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            viewFirst = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            viewSecond = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            viewFourth = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks an unbinder already used, so a second call throws instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After these assignments the fragment's view fields are null, which is why its
            // network callbacks test swipe and customStateLayout before touching them.
            target.lv = null;
            target.swipe = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.editText = null;
            target.customStateLayout = null;
            target.tvTitle = null;

            viewRight.setOnClickListener(null);
            viewRight = null;
            viewFirst.setOnClickListener(null);
            viewFirst = null;
            viewSecond.setOnClickListener(null);
            viewSecond = null;
            viewFourth.setOnClickListener(null);
            viewFourth = null;

            this.target = null;
        }
    }
}
