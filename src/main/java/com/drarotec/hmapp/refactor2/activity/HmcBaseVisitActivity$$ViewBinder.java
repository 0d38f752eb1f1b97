/*
 * Binds the visit screen's views into an HmcBaseVisitActivity target and sends six clickable views
 * to its single onViewClicked handler. bind creates a Binding. The Binding looks up each required
 * view by id in the source, casts it where the target has a field for it, and stores it on the
 * target. It also keeps its own reference to every clickable view so the listeners can be detached
 * later. unbind works once per Binding: it nulls the target's view fields, removes every listener
 * and drops the target, and a second call throws IllegalStateException.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcBaseVisitActivity$$ViewBinder<T extends HmcBaseVisitActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The caller keeps the returned Binding as an Unbinder and later calls unbind on it to
        // release the views.
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends HmcBaseVisitActivity> implements Unbinder {
        /**
         * Stays non-null while bound; unbind sets it to null last, and that null is what makes a
         * repeated unbind fail.
         */
        public T target;

        /**
         * These six references exist only so unbind can remove the click listeners. Back, save,
         * info and add-visit have no field on the target, so this is the only place they are held.
         */
        public View viewDial1;

        public View viewDial;

        public View viewBack;

        public View viewSave;

        public View viewInfo;

        public View viewAddVisit;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType fails, quoting the description string, when the id is absent
            // or the view has another type, so the layout must contain all of these ids.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            // Found first and cast afterwards because this view is both a target field and a click
            // source, which is why the description names both.
            view = finder.findRequiredView(source, R.id.iv_dial1, "field 'ivDial1' and method 'onViewClicked'");
            target.ivDial1 = (ImageView) finder.castView(view, R.id.iv_dial1, "field 'ivDial1'");
            viewDial1 = view;
            // Every listener forwards to the same onViewClicked, which tells the buttons apart by
            // view id. ButterKnife's debouncing listener suppresses rapid repeat clicks.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_dial, "field 'ivDial' and method 'onViewClicked'");
            target.ivDial = (ImageView) finder.castView(view, R.id.iv_dial, "field 'ivDial'");
            viewDial = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Back, save, info and add-visit are only click sources, so they are found but not
            // cast or stored on the target.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
            viewSave = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_info, "method 'onViewClicked'");
            viewInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_add_visit, "method 'onViewClicked'");
            viewAddVisit = view;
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
            // Throws on a second unbind, because the fields below would already be null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvTitle = null;
            target.scrollView = null;
            target.container = null;
            target.rlBottom = null;
            target.customStateLayout = null;
            target.ivDial1 = null;
            target.ivDial = null;

            // Listeners are removed because each anonymous listener captures the target, so the
            // views would otherwise keep referring to it.
            viewDial1.setOnClickListener(null);
            viewDial1 = null;
            viewDial.setOnClickListener(null);
            viewDial = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewSave.setOnClickListener(null);
            viewSave = null;
            viewInfo.setOnClickListener(null);
            viewInfo = null;
            viewAddVisit.setOnClickListener(null);
            viewAddVisit = null;

            // Cleared last so the null check above detects any later unbind call.
            this.target = null;
        }
    }
}
