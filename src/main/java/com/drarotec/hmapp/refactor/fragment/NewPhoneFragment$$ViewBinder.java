/*
 * Binds the fragment's views for Butter Knife. bind hands the Finder and the view source to
 * FragmentUnbinder, whose constructor looks up ten views by id and writes them into the fragment's
 * fields. It also attaches a debounced click listener to six more views, and every one of them
 * forwards to the fragment's onViewClicked. The unbinder keeps the fragment and those six views so
 * that a single later call to unbind can null the fragment's fields and detach every listener.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Stateless factory: all lookup and listener work happens in the FragmentUnbinder constructor, and
 * the returned object is the only handle for undoing it.
 */
public class NewPhoneFragment$$ViewBinder<T extends NewPhoneFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        // The Finder resolves every id against obj, so obj must already contain the fragment's
        // inflated layout when bind is called.
        return new FragmentUnbinder<>(t, finder, obj);
    }

    /**
     * Owns one binding of one fragment; it is good for exactly one unbind call.
     */
    public static class FragmentUnbinder<T extends NewPhoneFragment> implements Unbinder {
        /**
         * The six clickable views have no matching field on the fragment, so they are held here
         * only so unbind can clear their listeners.
         */
        public View addButton;
        public View firstFilterView;
        public View fourthFilterView;
        public View rightButton;
        public View secondFilterView;
        public View thirdFilterView;

        /**
         * Non-null while bound; unbind uses null as its "already cleared" marker.
         */
        public T target;

        public FragmentUnbinder(T t, Finder finder, Object obj) {
            this.target = t;
            // Each required lookup throws if the id is absent or the view is not of the given
            // class; the quoted text names the fragment field in that error, so a layout change
            // surfaces here at bind time rather than later as a null field.
            t.lv = finder.findRequiredViewAsType(obj, R.id.lv, "field 'lv'", LoadListView.class);
            t.swipe = finder.findRequiredViewAsType(obj, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            t.llInfo = finder.findRequiredViewAsType(obj, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
            t.tvFirst = finder.findRequiredViewAsType(obj, R.id.tv_first, "field 'tvFirst'", TextView.class);
            t.tvSecond = finder.findRequiredViewAsType(obj, R.id.tv_second, "field 'tvSecond'", TextView.class);
            t.tvThird = finder.findRequiredViewAsType(obj, R.id.tv_third, "field 'tvThird'", TextView.class);
            t.ivFourth = finder.findRequiredViewAsType(obj, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
            t.editText = finder.findRequiredViewAsType(obj, R.id.et, "field 'editText'", ClearableEditText.class);
            t.customStateLayout = finder.findRequiredViewAsType(obj, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            t.rlTop = finder.findRequiredViewAsType(obj, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
            // Plain findRequiredView is enough here because the view is only used as a click
            // source; the text names the handler method for the error message.
            View findRequiredView = finder.findRequiredView(obj, R.id.iv_right, "method 'onViewClicked'");
            this.rightButton = findRequiredView;
            // Butter Knife's debouncing listener ignores clicks that arrive before its shared
            // reset runs, so a quick double tap reaches the fragment once.
            findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // All six listeners call the same method, which tells the views apart by
                    // view.getId().
                    t.onViewClicked(view);
                }
            });
            View findRequiredView2 = finder.findRequiredView(obj, R.id.iv_add, "method 'onViewClicked'");
            this.addButton = findRequiredView2;
            findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
            View findRequiredView3 = finder.findRequiredView(obj, R.id.ll_first, "method 'onViewClicked'");
            this.firstFilterView = findRequiredView3;
            findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
            View findRequiredView4 = finder.findRequiredView(obj, R.id.ll_second, "method 'onViewClicked'");
            this.secondFilterView = findRequiredView4;
            findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
            View findRequiredView5 = finder.findRequiredView(obj, R.id.ll_third, "method 'onViewClicked'");
            this.thirdFilterView = findRequiredView5;
            findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
            View findRequiredView6 = finder.findRequiredView(obj, R.id.ll_fourth, "method 'onViewClicked'");
            this.fourthFilterView = findRequiredView6;
            findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T t = this.target;
            // A second unbind on the same object fails loudly instead of silently touching views
            // that were already released.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Nulling the fields keeps the fragment from holding views after its view is gone; the
            // fragment's async callbacks test some of these fields for null for that reason.
            t.lv = null;
            t.swipe = null;
            t.llInfo = null;
            t.tvFirst = null;
            t.tvSecond = null;
            t.tvThird = null;
            t.ivFourth = null;
            t.editText = null;
            t.customStateLayout = null;
            t.rlTop = null;
            // Each anonymous listener captures the fragment, so clearing it breaks the reference
            // from the view back to the fragment before the view itself is dropped.
            this.rightButton.setOnClickListener(null);
            this.rightButton = null;
            this.addButton.setOnClickListener(null);
            this.addButton = null;
            this.firstFilterView.setOnClickListener(null);
            this.firstFilterView = null;
            this.secondFilterView.setOnClickListener(null);
            this.secondFilterView = null;
            this.thirdFilterView.setOnClickListener(null);
            this.thirdFilterView = null;
            this.fourthFilterView.setOnClickListener(null);
            this.fourthFilterView = null;
            // Cleared last, so any repeat call hits the check at the top.
            this.target = null;
        }
    }

}
