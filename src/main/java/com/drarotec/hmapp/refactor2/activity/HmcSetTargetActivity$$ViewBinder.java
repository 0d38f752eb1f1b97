/*
 * Binds the views of HmcSetTargetActivity's layout into the activity's fields and routes their
 * clicks to the activity, then undoes all of it on request. bind passes the target, finder and
 * source to InnerUnbinder. Its constructor looks up each view by id, casts it into the matching
 * activity field, keeps its own reference to the view, and attaches a debouncing listener that
 * forwards to onClick or onViewClick. unbind reverses this: it nulls the activity fields, detaches
 * and drops every kept view, and clears target. It must therefore run after the constructor, and
 * only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.TitleBar;

/**
 * Butter Knife entry point for the activity; it keeps no state of its own, so every call builds a
 * fresh InnerUnbinder with its own set of listeners.
 */
public class HmcSetTargetActivity$$ViewBinder<T extends HmcSetTargetActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding work happens in the constructor; the caller must keep the returned Unbinder
        // to release the views and listeners later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and one reference per clickable view, so unbind can detach each listener
     * without looking the views up again.
     */
    public static class InnerUnbinder<T extends HmcSetTargetActivity> implements Unbinder {
        /**
         * Set in the constructor and cleared by unbind; a null here is how a second unbind call is
         * detected.
         */
        public T target;
        /**
         * One kept reference per listener set in the constructor; tvTitle and titleBar get no
         * listener, so they have no entry in this list.
         */
        public View viewTime;
        public View viewYear;
        public View viewFstJidu;
        public View viewJanuary;
        public View viewFeb;
        public View viewMarch;
        public View viewSecJidu;
        public View viewApril;
        public View viewMay;
        public View viewJune;
        public View viewThirdJidu;
        public View viewJuly;
        public View viewAug;
        public View viewSep;
        public View view4jidu;
        public View viewOct;
        public View viewNov;
        public View viewDec;
        public View viewJigou;
        /**
         * tv_right and iv_back are not copied into activity fields, so these two references exist
         * only so their listeners can be removed in unbind.
         */
        public View viewRight;
        public View viewBack;

        /**
         * Each required lookup throws if the id is absent from source, with the quoted description
         * in its message. A layout missing any of these ids therefore fails while binding, not
         * later as a null field inside a click handler.
         */
        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // One local is reused for each clickable view in the same four steps: find it, cast it
            // into the activity field, keep it for unbind, then attach the listener.
            View view;
            // The title has no listener, so it is looked up and cast in one step and no View
            // reference is kept for it.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
            // castView checks the found view against the field's declared type, so a layout
            // element of another type fails here rather than at first use.
            target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
            viewTime = view;
            // DebouncingOnClickListener drops further clicks that arrive before it re-enables
            // itself on the main thread, so a quick double tap cannot open two amount dialogs;
            // doClick replaces onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view itself is passed on, so onClick can switch on its id to
                    // pick the period.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
            target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
            viewYear = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_fst_jidu, "field 'tvFstJidu' and method 'onClick'");
            target.tvFstJidu = finder.castView(view, R.id.tv_fst_jidu, "field 'tvFstJidu'");
            viewFstJidu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_january, "field 'tvJanuary' and method 'onClick'");
            target.tvJanuary = finder.castView(view, R.id.tv_january, "field 'tvJanuary'");
            viewJanuary = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_feb, "field 'tvFeb' and method 'onClick'");
            target.tvFeb = finder.castView(view, R.id.tv_feb, "field 'tvFeb'");
            viewFeb = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_march, "field 'tvMarch' and method 'onClick'");
            target.tvMarch = finder.castView(view, R.id.tv_march, "field 'tvMarch'");
            viewMarch = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_sec_jidu, "field 'tvSecJidu' and method 'onClick'");
            target.tvSecJidu = finder.castView(view, R.id.tv_sec_jidu, "field 'tvSecJidu'");
            viewSecJidu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_april, "field 'tvApril' and method 'onClick'");
            target.tvApril = finder.castView(view, R.id.tv_april, "field 'tvApril'");
            viewApril = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_may, "field 'tvMay' and method 'onClick'");
            target.tvMay = finder.castView(view, R.id.tv_may, "field 'tvMay'");
            viewMay = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_june, "field 'tvJune' and method 'onClick'");
            target.tvJune = finder.castView(view, R.id.tv_june, "field 'tvJune'");
            viewJune = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_third_jidu, "field 'tvThirdJidu' and method 'onClick'");
            target.tvThirdJidu = finder.castView(view, R.id.tv_third_jidu, "field 'tvThirdJidu'");
            viewThirdJidu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_july, "field 'tvJuly' and method 'onClick'");
            target.tvJuly = finder.castView(view, R.id.tv_july, "field 'tvJuly'");
            viewJuly = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_aug, "field 'tvAug' and method 'onClick'");
            target.tvAug = finder.castView(view, R.id.tv_aug, "field 'tvAug'");
            viewAug = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_sep, "field 'tvSep' and method 'onClick'");
            target.tvSep = finder.castView(view, R.id.tv_sep, "field 'tvSep'");
            viewSep = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_4jidu, "field 'tv4jidu' and method 'onClick'");
            target.tv4jidu = finder.castView(view, R.id.tv_4jidu, "field 'tv4jidu'");
            view4jidu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_oct, "field 'tvOct' and method 'onClick'");
            target.tvOct = finder.castView(view, R.id.tv_oct, "field 'tvOct'");
            viewOct = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_nov, "field 'tvNov' and method 'onClick'");
            target.tvNov = finder.castView(view, R.id.tv_nov, "field 'tvNov'");
            viewNov = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_dec, "field 'tvDec' and method 'onClick'");
            target.tvDec = finder.castView(view, R.id.tv_dec, "field 'tvDec'");
            viewDec = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The organization label goes to onViewClick, not onClick; it shares that handler with
            // tv_right below.
            view = finder.findRequiredView(source, R.id.tv_jigou, "field 'tvJigou' and method 'onViewClick'");
            target.tvJigou = finder.castView(view, R.id.tv_jigou, "field 'tvJigou'");
            viewJigou = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            // The title bar is only a field and gets no listener; the activity uses it to show or
            // hide its right-hand action.
            target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
            // For tv_right only a listener is bound; the description names no field, so the
            // activity holds no reference to this view.
            view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClick'");
            viewRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            // iv_back likewise has no activity field and goes to onClick, whose iv_back case
            // finishes the activity.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Must run at most once, after construction; a second call finds target already null and
         * throws instead of touching cleared references.
         */
        @Override
        public void unbind() {
            // Reads the field once into a local, so the null check guards every write below.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Dropping the activity's view references means any code that reads these fields after
            // unbind sees null instead of a detached view.
            target.tvTitle = null;
            target.tvTime = null;
            target.tvYear = null;
            target.tvFstJidu = null;
            target.tvJanuary = null;
            target.tvFeb = null;
            target.tvMarch = null;
            target.tvSecJidu = null;
            target.tvApril = null;
            target.tvMay = null;
            target.tvJune = null;
            target.tvThirdJidu = null;
            target.tvJuly = null;
            target.tvAug = null;
            target.tvSep = null;
            target.tv4jidu = null;
            target.tvOct = null;
            target.tvNov = null;
            target.tvDec = null;
            target.tvJigou = null;
            target.titleBar = null;

            // Each listener captures target, so clearing it stops a still-attached view from
            // keeping the activity reachable or calling its handlers after unbind.
            viewTime.setOnClickListener(null);
            viewTime = null;
            viewYear.setOnClickListener(null);
            viewYear = null;
            viewFstJidu.setOnClickListener(null);
            viewFstJidu = null;
            viewJanuary.setOnClickListener(null);
            viewJanuary = null;
            viewFeb.setOnClickListener(null);
            viewFeb = null;
            viewMarch.setOnClickListener(null);
            viewMarch = null;
            viewSecJidu.setOnClickListener(null);
            viewSecJidu = null;
            viewApril.setOnClickListener(null);
            viewApril = null;
            viewMay.setOnClickListener(null);
            viewMay = null;
            viewJune.setOnClickListener(null);
            viewJune = null;
            viewThirdJidu.setOnClickListener(null);
            viewThirdJidu = null;
            viewJuly.setOnClickListener(null);
            viewJuly = null;
            viewAug.setOnClickListener(null);
            viewAug = null;
            viewSep.setOnClickListener(null);
            viewSep = null;
            view4jidu.setOnClickListener(null);
            view4jidu = null;
            viewOct.setOnClickListener(null);
            viewOct = null;
            viewNov.setOnClickListener(null);
            viewNov = null;
            viewDec.setOnClickListener(null);
            viewDec = null;
            viewJigou.setOnClickListener(null);
            viewJigou = null;
            viewRight.setOnClickListener(null);
            viewRight = null;
            viewBack.setOnClickListener(null);
            viewBack = null;

            // Cleared last; this null releases the activity and marks the bindings as spent for
            // the check at the top.
            this.target = null;
        }
    }
}
