/*
 * Binds the nine view fields of ReportTimeChartFragment to views found in a source, and releases
 * them again. bind returns a ViewBinderTarget whose constructor looks up each view by id with a
 * type check through the Finder's required lookups. These fields are the bar list, the six tick
 * labels, the description label and the refresh layout. unbind nulls all nine fields before
 * dropping the fragment reference, so the fragment's null checks on lv can tell that the views are
 * gone.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class ReportTimeChartFragment$$ViewBinder<T extends ReportTimeChartFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ViewBinderTarget<>(target, finder, source);
    }

    public static class ViewBinderTarget<T extends ReportTimeChartFragment> implements Unbinder {
        public T target;

        public ViewBinderTarget(final T target, Finder finder, Object source) {
            this.target = target;

            {
                // lv must be a LoadListView, because the fragment sets its adapter and load-more
                // listener.
                View view = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
                target.lv = (LoadListView) view;
            }
            {
                // tv1 to tv6 are the axis tick labels; the fragment writes only tv2 to tv6, and
                // tv1 is looked up but left as laid out.
                View view = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
                target.tv1 = (TextView) view;
            }
            {
                View view = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
                target.tv2 = (TextView) view;
            }
            {
                View view = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
                target.tv3 = (TextView) view;
            }
            {
                View view = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
                target.tv4 = (TextView) view;
            }
            {
                View view = finder.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
                target.tv5 = (TextView) view;
            }
            {
                View view = finder.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
                target.tv6 = (TextView) view;
            }
            {
                View view = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
                target.tvDesc = (TextView) view;
            }
            {
                // The fragment's initViews and listeners use swipe, so it has to be bound before
                // those run.
                View view = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
                target.swipe = (SwipeRefreshLayout) view;
            }
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws here, because the first one already cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing lv is what makes a late network reply in the fragment return early.
            target.lv = null;
            target.tv1 = null;
            target.tv2 = null;
            target.tv3 = null;
            target.tv4 = null;
            target.tv5 = null;
            target.tv6 = null;
            target.tvDesc = null;
            target.swipe = null;

            // Dropping the reference last keeps the guard above correct for repeated calls.
            this.target = null;
        }

    }
}
