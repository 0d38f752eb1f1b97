/*
 * Binds HmcNewAddPhoneActivity's layout views to its fields and routes four clicks to one handler.
 * bind builds an AddPhoneBinder whose constructor looks up five typed fields, then the call icon,
 * which is both stored and clickable, and the back, reset and next views, which only get
 * listeners. Every click calls target.onViewClicked with the clicked view, so that method must
 * tell them apart by id. unbind nulls the fields, detaches each listener through the views kept in
 * the binder, and throws on a second call.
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

public class HmcNewAddPhoneActivity$$ViewBinder<T extends HmcNewAddPhoneActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new AddPhoneBinder<>(target, finder, source);
    }

    public static class AddPhoneBinder<T extends HmcNewAddPhoneActivity> implements Unbinder {
        public T activity;

        /**
         * All four clickable views are kept here because only the call icon is also stored on the
         * activity; unbind needs all four to remove their listeners.
         */
        public View ivCallView;

        public View backView;

        public View resetView;

        public View nextView;

        public AddPhoneBinder(final T target, Finder finder, Object source) {
            this.activity = target;

            target.scrollView = finder.findRequiredViewAsType(source,
                    R.id.sv_content, "field 'scrollView'", ScrollView.class);

            target.container = finder.findRequiredViewAsType(source,
                    R.id.container, "field 'container'", LinearLayout.class);

            target.rlBottom = finder.findRequiredViewAsType(source,
                    R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);

            target.customStateLayout = finder.findRequiredViewAsType(source,
                    R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);

            target.tvRight = finder.findRequiredViewAsType(source,
                    R.id.tv_right, "field 'tvRight'", TextView.class);

            View view;
            // One lookup serves both uses: the same view is cast into ivCall and given the click
            // listener.
            view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
            target.ivCall = (ImageView) finder.castView(view, R.id.iv_call, "field 'ivCall'");
            ivCallView = view;
            // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
            view.setOnClickListener(new DebouncingOnClickListener() {
                /**
                 * Called when a view has been clicked.
                 */
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // The back, reset and next views are not stored on the activity; they only receive
            // listeners.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                /**
                 * Called when a view has been clicked.
                 */
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
            resetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                /**
                 * Called when a view has been clicked.
                 */
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
            nextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                /**
                 * Called when a view has been clicked.
                 */
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = activity;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.scrollView = null;
            target.container = null;
            target.rlBottom = null;
            target.customStateLayout = null;
            target.tvRight = null;
            target.ivCall = null;

            // Listeners are removed before the references are nulled, since these fields are the
            // only path to the views here.
            ivCallView.setOnClickListener(null);
            ivCallView = null;
            backView.setOnClickListener(null);
            backView = null;
            resetView.setOnClickListener(null);
            resetView = null;
            nextView.setOnClickListener(null);
            nextView = null;
            // Clearing activity last makes a repeated unbind hit the IllegalStateException check.
            activity = null;
        }
    }
}
