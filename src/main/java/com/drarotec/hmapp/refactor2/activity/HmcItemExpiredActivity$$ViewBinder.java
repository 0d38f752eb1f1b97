/*
 * Attaches an HmcItemExpiredActivity's views and click handlers to its fields and methods, and
 * later detaches them. bind creates a Binding, and its constructor does all the work: it looks up
 * five views by id and stores them in the activity's fields, then points five clickable views at
 * the activity's single onViewClicked. The Binding keeps the target and the clickable views so
 * that unbind can clear the fields and remove the listeners. unbind works once; a second call
 * throws because the target reference is already cleared.
 */
package com.drarotec.hmapp.refactor2.activity;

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

/**
 * 项目疗程到期提醒
 */
public class HmcItemExpiredActivity$$ViewBinder<T extends HmcItemExpiredActivity> implements ViewBinder<T> {
    /**
     * All lookups happen inside the Binding constructor. The views must therefore already exist
     * under source when this is called, because the required-view lookups fail on an id that is
     * missing from the layout.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // 返回 Unbinder
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends HmcItemExpiredActivity> implements Unbinder {
        public T target;

        /**
         * These five fields hold the clickable views only so that unbind can later remove the
         * listener set on each one.
         */
        public View view;
        public View view2;
        public View view3;
        public View view4;
        public View view5;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // --- 绑定视图字段 ---
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);

            // 绑定所有 onClick 事件
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // A DebouncingOnClickListener ignores rapid repeat clicks before passing a click on to
            // doClick. A double tap on back therefore calls onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });

            // All five ids go to the same onViewClicked, which picks its action by switching on
            // v.getId().
            view2 = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });

            view3 = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });

            view4 = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });

            // The field names do not follow the id order: view4 holds ll_fourth and view5 holds
            // ll_third.
            view5 = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            view5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // A null target means unbind has already run on this Binding.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // --- 解绑视图字段
            target.lv = null;
            target.swipe = null;
            target.tv_title = null;
            target.editText = null;
            target.customStateLayout = null;

            // --- 解绑 OnClickListener ---
            view.setOnClickListener(null);
            // Each listener is removed before its view reference is dropped, because after this
            // line the Binding no longer has a way to reach that view.
            view = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view4.setOnClickListener(null);
            view4 = null;
            view5.setOnClickListener(null);
            view5 = null;
            // The target is cleared last, so a repeated unbind fails at the null check instead of
            // partly re-running.
            this.target = null;
        }
    }
}
