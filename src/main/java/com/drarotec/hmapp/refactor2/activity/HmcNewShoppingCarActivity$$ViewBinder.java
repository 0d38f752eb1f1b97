/*
 * Binds the shopping-cart activity's views and click handlers through ButterKnife's Finder, and
 * releases them again on unbind. bind returns a ShoppingCarBinding whose constructor looks up each
 * required view in the source, stores seven of them in the activity's fields and gives six views
 * debounced click listeners that all forward to the activity's onViewClicked. The binding keeps
 * the target and those six views so that unbind can clear the activity fields and detach the
 * listeners.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcNewShoppingCarActivity$$ViewBinder<T extends HmcNewShoppingCarActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call creates a new binding, and the returned Unbinder must be kept so the views can
        // be released later.
        return new ShoppingCarBinding<>(target, finder, source);
    }

    public static class ShoppingCarBinding<T extends HmcNewShoppingCarActivity> implements Unbinder {
        /**
         * Holds the activity until unbind; null marks the bindings as already cleared.
         */
        public T target;
        /**
         * The six view fields exist only so unbind can remove the listeners set on them.
         */
        public View view;
        public View view2;
        public View view3;
        public View view4;
        public View view5;
        public View view6;

        public ShoppingCarBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // A missing id makes the required lookup fail, and the quoted description names the
            // field in that error.
            target.orderContainer = finder.findRequiredViewAsType(source, R.id.order_container, "field 'orderContainer'", LinearLayout.class);
            target.llEmptyShop = finder.findRequiredViewAsType(source, R.id.ll_empty_shop, "field 'llEmptyShop'", LinearLayout.class);
            target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
            target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
            target.tvTotalItem = finder.findRequiredViewAsType(source, R.id.tv_total_item, "field 'tvTotalItem'", TextView.class);
            target.ivCb = finder.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
            // iv_more fills ivRight and also takes a click, so it is found once as a plain View
            // and then cast to the field's type.
            view = finder.findRequiredView(source, R.id.iv_more, "field 'ivRight' and method 'onViewClicked'");
            target.ivRight = finder.castView(view, R.id.iv_more, "field 'ivRight'");
            // The debouncing listener ignores clicks that follow each other too quickly, so one
            // tap cannot fire the handler twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Every listener calls the same onViewClicked, which must tell the source
                    // apart by the clicked view's id.
                    target.onViewClicked(v);
                }
            });
            // Views bound only for a click are not stored on the activity, just in this binding.
            view2 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view3 = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view4 = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view5 = finder.findRequiredView(source, R.id.tv_settle, "method 'onViewClicked'");
            view5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view6 = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
            view6.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
         // Reading the field once gives one value for both the check and the clearing below.
         T target = this.target;
         if (target == null) {
             throw new IllegalStateException("Bindings already cleared.");
         }

            // After this, the activity's view fields are null, so code that runs after unbind must
            // not use them.
            target.orderContainer = null;
            target.llEmptyShop = null;
            target.scrollView = null;
            target.tvTotalMoney = null;
            target.tvTotalItem = null;
            target.ivCb = null;
            target.ivRight = null;

         // Listeners are removed before the references are dropped, because each anonymous
         // listener captures the activity.
         this.view.setOnClickListener(null);
         this.view = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
            this.view5.setOnClickListener(null);
            this.view5 = null;
            this.view6.setOnClickListener(null);
            this.view6 = null;

            // Cleared last, so any later unbind call hits the check above and throws.
            this.target = null;
        }
    }
}
