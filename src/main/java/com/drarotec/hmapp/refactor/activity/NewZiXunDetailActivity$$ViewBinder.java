/*
 * Wires the detail screen's views into NewZiXunDetailActivity and later undoes that wiring. bind
 * creates a ViewBinderHolder, whose constructor looks up thirteen views by id. It stores twelve of
 * them in the activity's fields and attaches a debounced click listener to three, each forwarding
 * to onViewClicked. unbind may run only once after bind: it nulls the same twelve fields, detaches
 * the three listeners and clears target.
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

public class NewZiXunDetailActivity$$ViewBinder<T extends NewZiXunDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in the holder's constructor, so a missing required view fails at bind
        // time rather than at first use.
        return new ViewBinderHolder<>(target, finder, source);
    }

    public static class ViewBinderHolder<T extends NewZiXunDetailActivity> implements Unbinder {

        /**
         * unbind sets this to null, and that null is how a second unbind call is detected.
         */
        public T target;

        /**
         * These are kept only so unbind can remove the click listeners; ivBackView is the sole
         * reference to the back button, because the activity has no field for it.
         */
        public View ivFourthView, tvTotalView, ivBackView;

        public ViewBinderHolder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each findRequired call throws when the id is absent from source and puts the quoted
            // description in the message, so every listed id must exist in the layout.
            target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
            // A view that also gets a click handler is fetched as a plain View first, so the same
            // object can be cast into the field and also kept for removing its listener.
            view = finder.findRequiredView(source, R.id.iv_fourth, "field 'ivFourth' and method 'onViewClicked'");
            target.ivFourth = (ImageView) finder.castView(view, R.id.iv_fourth, "field 'ivFourth'");
            ivFourthView = view;
            // DebouncingOnClickListener filters rapid repeat clicks; all three handlers feed the
            // single onViewClicked, which switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tv_table_title_left = finder.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'tv_table_title_left'", TextView.class);
            target.right_title_container = finder.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
            target.leftListView = finder.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
            target.rightListView = finder.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
            target.titleHorScv = finder.findRequiredViewAsType(source, R.id.title_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
            target.contentHorScv = finder.findRequiredViewAsType(source, R.id.content_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
            target.pulltorefreshview = finder.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
            view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total' and method 'onViewClicked'");
            target.tv_total = (TextView) finder.castView(view, R.id.tv_total, "field 'tv_total'");
            tvTotalView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
            target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
            // The back button is bound only for its click, so it is looked up but never cast into
            // an activity field.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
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
            // Only a second unbind can reach this, because a holder always has a target once its
            // constructor has finished.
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
            target.tv_total = null;
            target.ll_content = null;
            target.rl_empty = null;


            // Each anonymous listener captures target, so clearing the listeners stops these views
            // from holding the activity after unbind.
            ivFourthView.setOnClickListener(null);
            ivFourthView = null;
            tvTotalView.setOnClickListener(null);
            tvTotalView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
