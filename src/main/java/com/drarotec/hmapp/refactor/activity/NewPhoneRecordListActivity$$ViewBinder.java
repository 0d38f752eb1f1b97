/*
 * Connects NewPhoneRecordListActivity's views to its fields and click handling. bind returns a
 * Binding whose constructor looks up nine views in the source by id and assigns them to the
 * target's fields. It then finds five clickable views and routes each one's debounced click to
 * target.onViewClicked. The Binding keeps the target and those five views so that unbind can later
 * null every assigned field, detach every listener and drop its own references. unbind works only
 * once; a second call throws IllegalStateException.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class NewPhoneRecordListActivity$$ViewBinder<T extends NewPhoneRecordListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Each call builds a fresh Binding, so every bind hands back its own Unbinder tied to that
        // one target.
        return new NewPhoneRecordListActivity$$ViewBinder.Binding<T>(target, finder, source);
    }

    public static class Binding<T extends NewPhoneRecordListActivity> implements Unbinder {
        public T target;
        /**
         * Kept only so unbind can detach the listener set on iv_back; the four ll_* fields below
         * serve the same purpose for their views.
         */
        public View ivBackView;
        public View llFirstView;
        public View llSecondView;
        public View llThirdView;
        public View llFourthView;

        /**
         * findRequiredViewAsType and findRequiredView throw when the id is absent from source, and
         * the quoted string names the field or method in that error. So when the constructor
         * returns, every listed target field and every saved view is non-null.
         */
        public Binding(final T target, Finder finder, Object source) {
            this.target = target;
            target.rvPhone = finder.findRequiredViewAsType(source, R.id.rv_phone, "field 'rvPhone'", RecyclerView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            target.ivDown1 = finder.findRequiredViewAsType(source, R.id.iv_down1, "field 'ivDown1'", ImageView.class);
            target.ivDown2 = finder.findRequiredViewAsType(source, R.id.iv_down2, "field 'ivDown2'", ImageView.class);
            target.ivDown3 = finder.findRequiredViewAsType(source, R.id.iv_down3, "field 'ivDown3'", ImageView.class);
            target.tv_second = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
            target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
            View view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.ivBackView = view;
            // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast
            // double tap reaches onViewClicked once. All five views share that single handler,
            // which tells them apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            View view2 = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            this.llFirstView = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            View view3 = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            this.llSecondView = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            View view4 = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            this.llThirdView = view4;
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            View view5 = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            this.llFourthView = view5;
            view5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // The target field doubles as the bound flag: it is null only after an earlier unbind,
            // which is why a second call throws instead of hitting null views.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.rvPhone = null;
            target.swipe = null;
            target.editText = null;
            target.tvThird = null;
            target.ivDown1 = null;
            target.ivDown2 = null;
            target.ivDown3 = null;
            target.tv_second = null;
            target.ivFourth = null;
            // Listeners are detached before the references are dropped, so the views stop holding
            // anonymous classes that capture the target.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.llFirstView.setOnClickListener(null);
            this.llFirstView = null;
            this.llSecondView.setOnClickListener(null);
            this.llSecondView = null;
            this.llThirdView.setOnClickListener(null);
            this.llThirdView = null;
            this.llFourthView.setOnClickListener(null);
            this.llFourthView = null;
            // Cleared last, so a failure partway through leaves the binding still marked as bound.
            this.target = null;
        }
    }
}
