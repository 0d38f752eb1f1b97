/*
 * Binds the views and click handlers of NewHisOrderListActivity in the form Butter Knife expects
 * from a ViewBinder. bind creates an ActivityBinding. Its constructor looks up each required view
 * in the source and stores the typed views directly in the activity's fields. It also hooks six
 * clickable views to the activity's onViewClicked. unbind reverses this: it nulls the activity's
 * view fields, detaches the six listeners and drops its own references, and it can succeed only
 * once per binding.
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

/**
 * The generic bound lets one binder serve this activity or any subclass of it.
 */
public class NewHisOrderListActivity$$ViewBinder<T extends NewHisOrderListActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call returns a fresh binding, and that returned Unbinder is the one that must later
        // be unbound to release the views.
        return  new ActivityBinding<>(target,finder,source);
    }

    /**
     * Holds the target and the six click views so that unbind can detach exactly the listeners the
     * constructor attached.
     */
    public static class ActivityBinding<T extends NewHisOrderListActivity> implements Unbinder {
        public T target;
        public View ivBack;
        public View  llTime1;
        public View  llTime2;
        public View  flMenu;
        public View  tvConfirm;
        public View  tvReset;

        /**
         * Every lookup is a required one, so a layout that lacks any of these ids fails here
         * during binding instead of leaving a null field; each quoted string only names the field
         * or method in that failure message.
         */
        public ActivityBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.tvCount = finder.findRequiredViewAsType(source,R.id.tv_count,"field 'tvCount'", TextView.class);
            target.iv_filter = finder.findRequiredViewAsType(source,R.id.iv_filter,"field 'iv_filter'", ImageView.class);
            target.iv_icon_1 = finder.findRequiredViewAsType(source,R.id.iv_icon_1,"field 'iv_icon_1'", ImageView.class);
            target.iv_icon_2 = finder.findRequiredViewAsType(source,R.id.iv_icon_2,"field 'iv_icon_2'", ImageView.class);
            target.iv_icon_3 = finder.findRequiredViewAsType(source,R.id.iv_icon_3,"field 'iv_icon_3'", ImageView.class);
            target.iv_icon_4 = finder.findRequiredViewAsType(source,R.id.iv_icon_4,"field 'iv_icon_4'", ImageView.class);
            target.drawerLayout = finder.findRequiredViewAsType(source,R.id.drawer,"field 'drawerLayout'", DrawerLayout.class);
            target.grid1 = finder.findRequiredViewAsType(source,R.id.g1,"field 'grid1'", GridView.class);
            target.grid2 = finder.findRequiredViewAsType(source,R.id.g2,"field 'grid2'", GridView.class);
            target.grid3 = finder.findRequiredViewAsType(source,R.id.g3,"field 'grid3'", GridView.class);
            target.tvType = finder.findRequiredViewAsType(source,R.id.tv_type,"field 'tvType'", TextView.class);
            target.custom_state = finder.findRequiredViewAsType(source,R.id.custom_state,"field 'custom_state'", CustomStateLayout.class);
            target.swipe = finder.findRequiredViewAsType(source,R.id.swipe,"field 'swipe'", SwipeRefreshLayout.class);
            target.rv_order = finder.findRequiredViewAsType(source,R.id.rv_order,"field 'rv_order'", RecyclerView.class);
            // The click views are kept only in this binding, not in the activity, because the
            // activity reaches them only through onViewClicked.
            ivBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // DebouncingOnClickListener suppresses rapid repeat clicks. All six handlers forward
            // the clicked view to the same onViewClicked, which switches on the view's id.
            ivBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            llTime1 =  finder.findRequiredView(source, R.id.ll_time1, "method 'onViewClicked'");
            llTime1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            llTime2 =  finder.findRequiredView(source, R.id.ll_time2, "method 'onViewClicked'");
            llTime2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            flMenu =  finder.findRequiredView(source, R.id.fl_menu, "method 'onViewClicked'");
            flMenu.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            tvConfirm =  finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
            tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            tvReset =  finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
            tvReset.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

        }

        @Override
        public void unbind() {
            // Copying target to a local and checking it for null makes a second unbind fail loudly
            // instead of quietly touching fields that are already cleared.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the activity's fields lets the old view hierarchy be released even while
            // the activity object is still referenced.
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

            // Listeners are removed before the references are dropped, because afterwards the
            // views could no longer be reached. The order among these six steps has no effect.
            ivBack.setOnClickListener(null);
            llTime1.setOnClickListener(null);
            llTime1 = null;
            llTime2.setOnClickListener(null);
            llTime2 = null;
            flMenu.setOnClickListener(null);
            flMenu = null;
            tvConfirm.setOnClickListener(null);
            tvConfirm = null;
            tvReset.setOnClickListener(null);
            tvReset = null;
            ivBack = null;
            // Clearing target last arms the guard above for any later unbind call.
            this.target = null;

        }
    }
}
