/*
 * Binds the activity's views from its layout by id and connects six clickable views to the
 * activity's onViewClicked handler. bind creates an ActivityUnbinder, and the lookups and
 * listeners are set up in its constructor. The unbinder keeps the target and the clicked views so
 * that unbind can null the target's view fields and detach every listener. The same ids and field
 * names appear in the activity's @BindView and @OnClick annotations, so a change on one side must
 * be matched on the other.
 */
package com.drarotec.hmapp.refactor2.activity;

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

public class HmcNewOperate2Activity$$ViewBinder<T extends HmcNewOperate2Activity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A new unbinder is made on every call, so each bind has its own set of stored views and
        // its own single use of unbind.
        return  new ActivityUnbinder(target, finder, source);
    }

    public static class ActivityUnbinder<T extends HmcNewOperate2Activity> implements Unbinder {
        /**
         * Kept so unbind can clear the target's fields. It is nulled at the end of unbind, which
         * is how a second unbind call is detected.
         */
        public T target;

        /**
         * These hold the views that received click listeners, so unbind can remove those listeners
         * without searching the layout again.
         */
        public View firstView;
        public View secondView;
        public View thirdView;
        public View fourthView;
        public View backView;
        public View rightView;

        public ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws if the id is missing or has the wrong type. The quoted
            // description names the field in that error message. The ids do not follow the field
            // names: for example, tvType comes from tv_first.
            target.rvOperation = finder.findRequiredViewAsType(source, R.id.rv, "field 'rvOperation'", RecyclerView.class);
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvType'", TextView.class);
            target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
            target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvStatus'", TextView.class);
            target.tvDoctor = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvDoctor'", TextView.class);
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.etSearch = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etSearch'", ClearableEditText.class);
            target.ivDown1 = finder.findRequiredViewAsType(source, R.id.iv_down1, "field 'ivDown1'", ImageView.class);
            target.ivDown2 = finder.findRequiredViewAsType(source, R.id.iv_down2, "field 'ivDown2'", ImageView.class);
            target.ivDown3 = finder.findRequiredViewAsType(source, R.id.iv_down3, "field 'ivDown3'", ImageView.class);

            // All six clickable views route to the same onViewClicked method, which switches on
            // the view id. DebouncingOnClickListener drops rapid repeat clicks before they reach
            // the activity.
            backView = finder.findRequiredView(source, R.id.iv_back,"method 'onViewClicked'");
            backView.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            rightView = finder.findRequiredView(source, R.id.iv_right,"method 'onViewClicked'");
            rightView.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            firstView = finder.findRequiredView(source, R.id.ll_first,"method 'onViewClicked'");
            firstView.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            secondView = finder.findRequiredView(source, R.id.ll_second,"method 'onViewClicked'");
            secondView.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            thirdView = finder.findRequiredView(source, R.id.ll_third,"method 'onViewClicked'");
            thirdView.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            fourthView = finder.findRequiredView(source, R.id.ll_fourth,"method 'onViewClicked'");
            fourthView.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind a second time fails here, because the last line of the first call
            // nulled the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.rvOperation = null;
            target.tvType = null;
            target.ivFourth = null;
            target.tvStatus = null;
            target.tvDoctor = null;
            target.swipeRefreshLayout = null;
            target.etSearch = null;
            target.ivDown1 = null;
            target.ivDown2 = null;
            target.ivDown3 = null;

            // Each listener is removed before its view reference is dropped, so the view no longer
            // holds a listener that refers to the target.
            backView.setOnClickListener(null);
            backView = null;
            rightView.setOnClickListener(null);
            rightView = null;
            firstView.setOnClickListener(null);
            firstView = null;
            secondView.setOnClickListener(null);
            secondView = null;
            thirdView.setOnClickListener(null);
            thirdView = null;
            fourthView.setOnClickListener(null);
            fourthView = null;

            // Clearing the target last means a failure part way through leaves it set, and the
            // guard above still treats the bindings as live.
            this.target = null;
        }

    }
}
