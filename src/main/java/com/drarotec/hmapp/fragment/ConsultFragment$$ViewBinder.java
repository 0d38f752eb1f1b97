/*
 * Binds the consultation fragment's list, pull-to-refresh layout and summary text views to their
 * layout ids, and later clears them. bind creates a BoundViews, whose constructor looks up each
 * required view through the Finder and stores it on the fragment. unbind nulls those same fields
 * and the target. The fragment's network callbacks test swipe for null, so clearing these fields
 * makes late replies skip all view updates.
 */
package com.drarotec.hmapp.fragment;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> implements ViewBinder<T> {

    /**
     * Holds the fragment only between binding and unbind; a null target marks the bindings as
     * already cleared.
     */
    public static class BoundViews<T extends ConsultFragment> implements Unbinder {
        public T target;

        /**
         * Every lookup is required, so a layout missing any of these ids fails here instead of
         * leaving a null field; the quoted label names the field in that failure message.
         */
        public BoundViews(T t, Finder finder, Object obj) {
            this.target = t;
            t.lv = finder.findRequiredViewAsType(obj, R.id.lv, "field 'lv'", LoadListView.class);
            t.swipe = finder.findRequiredViewAsType(obj, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            t.tvDate = finder.findRequiredViewAsType(obj, R.id.tv_date, "field 'tvDate'", TextView.class);
            t.tvTotal = finder.findRequiredViewAsType(obj, R.id.tv_total, "field 'tvTotal'", TextView.class);
            t.tvFstRatio = finder.findRequiredViewAsType(obj, R.id.tv_fst_ratio, "field 'tvFstRatio'", TextView.class);
            t.tvFstCount = finder.findRequiredViewAsType(obj, R.id.tv_fst_count, "field 'tvFstCount'", TextView.class);
            t.tvFidRatio = finder.findRequiredViewAsType(obj, R.id.tv_fid_ratio, "field 'tvFidRatio'", TextView.class);
            t.tvFidCount = finder.findRequiredViewAsType(obj, R.id.tv_fid_count, "field 'tvFidCount'", TextView.class);
            t.tvThrRatio = finder.findRequiredViewAsType(obj, R.id.tv_thr_ratio, "field 'tvThrRatio'", TextView.class);
            t.tvThrCount = finder.findRequiredViewAsType(obj, R.id.tv_thr_count, "field 'tvThrCount'", TextView.class);
        }

        /**
         * Runs once per binding: a second call finds target null and throws instead of clearing
         * again.
         */
        @Override
        public void unbind() {
            T t = this.target;
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            t.lv = null;
            t.swipe = null;
            t.tvDate = null;
            t.tvTotal = null;
            t.tvFstRatio = null;
            t.tvFstCount = null;
            t.tvFidRatio = null;
            t.tvFidCount = null;
            t.tvThrRatio = null;
            t.tvThrCount = null;
            this.target = null;
        }
    }

    /**
     * The returned Unbinder is the caller's only handle for clearing these views later.
     */
    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new BoundViews<>(t, finder, obj);
    }
}
