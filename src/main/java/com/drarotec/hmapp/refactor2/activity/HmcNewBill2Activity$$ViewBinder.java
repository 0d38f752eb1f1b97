/*
 * Binds the bill screen's views onto HmcNewBill2Activity through ButterKnife. The Binding
 * constructor looks up seven views by id and assigns them to the activity's fields. It also
 * attaches click handlers to three more views, all of which forward to onViewClicked. unbind
 * undoes this, setting the activity fields back to null and detaching the click listeners; a
 * Binding can be unbound only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Makes a new Binding on each call; the returned Unbinder must be kept so the views can be
 * released later.
 */
public class HmcNewBill2Activity$$ViewBinder<T extends HmcNewBill2Activity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    /**
     * Keeps the three clickable views so unbind can detach their listeners.
     */
    public static class Binding<T extends HmcNewBill2Activity> implements Unbinder {
        public T target;
        public View iv_back;
        public View tv_right;
        public View ll_shop_car;

        public Binding(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails when an id is missing from the layout or names a view
            // of another type, so the layout must contain each of these ids with the matching view
            // class.
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
            target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
            target.tvDeposit = finder.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
            target.tvTotalNum = finder.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
            target.tvRectNum = finder.findRequiredViewAsType(source, R.id.tv_rect_bubble, "field 'tvRectNum'", TextView.class);
            target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
            iv_back = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a
            // double tap is less likely to run a screen action twice.
            iv_back.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            tv_right = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
            tv_right.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            ll_shop_car = finder.findRequiredView(source, R.id.ll_shop_car, "method 'onViewClicked'");
            ll_shop_car.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of unbind, so a second call throws here instead of
            // clearing the fields again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.editText = null;
            target.vpIndicator = null;
            target.vp = null;
            target.tvDeposit = null;
            target.tvTotalNum = null;
            target.tvRectNum = null;
            target.tvTotalPrice = null;
            // Listeners are detached before the references are dropped, so these views no longer
            // hold the activity through the anonymous listeners.
            this.iv_back.setOnClickListener(null);
            this.iv_back = null;
            this.tv_right.setOnClickListener(null);
            this.tv_right = null;
            this.ll_shop_car.setOnClickListener(null);
            this.ll_shop_car = null;
            this.target = null;
        }
    }
}
