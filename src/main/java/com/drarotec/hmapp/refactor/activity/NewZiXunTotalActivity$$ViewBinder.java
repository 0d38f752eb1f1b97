/*
 * Binds NewZiXunTotalActivity's annotated view fields and its two click handlers to views found in
 * the source, and later clears them. bind hands all the work to ActivityUnbinder, whose
 * constructor looks up every view, casts it and assigns it to the target. It also attaches
 * debouncing click listeners to iv_fourth and iv_back that both call target.onViewClicked. unbind
 * reverses this by nulling the fields, detaching the listeners and dropping the target.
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
 * Returns a fresh unbinder for each bind call, so every binding must be undone through the
 * unbinder it produced.
 */
public class NewZiXunTotalActivity$$ViewBinder<T extends NewZiXunTotalActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the two clickable views so that unbind can later detach their listeners
     * without looking them up again.
     */
    public static class ActivityUnbinder<T extends NewZiXunTotalActivity> implements Unbinder {
        public T target;

        public View viewIvFourth;

        public View viewIvBack;

        public ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // These are required lookups: if an id is missing or has a different view type,
            // binding fails instead of leaving a null field.
            target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
            // iv_fourth is used twice, as the ivFourth field and as a click target, so the raw
            // view is looked up first, then cast, and kept in viewIvFourth.
            view = finder.findRequiredView(source, R.id.iv_fourth, "field 'ivFourth' and method 'onViewClicked'");
            target.ivFourth = (ImageView) finder.castView(view, R.id.iv_fourth, "field 'ivFourth'");
            viewIvFourth = view;
            // DebouncingOnClickListener ignores further clicks until the current one has been
            // dispatched, so a fast double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);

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
            // iv_back is only a click target and has no field on the activity, so its view is kept
            // just in viewIvBack for unbind.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewIvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);

                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind may run only once; a second call finds target already null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

            // Detaching the listeners drops the anonymous classes that capture the target, so the
            // views no longer reach the activity.
            viewIvFourth.setOnClickListener(null);
            viewIvFourth = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;

            this.target = null;
        }
    }
}
