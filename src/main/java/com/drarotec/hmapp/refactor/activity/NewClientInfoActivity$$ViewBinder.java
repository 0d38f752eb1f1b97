/*
 * Wires NewClientInfoActivity to its layout using Butter Knife's ViewBinder contract. bind creates
 * a Binding, and its constructor looks up each required view by resource id, stores it in the
 * matching activity field, and gives eleven views a debouncing click listener that forwards to
 * onViewClicked. Binding keeps its own references to those clickable views so that unbind can
 * detach their listeners later. unbind can run once per Binding: it nulls every view field it set,
 * and a second call throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.custom.CustInfoArcView;
import com.drarotec.hmapp.view.custom.HorizontalRectView;
import com.nex3z.flowlayout.FlowLayout;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Entry point that the Butter Knife runtime calls for the activity type. T is bounded so the
 * binding can write the activity's package-private view fields directly.
 */
public class NewClientInfoActivity$$ViewBinder<T extends NewClientInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call returns a new Binding, so every bind has its own Unbinder and its own listener
        // references.
        return new Binding<>(target, finder, source);
    }


    /**
     * Holds the target and the clickable views between bind and unbind. target is non-null exactly
     * while the bindings are live, and unbind relies on that to detect a second call.
     */
    public static class Binding<T extends NewClientInfoActivity> implements Unbinder {
        public T target;
        /**
         * These references exist so that unbind can remove the click listeners. unbind nulls the
         * activity fields before it clears the listeners, so it reaches the listeners through
         * these copies.
         */
        public View tvBillView;
        public View ivDialView;
        public View llItem4View;
        public View ivBackView;
        public View tvAddTagView;
        public View llCustDetailView;
        public View llRecordView;
        public View llZxView;
        public View llVisitView;
        public View llOrderView;
        public View tvDetailView;

        /**
         * Runs every lookup in layout order. Each findRequired call throws, naming the field or
         * method from its description string, when the id is absent. A layout missing any of these
         * ids therefore cannot be bound.
         */
        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType both finds and casts the view, so a view of the wrong class
            // for its field also fails here.
            target.ll_top = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
            target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
            target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
            target.tv_sex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
            target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.flowLayout = finder.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLayout'", FlowLayout.class);
            // The layout id reEdit is bound to the field tv_project_remark. The description string
            // names the field, not the id, so an error message here mentions tv_project_remark.
            target.tv_project_remark = finder.findRequiredViewAsType(source, R.id.reEdit, "field 'tv_project_remark'", RichEditor.class);
            target.tv_zx_project = finder.findRequiredViewAsType(source, R.id.tv_zx_project, "field 'tv_zx_project'", TextView.class);
            target.tvItem1 = finder.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
            target.tvItem2 = finder.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
            target.tvItem3 = finder.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
            target.tvItem4 = finder.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
            target.tvItem5 = finder.findRequiredViewAsType(source, R.id.tv_item5, "field 'tvItem5'", TextView.class);
            target.tvItem6 = finder.findRequiredViewAsType(source, R.id.tv_item6, "field 'tvItem6'", TextView.class);
            target.arcView = finder.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", CustInfoArcView.class);
            target.ll_tag = finder.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
            target.tv_zx_name = finder.findRequiredViewAsType(source, R.id.tv_zx_name, "field 'tv_zx_name'", TextView.class);
            target.rectView = finder.findRequiredViewAsType(source, R.id.rectView, "field 'rectView'", HorizontalRectView.class);
            target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
            target.tvTime1 = finder.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
            target.tvTime2 = finder.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
            target.frBill = finder.findRequiredViewAsType(source, R.id.fr_bill, "field 'frBill'", FrameLayout.class);
            // Some views are both a field and a click target. Each is found once, with a
            // description naming both bindings, then cast separately for the field, so one lookup
            // serves both.
            View view = finder.findRequiredView(source, R.id.tvBill, "field 'tvBill' and method 'onViewClicked'");
            target.tvBill = finder.castView(view, R.id.tvBill, "field 'tvBill'");
            tvBillView = view;
            // DebouncingOnClickListener drops a rapid repeat tap before doClick, so a double tap
            // does not fire the action twice. Every listener here sends the clicked view to the
            // same onViewClicked, which picks the action by the view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            View view1 = finder.findRequiredView(source, R.id.iv_dial, "field 'iv_dial' and method 'onViewClicked'");
            target.iv_dial = finder.castView(view1, R.id.iv_dial, "field 'iv_dial'");
            ivDialView = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.tv_consult_name = finder.findRequiredViewAsType(source, R.id.tv_consult_name, "field 'tv_consult_name'", TextView.class);
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.nestScrollview = finder.findRequiredViewAsType(source, R.id.nestScrollview, "field 'nestScrollview'", ScrollView.class);
            View view2 = finder.findRequiredView(source, R.id.ll_item4, "field 'll_item4' and method 'onViewClicked'");
            target.ll_item4 = finder.castView(view2, R.id.ll_item4, "field 'll_item4'");
            llItem4View = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // The remaining views are click targets with no activity field. They are found with
            // findRequiredView and no cast, and their only reference is kept in this Binding.
            ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            tvAddTagView = finder.findRequiredView(source, R.id.tv_add_tag, "method 'onViewClicked'");
            tvAddTagView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            llCustDetailView = finder.findRequiredView(source, R.id.ll_cust_detail, "method 'onViewClicked'");
            llCustDetailView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            llRecordView = finder.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
            llRecordView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            llZxView = finder.findRequiredView(source, R.id.ll_zx, "method 'onViewClicked'");
            llZxView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            llVisitView = finder.findRequiredView(source, R.id.ll_visit, "method 'onViewClicked'");
            llVisitView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            llOrderView = finder.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
            llOrderView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            tvDetailView = finder.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
            tvDetailView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        /**
         * Reverses bind. It clears the thirty activity view fields, removes and drops each of the
         * eleven click listeners, then clears target so that a second call is detected.
         */
        @Override
        public void unbind() {
            T target=this.target;
            // A second unbind on the same Binding ends here, because the first call set target to
            // null at its end.
            if(target==null)    throw new IllegalStateException("Bindings already cleared.");

            // Nulling these fields lets the activity's views be released. Activity code that reads
            // these fields after unbind gets null.
            target.ll_top = null;
            target.tv_name = null;
            target.tv_age = null;
            target.tv_sex = null;
            target.tvEmpty = null;
            target.tv_code = null;
            target.tv_type = null;
            target.flowLayout = null;
            target.tv_project_remark = null;
            target.tv_zx_project = null;
            target.tvItem1 = null;
            target.tvItem2 = null;
            target.tvItem3 = null;
            target.tvItem4 = null;
            target.tvItem5 = null;
            target.tvItem6 = null;
            target.arcView = null;
            target.ll_tag = null;
            target.tv_zx_name = null;
            target.rectView = null;
            target.iv_sex = null;
            target.tvTime1 = null;
            target.tvTime2 = null;
            target.frBill = null;
            target.tvBill = null;
            target.iv_dial = null;
            target.tv_consult_name = null;
            target.swipeRefreshLayout = null;
            target.nestScrollview = null;
            target.ll_item4 = null;
            // Each listener is detached before its reference is dropped. Otherwise the view would
            // still hold an anonymous listener that captures target.
            tvBillView.setOnClickListener(null);
            tvBillView = null;
            ivDialView.setOnClickListener(null);
            ivDialView = null;
            llItem4View.setOnClickListener(null);
            llItem4View = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            tvAddTagView.setOnClickListener(null);
            tvAddTagView = null;
            llCustDetailView.setOnClickListener(null);
            llCustDetailView = null;
            llRecordView.setOnClickListener(null);
            llRecordView = null;
            llZxView.setOnClickListener(null);
            llZxView = null;
            llVisitView.setOnClickListener(null);
            llVisitView = null;
            llOrderView.setOnClickListener(null);
            llOrderView = null;
            tvDetailView.setOnClickListener(null);
            tvDetailView = null;

            // Set last, so the state check at the top only trips after every field and listener
            // has been cleared.
            this.target=null;
        }
    }
}
