/*
 * Connects a TransactionHealthScoreActivity to its layout. bind creates a Binding, whose
 * constructor looks up each view by resource id in the source, stores it in the activity's
 * package-visible fields, and gives the eight clickable views a listener that forwards to the
 * activity's onViewClicked. The Binding keeps the target and those eight views so that unbind can
 * later null the activity fields, detach the listeners and drop its own references. bind must run
 * before the activity reads any of these fields, and a Binding can be unbound only once, since a
 * second call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class TransactionHealthScoreActivity$$ViewBinder<T extends TransactionHealthScoreActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle for undoing these bindings, so whoever calls
        // bind has to keep it.
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends TransactionHealthScoreActivity> implements Unbinder {
        /**
         * Becomes null in unbind, which uses that to detect a second call.
         */
        public T target;

        /**
         * Kept only so unbind can reach each clicked view again and remove its listener.
         */
        public View viewSetTarget;
        public View viewRage;
        public View viewTime;
        public View viewListTime;
        public View viewScore;
        public View viewText;
        public View viewBack;
        public View viewRight;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType looks the id up in source and casts the view to the given
            // class; the quoted description goes into the exception ButterKnife raises when the
            // view is missing or has another type.
            target.tvMonthDealMoney = finder.findRequiredViewAsType(source, R.id.tv_month_deal_money, "field 'tvMonthDealMoney'", TextView.class);
            target.tvMonthReceiveMoney = finder.findRequiredViewAsType(source, R.id.tv_month_receive_money, "field 'tvMonthReceiveMoney'", TextView.class);
            target.tvUnAuditMoney = finder.findRequiredViewAsType(source, R.id.tv_un_audit_money, "field 'tvUnAuditMoney'", TextView.class);
            target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
            target.tvFirstNum = finder.findRequiredViewAsType(source, R.id.tv_first_num, "field 'tvFirstNum'", TextView.class);
            target.tvSecondMoney = finder.findRequiredViewAsType(source, R.id.tv_second_money, "field 'tvSecondMoney'", TextView.class);
            target.tvSecondNum = finder.findRequiredViewAsType(source, R.id.tv_second_num, "field 'tvSecondNum'", TextView.class);
            target.tvThirdMoney = finder.findRequiredViewAsType(source, R.id.tv_third_money, "field 'tvThirdMoney'", TextView.class);
            target.tvThirdNum = finder.findRequiredViewAsType(source, R.id.tv_third_num, "field 'tvThirdNum'", TextView.class);
            // view is reused for each clickable widget: it is found once, cast into the activity
            // field when there is one, saved for unbind, then given its listener.
            View view;
            view = finder.findRequiredView(source, R.id.tv_set_target, "field 'tvSetTarget' and method 'onViewClicked'");
            target.tvSetTarget = finder.castView(view, R.id.tv_set_target, "field 'tvSetTarget'");
            viewSetTarget = view;
            // DebouncingOnClickListener drops a click that comes right after another one before
            // calling doClick; every listener here passes the clicked view to onViewClicked, which
            // branches on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_rage, "field 'tvRage' and method 'onViewClicked'");
            target.tvRage = finder.castView(view, R.id.tv_rage, "field 'tvRage'");
            viewRage = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
            target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
            viewTime = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_list_time, "field 'tvListTime' and method 'onViewClicked'");
            target.tvListTime = finder.castView(view, R.id.tv_list_time, "field 'tvListTime'");
            viewListTime = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", EditText.class);
            view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onViewClicked'");
            target.llScore = finder.castView(view, R.id.ll_score, "field 'llScore'");
            viewScore = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // These views get fields but no listeners; the activity attaches its own refresh and
            // retry listeners to swipe and customStateLayout in afterInit.
            target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.dbRecycler = finder.findRequiredViewAsType(source, R.id.db_recycler, "field 'dbRecycler'", LoadRecyclerView.class);
            // tv_text, iv_back and iv_right have no activity field, so viewText, viewBack and
            // viewRight are the only references unbind has to them.
            view = finder.findRequiredView(source, R.id.tv_text, "method 'onViewClicked'");
            viewText = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            viewRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Copying to a local and checking for null makes a repeated unbind fail loudly instead
            // of working on cleared fields.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the activity's fields stops it from holding views after unbind; any later
            // use of them sees null.
            target.tvMonthDealMoney = null;
            target.tvMonthReceiveMoney = null;
            target.tvUnAuditMoney = null;
            target.tvFirstMoney = null;
            target.tvFirstNum = null;
            target.tvSecondMoney = null;
            target.tvSecondNum = null;
            target.tvThirdMoney = null;
            target.tvThirdNum = null;
            target.tvSetTarget = null;
            target.tvRage = null;
            target.tvTime = null;
            target.tvListTime = null;
            target.editText = null;
            target.llScore = null;
            target.appBarLayout = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.dbRecycler = null;

            // Each listener is removed before its reference is dropped, because the anonymous
            // listeners capture target and would otherwise keep the activity reachable from its
            // views.
            viewSetTarget.setOnClickListener(null);
            viewSetTarget = null;
            viewRage.setOnClickListener(null);
            viewRage = null;
            viewTime.setOnClickListener(null);
            viewTime = null;
            viewListTime.setOnClickListener(null);
            viewListTime = null;
            viewScore.setOnClickListener(null);
            viewScore = null;
            viewText.setOnClickListener(null);
            viewText = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewRight.setOnClickListener(null);
            viewRight = null;

            // Clearing target last is what makes the check at the top reject a second unbind.
            this.target = null;
        }
    }
}
