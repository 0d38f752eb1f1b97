/*
 * Binds the detail screen's views into the activity's fields and connects two clickable views to
 * its onViewClicked handler. Each view is looked up in source through ButterKnife's Finder. bind
 * hands all the work to ActivityUnbinder: its constructor does every lookup, and its unbind undoes
 * them. A required lookup that finds nothing fails during binding, so every listed layout ID must
 * exist in the inflated layout. unbind may run only once after a bind.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.complextable.widget.SyncHorizontalScrollView;
import com.drarotec.hmapp.view.complextable.widget.pullrefresh.AbPullToRefreshView;

/**
 * ButterKnife calls this with the activity. It keeps no state of its own, so each bind returns a
 * new unbinder holding that binding's references.
 */
public class NewDianWanDetailActivity$$ViewBinder<T extends NewDianWanDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    public static class ActivityUnbinder<T extends NewDianWanDetailActivity> implements Unbinder {
        /**
         * Kept only so unbind can clear the activity's fields. It is set to null at the end of
         * unbind, which marks the bindings as cleared.
         */
        public T target;
        /**
         * Holds the view that backs ivFourth, so unbind can detach its click listener after the
         * field itself is nulled.
         */
        public View view2131296929;
        /**
         * Holds the back button view. The activity has no field for it, so this is the only
         * reference unbind can use to remove its listener.
         */
        public View view2131296878;

        public ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
            // One lookup serves both the field and the click listener, which is why the
            // description string names both.
            view = finder.findRequiredView(source, R.id.iv_fourth, "field 'ivFourth' and method 'onViewClicked'");
            target.ivFourth = (ImageView) finder.castView(view, R.id.iv_fourth, "field 'ivFourth'");
            view2131296929 = view;
            // ButterKnife's debouncing listener ignores a click that arrives before it has
            // re-enabled itself on the main thread.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tv_table_title_left = finder.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'tv_table_title_left'", TextView.class);
            target.right_title_container = finder.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
            target.leftListView = finder.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
            target.rightListView = finder.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
            target.titleHorScv = finder.findRequiredViewAsType(source, R.id.title_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
            target.contentHorScv = finder.findRequiredViewAsType(source, R.id.content_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
            target.pulltorefreshview = finder.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
            target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
            target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
            // iv_back is looked up only for its click handler, so nothing is cast or stored on the
            // activity.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view2131296878 = view;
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
            // A second unbind finds target null and throws instead of working on views that were
            // already released.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.tv_desc = null;
            target.ivFourth = null;
            target.tv_table_title_left = null;
            target.right_title_container = null;
            target.leftListView = null;
            target.rightListView = null;
            target.titleHorScv = null;
            target.contentHorScv = null;
            target.pulltorefreshview = null;
            target.ll_content = null;
            target.rl_empty = null;

            // Listeners must be removed before the view references are dropped, because these two
            // fields are the only handles left to the views.
            view2131296929.setOnClickListener((View.OnClickListener) null);
            view2131296929 = null;

            view2131296878.setOnClickListener((View.OnClickListener) null);
            view2131296878 = null;


            this.target = null;
        }
    }
}
