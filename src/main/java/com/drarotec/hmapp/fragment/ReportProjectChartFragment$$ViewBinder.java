/*
 * Binds the three view fields of ReportProjectChartFragment to views found in a source, and
 * releases them again. bind returns a ViewBinderTarget whose constructor looks up each view by id
 * through the Finder. The Finder's required lookups are used, so a missing view is reported by the
 * Finder rather than left as a null field. unbind nulls the same three fields and then drops its
 * own reference to the fragment, so it can run only once per binding.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.NormalArcView;

public class ReportProjectChartFragment$$ViewBinder<T extends ReportProjectChartFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ViewBinderTarget<>(target, finder, source);
    }

    public static class ViewBinderTarget<T extends ReportProjectChartFragment> implements Unbinder {
        public T target;

        public ViewBinderTarget(final T target, Finder finder, Object source) {
            this.target = target;

            {
                View view = finder.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", NormalArcView.class);
                target.arcView = (NormalArcView) view;
            }
            {
                View view = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
                target.swipe = (SwipeRefreshLayout) view;
            }
            {
                // emptyView is a plain View field, so the untyped lookup is enough and no cast is
                // needed.
                View view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
                target.emptyView = view;
            }
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.arcView = null;
            target.swipe = null;
            target.emptyView = null;

            // Clearing target last lets the guard above detect a repeated unbind.
            this.target = null;
        }

    }
}
