/*
 * Builds the view bindings for OperatingPointActivity. bind hands back a ViewUnbinder, and its
 * constructor does all the work: it copies each required view from source into the activity's
 * fields. It also attaches a debounced click listener to five views, and each one calls the
 * activity's onViewClicked. The unbinder keeps the target and those five views until unbind runs.
 * unbind then nulls the activity's fields, detaches the listeners and drops the target. It can run
 * only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class OperatingPointActivity$$ViewBinder<T extends OperatingPointActivity> implements ViewBinder<T> {


    /**
     * The unbinder's constructor does every lookup, so the target's fields are already filled when
     * bind returns. The returned object is the only handle that can undo them.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new OperatingPointActivity$$ViewBinder.ViewUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound activity and the five clickable views so that unbind can reach their
     * listeners later. A null target means the bindings were already cleared.
     */
    public static class ViewUnbinder<T extends OperatingPointActivity> implements Unbinder {

        public T target;


        public ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails at once if the id is missing from source or the view has
            // a different type. The quoted description names the field in that error, so a layout
            // change breaks binding here rather than leaving a null field.
            target.tvEndDate = finder.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
            target.tvTotalPoint = finder.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tvTotalPoint'", TextView.class);
            target.tvQueryPoint = finder.findRequiredViewAsType(source, R.id.tv_query_point, "field 'tvQueryPoint'", TextView.class);
            target.tvQueryUsePoint = finder.findRequiredViewAsType(source, R.id.tv_query_use_point, "field 'tvQueryUsePoint'", TextView.class);
            target.tvOperatePoint = finder.findRequiredViewAsType(source, R.id.tv_operate_point, "field 'tvOperatePoint'", TextView.class);
            target.tvOperateUsePoint = finder.findRequiredViewAsType(source, R.id.tv_operate_use_point, "field 'tvOperateUsePoint'", TextView.class);
            target.tvActualYearPrice = finder.findRequiredViewAsType(source, R.id.tv_actual_year_price, "field 'tvActualYearPrice'", TextView.class);
            target.tvAddDiscountPrice = finder.findRequiredViewAsType(source, R.id.tv_add_discount_price, "field 'tvAddDiscountPrice'", TextView.class);
            target.tvPointPriceYear = finder.findRequiredViewAsType(source, R.id.tv_point_price_year, "field 'tvPointPriceYear'", TextView.class);
            target.tvAddActualPrice = finder.findRequiredViewAsType(source, R.id.tv_add_actual_price, "field 'tvAddActualPrice'", TextView.class);
            target.tvPointPriceMonth = finder.findRequiredViewAsType(source, R.id.tv_point_price_month, "field 'tvPointPriceMonth'", TextView.class);
            target.tvRenewPrice = finder.findRequiredViewAsType(source, R.id.tv_renew_price, "field 'tvRenewPrice'", TextView.class);
            target.tvRenew = finder.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
            target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
            // Clickable views are fetched as a plain View and then cast for the field. The same
            // instance both fills tvNoticePhone and gets the listener, and the description names
            // both uses.
            View view = finder.findRequiredView(source, R.id.tv_notice_phone, "field 'tvNoticePhone' and method 'onViewClicked'");
            target.tvNoticePhone = (TextView) finder.castView(view, R.id.tv_notice_phone, "field 'tvNoticePhone'");
            // Stored on the unbinder because unbind clears the target's fields before it detaches
            // listeners, and it needs its own reference for that.
            viewNoticePhone = view;
            // DebouncingOnClickListener filters rapid repeated clicks. Every bound listener
            // forwards to the one onViewClicked, which branches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie, "field 'llyPie'", TableLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            view = finder.findRequiredView(source, R.id.ll_old_date, "field 'llOldDate' and method 'onViewClicked'");
            target.llOldDate = (LinearLayout) finder.castView(view, R.id.ll_old_date, "field 'llOldDate'");
            viewOldDate = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvAddPointTitle = finder.findRequiredViewAsType(source, R.id.tv_add_point_title, "field 'tvAddPointTitle'", TextView.class);
            target.tvOldPointTitle = finder.findRequiredViewAsType(source, R.id.tv_old_point_title, "field 'tvOldPointTitle'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            // The back, add-help and renew-help views have no field on the activity. They are
            // looked up only to attach clicks, so this unbinder holds the only reference kept
            // here.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_add_help, "method 'onViewClicked'");
            viewAddHelp = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_renew_help, "method 'onViewClicked'");
            viewRenewHelp = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        public View viewNoticePhone;
        public View viewOldDate;
        public View viewBack;
        public View viewAddHelp;
        public View viewRenewHelp;
        @Override
        public void unbind() {
            // A second call throws, because the first call sets target to null at its end.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the activity's view fields stops it from holding the view tree once the
            // bindings are released.
            this.target.tvEndDate = null;
            this.target.tvTotalPoint = null;
            this.target.tvQueryPoint = null;
            this.target.tvQueryUsePoint = null;
            this.target.tvOperatePoint = null;
            this.target.tvOperateUsePoint = null;
            this.target.tvActualYearPrice = null;
            this.target.tvAddDiscountPrice = null;
            this.target.tvPointPriceYear = null;
            this.target.tvAddActualPrice = null;
            this.target.tvPointPriceMonth = null;
            this.target.tvRenewPrice = null;
            this.target.tvRenew = null;
            this.target.tvTotalMoney = null;
            this.target.tvNoticePhone = null;
            this.target.llyPie = null;
            this.target.customStateLayout = null;
            this.target.llOldDate = null;
            this.target.tvAddPointTitle = null;
            this.target.tvOldPointTitle = null;
            this.target.tv_title = null;


            // Each anonymous listener captures target, so a view that outlives the binding would
            // keep the activity reachable until its listener is removed.
            this.viewNoticePhone.setOnClickListener(null);
            this.viewNoticePhone = null;
            this.viewOldDate.setOnClickListener(null);
            this.viewOldDate = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewAddHelp.setOnClickListener(null);
            this.viewAddHelp = null;
            this.viewRenewHelp.setOnClickListener(null);
            this.viewRenewHelp = null;

            // Cleared last, because every line above goes through target, and this null is what
            // the guard at the top tests.
            this.target = null;
        }
    }
}
