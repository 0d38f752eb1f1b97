/*
 * Binds GuideActivity's pager and its two text views from the source, and sends clicks on both
 * text views to onViewClicked through debouncing listeners. bind builds a GuideUnbinder, and its
 * constructor does every lookup at once, so a missing required view makes binding fail there. The
 * unbinder keeps both clicked views so that unbind can detach their listeners and null the
 * activity's fields.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
    public GuideActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new GuideActivity$$ViewBinder.GuideUnbinder<>(target, finder, source);
    }

    public static class GuideUnbinder<T extends GuideActivity> implements Unbinder {
        public T target;
        public View skipView;
        public View experienceView;

        public GuideUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
            View view;
            // The one view found here is both stored in tvSkip and given the click listener; the
            // description string names the field and method for the Finder's error if the view is
            // absent.
            view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
            target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");

            skipView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onViewClicked'");
            target.tvExperience = finder.castView(view, R.id.tv_experience, "field 'tvExperience'");
            experienceView = view;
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
            // this.target is nulled at the end of a successful unbind, so a second call lands here
            // and throws instead of touching views that are already cleared.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.vp = null;
                target.tvSkip = null;
                target.tvExperience = null;
                skipView.setOnClickListener(null);
                skipView = null;
                experienceView.setOnClickListener(null);
                experienceView = null;
                this.target = null;
            }
        }
    }
}
