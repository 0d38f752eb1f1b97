/*
 * Binds CustData2Activity's two annotated view fields from the source and sends back-view clicks
 * to its onViewClicked, with an unbinder that reverses both. bind builds the unbinder, whose
 * constructor does the lookups. unbind clears the fields, detaches the listener, and throws if
 * called a second time.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CustData2Activity$$ViewBinder<T extends CustData2Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustData2Unbinder<>(target, finder, source);
    }

    public static class CustData2Unbinder<T extends CustData2Activity> implements Unbinder {
        public T target;

        /**
         * Kept because the back view has no field on the target, yet unbind must still remove its
         * listener.
         */
        public View backView;

        public CustData2Unbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
            target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            // The debouncing listener drops clicks that arrive right after one it has just
            // handled, so a quick double tap calls finish once.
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
            // A null target marks an unbinder that has already been used. A second unbind throws
            // here instead of reaching backView, which is null by then.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.vpIndicator = null;
            target.vp = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
