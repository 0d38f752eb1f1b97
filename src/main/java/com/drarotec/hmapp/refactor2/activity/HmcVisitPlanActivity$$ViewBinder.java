/*
 * Connects the visit-plan activity's views to its fields and click handler. bind creates a
 * Binding, and the Binding's constructor does all the work. It looks up each required view in the
 * source and assigns four target fields. It also attaches debounced click listeners to three
 * views, and all three call the same onViewClicked. unbind reverses this: it nulls the fields,
 * detaches the listeners and drops the target, so a second unbind fails.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class HmcVisitPlanActivity$$ViewBinder<T extends HmcVisitPlanActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned Unbinder is already fully bound, because the Binding constructor performs
        // every lookup and listener attachment.
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends HmcVisitPlanActivity> implements Unbinder {
        /**
         * Kept so unbind can clear the target's fields. It is set to null at the end of unbind,
         * which marks the binding as spent.
         */
        public T target;

        /**
         * The three View fields keep the clickable views so unbind can remove their listeners.
         * tv_right is both stored in target.tvRight and listened to.
         */
        public View tvRightView;

        public View ivBackView;

        public View tvNextView;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails when the id is absent from the source. The description string
            // names the field and method that needed it.
            view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
            target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
            tvRightView = view;
            // Clicks reach doClick through the debouncing listener. iv_back and tv_next below call
            // the same target method, which tells the three views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.lvMenu = finder.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", LoadListView.class);
            target.lvContent = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
            // iv_back and tv_next are only click sources, so no target field receives them.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
            tvNextView = view;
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
            // A repeated unbind reaches this check because the first unbind nulled target as its
            // last step.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvRight = null;
            target.swipe = null;
            target.lvMenu = null;
            target.lvContent = null;

            tvRightView.setOnClickListener(null);
            tvRightView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            tvNextView.setOnClickListener(null);
            tvNextView = null;

            this.target = null;
        }
    }
}
