/*
 * Connects HisOrderActivity to its layout through ButterKnife. bind wraps the work in an
 * ActivityBinder, whose constructor looks up fourteen views by resource id and stores them
 * straight into the activity's fields. It then attaches debounced click listeners to six more
 * views, and all six forward to onViewClicked. The binder keeps those six clickable views itself
 * so that unbind can detach their listeners later. unbind also clears the activity fields and may
 * run only once, after which target is null.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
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
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HisOrderActivity$$ViewBinder<T extends HisOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens inside the constructor; the returned Unbinder is the caller's only
        // handle for undoing every lookup and listener.
        return new ActivityBinder<T>(target, finder, source);
    }

    /**
     * Holds the target and the six views that received click listeners; a non-null target means
     * the bindings are still live.
     */
    public static class ActivityBinder<T extends HisOrderActivity> implements Unbinder {
        public T target;

        /**
         * This field and the five View fields below exist only so unbind can remove their
         * listeners, because the activity holds no field for these clickable views.
         */
        public View ivBackView;

        public View llTime1View;

        public View llTime2View;

        public View flMenuView;

        public View tvConfirmView;

        public View tvResetView;

        /**
         * The quoted string given with each lookup describes the field or method that needed the
         * view, and ButterKnife uses it in the error raised when the id is absent from source.
         */
        public ActivityBinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each lookup writes directly into a field of the activity, so those fields must stay
            // visible to this package for the assignment to compile.
            target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
            target.iv_filter = finder.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
            target.iv_icon_1 = finder.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
            target.iv_icon_2 = finder.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
            target.iv_icon_3 = finder.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'iv_icon_3'", ImageView.class);
            target.iv_icon_4 = finder.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'iv_icon_4'", ImageView.class);
            target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
            target.grid1 = finder.findRequiredViewAsType(source, R.id.g1, "field 'grid1'", NoScrollGridView.class);
            target.grid2 = finder.findRequiredViewAsType(source, R.id.g2, "field 'grid2'", NoScrollGridView.class);
            target.grid3 = finder.findRequiredViewAsType(source, R.id.g3, "field 'grid3'", NoScrollGridView.class);
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
            target.custom_state = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'custom_state'", CustomStateLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.rv_order = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
            // The one local view is reused for each clickable lookup, and copying it into its own
            // field before the next reassignment is what lets unbind reach it.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
            // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
            // back or confirm reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // All six listeners call the same method, and the activity tells them apart by
                    // the clicked view's id.
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_time1, "method 'onViewClicked'");
            llTime1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_time2, "method 'onViewClicked'");
            llTime2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
            flMenuView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
            tvConfirmView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
            tvResetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws here instead of failing on the view fields below, which the
            // first call already set to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing these fields lets the views be reclaimed, and any later use of them inside
            // the activity sees null.
            target.tvCount = null;
            target.iv_filter = null;
            target.iv_icon_1 = null;
            target.iv_icon_2 = null;
            target.iv_icon_3 = null;
            target.iv_icon_4 = null;
            target.drawerLayout = null;
            target.grid1 = null;
            target.grid2 = null;
            target.grid3 = null;
            target.tvType = null;
            target.custom_state = null;
            target.swipe = null;
            target.rv_order = null;

            // Each anonymous listener captures target, so removing it keeps the activity from
            // staying reachable through its views.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            llTime1View.setOnClickListener(null);
            llTime1View = null;
            llTime2View.setOnClickListener(null);
            llTime2View = null;
            flMenuView.setOnClickListener(null);
            flMenuView = null;
            tvConfirmView.setOnClickListener(null);
            tvConfirmView = null;
            tvResetView.setOnClickListener(null);
            tvResetView = null;

            // Done last, because the null target is what the check at the top reads on any later
            // call.
            this.target = null;
        }
    }
}
