/*
 * Binds the text screen's views. bind creates a TxtActivityBinding whose constructor fills the
 * activity's title, content and logo fields from layout ids and routes clicks on the back view to
 * onViewClicked. unbind undoes exactly those assignments, so the two must stay in step when a view
 * is added or removed.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class TxtActivity$$ViewBinder<T extends TxtActivity>
    implements ViewBinder<T>
{


    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        return new TxtActivityBinding<T>(target, finder, source);
    }

    public static class TxtActivityBinding<T extends TxtActivity>
        implements Unbinder
    {

        public T target;
        /**
         * Kept so unbind can detach the click listener, since the back view has no field on the
         * activity.
         */
        public View backView;

        public TxtActivityBinding(final T target, Finder finder, Object source)
        {
            this.target = target;
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
            target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
            View view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            // DebouncingOnClickListener drops a click that arrives right after another, so a
            // double tap calls onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }


        @Override
        public void unbind() {
            // A cleared target marks the binding as used, so a second unbind throws instead of
            // touching null views.
            T current = target;
            if (current == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                current.tvTitle = null;
                current.tvContent = null;
                current.ivLogo = null;
                backView.setOnClickListener(null);
                backView = null;
                target = null;
            }
        }
    }
}
