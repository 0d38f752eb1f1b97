/*
 * Binds NewOrderRecordActivity's view fields and click handling to a layout. bind returns a
 * binding object whose constructor looks up each required view by id in source and stores it on
 * the activity. The same constructor routes eight clickable views to target.onViewClicked through
 * debouncing listeners. The binding keeps its own references to those eight views so unbind can
 * detach their listeners. unbind clears every field it set, so it can succeed only once per bind.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewOrderRecordActivity$$ViewBinder<T extends NewOrderRecordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a new binding; the caller must keep the returned Unbinder to release the
        // views later.
        return new NewOrderRecordBinding<>(target, finder, source);
    }

    public static class NewOrderRecordBinding<T extends NewOrderRecordActivity> implements Unbinder {
        /**
         * Set by the constructor and nulled at the end of unbind; a null target is how unbind
         * recognises bindings that were already cleared.
         */
        public T target;
        /**
         * These eight references exist so unbind can remove listeners. Six of the clicked views
         * (back, time1, time2, menu, confirm, reset) have no activity field, so this binding holds
         * the only stored reference to them.
         */
        public View timeView;

        public View rightView;

        public View backView;

        public View time1View;

        public View time2View;

        public View menuView;

        public View confirmView;

        public View resetView;

        public NewOrderRecordBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Every lookup here is a required one, so a missing id makes binding fail. The quoted
            // text names the field in that failure.
            target.rvOrder = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
            target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
            target.iv_filter = finder.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
            target.iv_icon_1 = finder.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
            target.iv_icon_2 = finder.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
            target.iv_icon_3 = finder.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'iv_icon_3'", ImageView.class);
            target.iv_icon_4 = finder.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'iv_icon_4'", ImageView.class);
            target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
            target.grid1 = finder.findRequiredViewAsType(source, R.id.g1, "field 'grid1'", GridView.class);
            target.grid2 = finder.findRequiredViewAsType(source, R.id.g2, "field 'grid2'", GridView.class);
            // tvTime and ivRight are both fields and click sources. The view is found once, cast
            // for the field, and reused for the listener.
            view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
            target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
            timeView = view;
            // All eight listeners pass the clicked View to the same onViewClicked, which tells
            // them apart by id. The debouncing base class drops clicks that arrive in quick
            // succession.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
            target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
            rightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.custom_state = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'custom_state'", CustomStateLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            // The description string names only the method, because this view is bound for its
            // click and is never assigned to the activity.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_time1, "method 'onViewClicked'");
            time1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_time2, "method 'onViewClicked'");
            time2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
            menuView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
            confirmView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
            resetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same binding throws here instead of dereferencing the nulled
            // view references below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The activity's view fields are cleared so it no longer holds views from the released
            // layout.
            target.rvOrder = null;
            target.tvCount = null;
            target.iv_filter = null;
            target.iv_icon_1 = null;
            target.iv_icon_2 = null;
            target.iv_icon_3 = null;
            target.iv_icon_4 = null;
            target.drawerLayout = null;
            target.grid1 = null;
            target.grid2 = null;
            target.tvTime = null;
            target.ivRight = null;
            target.custom_state = null;
            target.swipe = null;

            // Each anonymous listener captures target. Detaching the listeners drops those
            // references along with the binding's own copies of the views.
            timeView.setOnClickListener(null);
            timeView = null;
            rightView.setOnClickListener(null);
            rightView = null;
            backView.setOnClickListener(null);
            backView = null;
            time1View.setOnClickListener(null);
            time1View = null;
            time2View.setOnClickListener(null);
            time2View = null;
            menuView.setOnClickListener(null);
            menuView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
            resetView.setOnClickListener(null);
            resetView = null;

            // This is cleared last, so the guard at the top only trips after a complete unbind.
            this.target = null;
        }
    }
}
