/*
 * Connects VisitPlanMVPActivity to its layout. The binding's constructor assigns the right-hand
 * text, swipe-refresh container, menu list and content list fields. It also attaches debounced
 * click listeners to the back and next views, and both call onViewClicked, which tells them apart
 * by id. unbind reverses each step and clears the target, so a field added to one side needs
 * matching code on the other.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class VisitPlanMVPActivity$$ViewBinder<T extends VisitPlanMVPActivity>
    implements ViewBinder<T>
{


    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        return new VisitPlanMVPActivityBinding<T>(target, finder, source);
    }

    public static class VisitPlanMVPActivityBinding<T extends VisitPlanMVPActivity>
        implements Unbinder
    {

        public T target;
        public View backView;
        public View nextView;

        public VisitPlanMVPActivityBinding(final T target, Finder finder, Object source)
        {
            this.target = target;
            // findRequiredViewAsType throws an exception naming the field when the id is absent or
            // the view has another type, so a layout change shows up here at bind time.
            target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.lvMenu = finder.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", LoadListView.class);
            target.lvContent = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
            View view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            // The local is reused for the second view, and nextView keeps its own reference for
            // unbind.
            view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
            nextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }


        @Override
        public void unbind() {
            T current = target;
            // A null target means unbind already ran, so calling it again throws.
            if (current == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                current.tvRight = null;
                current.swipe = null;
                current.lvMenu = null;
                current.lvContent = null;
                backView.setOnClickListener(null);
                backView = null;
                nextView.setOnClickListener(null);
                nextView = null;
                target = null;
            }
        }
    }
}
