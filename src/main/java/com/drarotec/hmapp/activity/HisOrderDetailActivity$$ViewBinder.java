/*
 * Binds the order detail screen's views to a HisOrderDetailActivity and wires its click handlers,
 * then undoes both on request. bind creates an InnerUnbinder, whose constructor looks up each
 * bound view by resource id in source, stores it into the matching activity field, and attaches a
 * debounced click listener to four controls that all forward to onViewClicked. The InnerUnbinder
 * keeps the target and those four views so that unbind can later null every field it filled,
 * detach the listeners and drop its own reference. bind must run before the fields are used, and
 * unbind may run only once per binding.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * 订单详情
 */
public class HisOrderDetailActivity$$ViewBinder<T extends HisOrderDetailActivity>
        implements ViewBinder<T> {
    /**
     * Entry point called by the binding library: the Finder resolves ids against source, and the
     * returned Unbinder is what the caller must keep to release these bindings later.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the state of one binding: the target plus the four clickable views, kept here because
     * the activity has no fields for them, yet their listeners must be removed on unbind.
     */
    public static class InnerUnbinder<T extends HisOrderDetailActivity
            > implements Unbinder {
        /**
         * Set in the constructor and cleared at the end of unbind; null means this binding has
         * already been released.
         */
        public T target;
        public View viewBack;
        public View viewInfoBtn;
        public View viewContentBtn;
        public View viewCopy;

        public InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: if source lacks the id, the Finder throws, and the
            // description string, such as field 'll_content', names the missing member; typed
            // lookups also fail when the view is not of the given class.
            target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
            target.ll_info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
            target.tvInfoName = finder.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
            target.tvContentName = finder.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
            // lineInfo and lineContent are looked up as plain View with no type check, since the
            // activity only changes their background colour.
            target.lineInfo = finder.findRequiredView(source, R.id.line_info, "field 'lineInfo'");
            target.lineContent = finder.findRequiredView(source, R.id.line_content, "field 'lineContent'");
            target.rvData = finder.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
            target.tv_success_time = finder.findRequiredViewAsType(source, R.id.tv_success_time, "field 'tv_success_time'", TextView.class);
            target.tv_end_date = finder.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
            target.tv_order_time = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
            target.tv_left_time = finder.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tv_left_time'", TextView.class);
            target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
            target.tv_discount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
            target.tv_money1 = finder.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
            target.tv_money2 = finder.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
            target.tv_money3 = finder.findRequiredViewAsType(source, R.id.tv_money3, "field 'tv_money3'", TextView.class);
            target.tv_money4 = finder.findRequiredViewAsType(source, R.id.tv_money4, "field 'tv_money4'", TextView.class);
            target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
            target.tv_emp = finder.findRequiredViewAsType(source, R.id.tv_emp, "field 'tv_emp'", TextView.class);
            target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.tv_depart = finder.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", TextView.class);
            target.tv_money5 = finder.findRequiredViewAsType(source, R.id.tv_money5, "field 'tv_money5'", TextView.class);
            target.tv_money6 = finder.findRequiredViewAsType(source, R.id.tv_money6, "field 'tv_money6'", TextView.class);
            target.tv_money7 = finder.findRequiredViewAsType(source, R.id.tv_money7, "field 'tv_money7'", TextView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tv_money8 = finder.findRequiredViewAsType(source, R.id.tv_money8, "field 'tv_money8'", TextView.class);

            // Click targets are looked up with a method description, so a missing id is reported
            // against onViewClicked rather than a field.
            viewBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // The debounced listener ignores further clicks that arrive before the current one is
            // handled, then passes the clicked view to onViewClicked. It captures target, which is
            // why unbind must detach it.
            viewBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Same wiring as the back button; all four listeners share onViewClicked, so its
            // switch on the view id decides the action.
            viewInfoBtn = finder.findRequiredView(source, R.id.ll_info_btn, "method 'onViewClicked'");
            viewInfoBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            viewContentBtn = finder.findRequiredView(source, R.id.ll_content_btn, "method 'onViewClicked'");
            viewContentBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            viewCopy = finder.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
            viewCopy.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        /**
         * Reverses the constructor: the fields it assigned are nulled so the activity stops
         * holding views, and listeners are detached so the views stop holding the activity.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of this method, so a repeated unbind lands here and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ll_content = null;
            target.ll_info = null;
            target.tvInfoName = null;
            target.tvContentName = null;
            target.lineInfo = null;
            target.lineContent = null;
            target.rvData = null;
            target.tv_success_time = null;
            target.tv_end_date = null;
            target.tv_order_time = null;
            target.tv_left_time = null;
            target.tv_price = null;
            target.tv_discount = null;
            target.tv_money1 = null;
            target.tv_money2 = null;
            target.tv_money3 = null;
            target.tv_money4 = null;
            target.tv_remark = null;
            target.tvName = null;
            target.tvCode = null;
            target.tv_emp = null;
            target.tv_status = null;
            target.tv_type = null;
            target.tv_depart = null;
            target.tv_money5 = null;
            target.tv_money6 = null;
            target.tv_money7 = null;
            target.swipe = null;
            target.tv_money8 = null;

            // Listeners are removed before the view references are dropped, because the listeners
            // capture target and would otherwise keep the activity reachable from the view tree.
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewInfoBtn.setOnClickListener(null);
            viewInfoBtn = null;
            viewContentBtn.setOnClickListener(null);
            viewContentBtn = null;
            viewCopy.setOnClickListener(null);
            viewCopy = null;

            // Cleared last, so the guard above trips only after every field and listener has been
            // released.
            this.target = null;
        }
    }
}
