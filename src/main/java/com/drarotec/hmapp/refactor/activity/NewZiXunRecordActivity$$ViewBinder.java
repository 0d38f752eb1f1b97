/*
 * Binds the views and click handlers of NewZiXunRecordActivity through ButterKnife's Finder, and
 * undoes both on unbind. bind creates a ViewUnbinder. Its constructor looks up ten required views
 * into the activity's fields. It then looks up six clickable views, keeps them in its own fields
 * and gives each a debouncing listener that forwards to the activity's onViewClicked. unbind
 * clears those fields and listeners and nulls target, so a second unbind throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.view.TextRecycleView;

public class NewZiXunRecordActivity$$ViewBinder<T extends NewZiXunRecordActivity> implements ViewBinder<T> {

    /**
     * Holds the bound activity and the six clickable views, because unbind needs them to detach
     * the listeners after the lookups are done.
     */
    public static class ViewUnbinder<T extends NewZiXunRecordActivity> implements Unbinder {

        /**
         * Non-null from construction until the first unbind. unbind treats null here as "already
         * unbound".
         */
        public T target;

        /**
         * The back view. Like the five view fields below, it is kept only so unbind can remove the
         * listener that the constructor attached.
         */
        public View viewIvBack;

        public View viewLlTime1;

        public View viewLlTime2;

        public View viewFlMenu;

        public View viewTvReset;

        public View viewTvSave;

        /**
         * The six listener classes differ only in name. Each passes the clicked view to
         * onViewClicked, which tells the views apart by id, so the listeners can be swapped
         * without changing behaviour.
         */
        public class BackClickListener extends DebouncingOnClickListener {
            public final NewZiXunRecordActivity activity;

            public BackClickListener(NewZiXunRecordActivity newZiXunRecordActivity) {
                this.activity = newZiXunRecordActivity;
            }

            @Override
            public void doClick(View view) {
                this.activity.onViewClicked(view);
            }
        }

        public class TimeOneClickListener extends DebouncingOnClickListener {
            public final NewZiXunRecordActivity activity;

            public TimeOneClickListener(NewZiXunRecordActivity newZiXunRecordActivity) {
                this.activity = newZiXunRecordActivity;
            }

            @Override
            public void doClick(View view) {
                this.activity.onViewClicked(view);
            }
        }

        public class TimeTwoClickListener extends DebouncingOnClickListener {
            public final NewZiXunRecordActivity activity;

            public TimeTwoClickListener(NewZiXunRecordActivity newZiXunRecordActivity) {
                this.activity = newZiXunRecordActivity;
            }

            @Override
            public void doClick(View view) {
                this.activity.onViewClicked(view);
            }
        }

        public class MenuClickListener extends DebouncingOnClickListener {
            public final NewZiXunRecordActivity activity;

            public MenuClickListener(NewZiXunRecordActivity newZiXunRecordActivity) {
                this.activity = newZiXunRecordActivity;
            }

            @Override
            public void doClick(View view) {
                this.activity.onViewClicked(view);
            }
        }

        public class ResetClickListener extends DebouncingOnClickListener {
            public final NewZiXunRecordActivity activity;

            public ResetClickListener(NewZiXunRecordActivity newZiXunRecordActivity) {
                this.activity = newZiXunRecordActivity;
            }

            @Override
            public void doClick(View view) {
                this.activity.onViewClicked(view);
            }
        }

        public class SaveClickListener extends DebouncingOnClickListener {
            public final NewZiXunRecordActivity activity;

            public SaveClickListener(NewZiXunRecordActivity newZiXunRecordActivity) {
                this.activity = newZiXunRecordActivity;
            }

            @Override
            public void doClick(View view) {
                this.activity.onViewClicked(view);
            }
        }

        /**
         * findRequiredViewAsType throws if the id is not found in obj or the view is not of the
         * given class. The quoted string names the field in that error, so a layout missing one of
         * these ids fails here at bind time, not later.
         */
        public ViewUnbinder(T t, Finder finder, Object obj) {
            this.target = t;
            t.tvCount = finder.findRequiredViewAsType(obj, R.id.tv_count, "field 'tvCount'", TextView.class);
            t.iv_filter = finder.findRequiredViewAsType(obj, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
            t.iv_icon_1 = finder.findRequiredViewAsType(obj, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
            t.iv_icon_2 = finder.findRequiredViewAsType(obj, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
            t.custom_state = finder.findRequiredViewAsType(obj, R.id.custom_state, "field 'custom_state'", CustomStateLayout.class);
            t.swipe = finder.findRequiredViewAsType(obj, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            t.rv_order = finder.findRequiredViewAsType(obj, R.id.rv_order, "field 'rv_order'", TextRecycleView.class);
            t.drawer = finder.findRequiredViewAsType(obj, R.id.drawer, "field 'drawer'", DrawerLayout.class);
            t.grid1 = finder.findRequiredViewAsType(obj, R.id.g1, "field 'grid1'", GridView.class);
            t.grid2 = finder.findRequiredViewAsType(obj, R.id.g2, "field 'grid2'", GridView.class);
            // Each clickable view is stored before its listener is set. Example: iv_back goes into
            // viewIvBack, and a tap on it reaches onViewClicked with that view, whose id selects
            // the finish() branch.
            View findRequiredView = finder.findRequiredView(obj, R.id.iv_back, "method 'onViewClicked'");
            this.viewIvBack = findRequiredView;
            findRequiredView.setOnClickListener(new BackClickListener(t));
            View findRequiredView2 = finder.findRequiredView(obj, R.id.ll_time1, "method 'onViewClicked'");
            this.viewLlTime1 = findRequiredView2;
            findRequiredView2.setOnClickListener(new TimeOneClickListener(t));
            View findRequiredView3 = finder.findRequiredView(obj, R.id.ll_time2, "method 'onViewClicked'");
            this.viewLlTime2 = findRequiredView3;
            findRequiredView3.setOnClickListener(new TimeTwoClickListener(t));
            View findRequiredView4 = finder.findRequiredView(obj, R.id.fl_menu, "method 'onViewClicked'");
            this.viewFlMenu = findRequiredView4;
            findRequiredView4.setOnClickListener(new MenuClickListener(t));
            View findRequiredView5 = finder.findRequiredView(obj, R.id.tv_reset, "method 'onViewClicked'");
            this.viewTvReset = findRequiredView5;
            findRequiredView5.setOnClickListener(new ResetClickListener(t));
            View findRequiredView6 = finder.findRequiredView(obj, R.id.tv_save, "method 'onViewClicked'");
            this.viewTvSave = findRequiredView6;
            findRequiredView6.setOnClickListener(new SaveClickListener(t));
        }

        @Override
        public void unbind() {
            // A non-null target means the bindings are still live. This is the only state that
            // decides whether unbind may run.
            T t = this.target;
            if (t != null) {
                // Nulling the activity's view fields drops its references to the view tree. Any
                // later use of them in the activity would throw NullPointerException.
                t.tvCount = null;
                t.iv_filter = null;
                t.iv_icon_1 = null;
                t.iv_icon_2 = null;
                t.custom_state = null;
                t.swipe = null;
                t.rv_order = null;
                t.drawer = null;
                t.grid1 = null;
                t.grid2 = null;
                // Setting the listener to null stops the view from keeping the activity reachable
                // through the listener's activity field.
                this.viewIvBack.setOnClickListener(null);
                this.viewIvBack = null;
                this.viewLlTime1.setOnClickListener(null);
                this.viewLlTime1 = null;
                this.viewLlTime2.setOnClickListener(null);
                this.viewLlTime2 = null;
                this.viewFlMenu.setOnClickListener(null);
                this.viewFlMenu = null;
                this.viewTvReset.setOnClickListener(null);
                this.viewTvReset = null;
                this.viewTvSave.setOnClickListener(null);
                this.viewTvSave = null;
                // Cleared last, so that a repeated call falls through to the exception below.
                this.target = null;
                return;
            }
            // Reached on the second and every later unbind call.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    /**
     * obj is the source the finder searches for each id. The returned Unbinder is what the caller
     * must keep in order to unbind later.
     */
    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new ViewUnbinder<>(t, finder, obj);
    }
}
