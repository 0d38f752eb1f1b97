/*
 * Binds the fragment's view fields and its click handler to the views found in a layout source.
 * bind builds a FragmentUnbinder, whose constructor looks up each required view, casts it into the
 * matching fragment field and gives the four clickable rows a debouncing listener that forwards to
 * onViewClicked. The unbinder keeps those four views so that unbind can detach their listeners and
 * null every field. Each bind returns a new unbinder, and unbind may run only once on it, because
 * a second call throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HmcOperateListFragment$$ViewBinder<T extends com.drarotec.hmapp.refactor2.fragment.HmcOperateListFragment> implements ViewBinder<T> {

    /**
     * Holds the bound fragment plus the four clickable views. Listeners are attached to those
     * views, so the views must be reachable again during unbind.
     */
    public static class FragmentUnbinder<T extends com.drarotec.hmapp.refactor2.fragment.HmcOperateListFragment> implements Unbinder {
        public T fragment;
        public View llFirstView;
        public View llSecondView;
        public View llThirdView;
        /**
         * Used only for clearing the listener in unbind, because ll_fourth has no matching field
         * on the fragment.
         */
        public View fourthView;

        public FragmentUnbinder(final T fragment, Finder finder, Object source) {
            this.fragment = fragment;
            // The description string is what Butter Knife puts in its error if the id is absent
            // from the source. A missing view fails here at bind time rather than later as a null
            // field.
            View llFirst = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
            fragment.llFirst = finder.castView(llFirst, R.id.ll_first, "field 'llFirst'");
            llFirstView = llFirst;
            // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick.
            // All four rows share one handler, onViewClicked, which tells them apart by view id.
            llFirst.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    fragment.onViewClicked(view);
                }
            });
            View llSecond = finder.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onViewClicked'");
            fragment.llSecond = finder.castView(llSecond, R.id.ll_second, "field 'llSecond'");
            llSecondView = llSecond;
            llSecond.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    fragment.onViewClicked(view);
                }
            });
            View llThird = finder.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onViewClicked'");
            fragment.llThird = finder.castView(llThird, R.id.ll_third, "field 'llThird'");
            llThirdView = llThird;
            llThird.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    fragment.onViewClicked(view);
                }
            });
            // These views only need a typed field and get no listener, so no extra reference to
            // them is kept for unbind.
            fragment.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            fragment.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            fragment.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            fragment.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
            fragment.llInfo = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
            fragment.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            fragment.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            fragment.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            fragment.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            // This row is looked up only to receive the click handler, and its description names
            // just the method.
            View fourth = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            fourthView = fourth;
            fourth.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    fragment.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.fragment;
            // A null fragment means unbind already ran. The exception stops a second pass from
            // calling setOnClickListener on views that have already been nulled.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.llFirst = null;
            target.llSecond = null;
            target.llThird = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvThird = null;
            target.ivFourth = null;
            target.llInfo = null;
            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.editText = null;
            // Detaching each listener removes the anonymous listeners, which capture the fragment,
            // from views that may outlive it.
            llFirstView.setOnClickListener(null);
            llFirstView = null;
            llSecondView.setOnClickListener(null);
            llSecondView = null;
            llThirdView.setOnClickListener(null);
            llThirdView = null;
            fourthView.setOnClickListener(null);
            fourthView = null;
            // Clearing the fragment last marks this unbinder as spent for the guard above.
            this.fragment = null;
        }
    }

    /**
     * The returned unbinder must be kept by the caller, because it is the only way to release
     * these bindings.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }
}
