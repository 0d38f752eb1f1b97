/*
 * Binds the views and click handlers of HmcNoSlotOrderActivity and releases them again. bind
 * passes everything to ActivityUnbinder, whose constructor looks up eleven views by id and stores
 * them in the activity's fields. It also looks up seven clickable views and gives each a
 * debouncing listener that calls target.onViewClicked. unbind clears those fields, removes the
 * listeners and drops the activity reference, so the binding can be released only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

/**
 * ViewBinder implementation that the binding library uses for HmcNoSlotOrderActivity and any
 * subclass of it.
 */
public class HmcNoSlotOrderActivity$$ViewBinder<T extends HmcNoSlotOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups happen inside the unbinder's constructor, so a missing or mistyped view
        // causes an exception during bind rather than later.
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the activity and the seven clickable views. unbind needs them to remove the listeners,
     * and the activity has no fields for these views.
     */
    public static class ActivityUnbinder<T extends HmcNoSlotOrderActivity> implements Unbinder {

        /**
         * Set to null by unbind. A null value means the bindings have already been released.
         */
        public T activity;
        public View iconBackView;
        public View nextView;
        public View firstView;
        public View secondView;
        public View thirdView;
        public View ksView;
        public View zsView;

        /**
         * Binds views in a fixed order: first the eleven typed fields, then each clickable view
         * with its listener. If any lookup throws, the activity is left partly bound.
         */
        public ActivityUnbinder(final T target, Finder finder, Object source) {
            this.activity = target;
            // findRequiredViewAsType throws if the id is absent from the source or the view has a
            // different class. The quoted description names the field in that error message.
            target.lv_menu = finder.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", RecyclerView.class);
            target.lv_content = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", GridView.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            target.tv_zs_name = finder.findRequiredViewAsType(source, R.id.tv_zs_name, "field 'tv_zs_name'", TextView.class);
            target.tv_ks_name = finder.findRequiredViewAsType(source, R.id.tv_ks_name, "field 'tv_ks_name'", TextView.class);
            target.tv_doc = finder.findRequiredViewAsType(source, R.id.tv_doc, "field 'tv_doc'", TextView.class);
            target.tv_adv = finder.findRequiredViewAsType(source, R.id.tv_adv, "field 'tv_adv'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearableEditText.class);
            // Only the view reference is needed here, so the untyped lookup is used. The
            // description names the handler method for error messages.
            iconBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // DebouncingOnClickListener drops further clicks until the pending one has run, which
            // keeps actions such as submit from firing twice on a double tap.
            iconBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            nextView = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
            nextView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            firstView = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            firstView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            secondView = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            secondView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            thirdView = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            thirdView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            ksView = finder.findRequiredView(source, R.id.ll_ks, "method 'onViewClicked'");
            ksView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            zsView = finder.findRequiredView(source, R.id.ll_zs, "method 'onViewClicked'");
            zsView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

        }

        @Override
        public void unbind() {
            T target = activity;
            if (target == null) {
                // A second call to unbind is rejected, because the activity fields have already
                // been cleared.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.lv_menu = null;
                target.lv_content = null;
                target.tvFirst = null;
                target.tvSecond = null;
                target.tvThird = null;
                target.tv_zs_name = null;
                target.tv_ks_name = null;
                target.tv_doc = null;
                target.tv_adv = null;
                target.tv_title = null;
                target.et_name = null;
                // The listener is removed before the reference is dropped, so the view no longer
                // holds a callback that captures the activity.
                iconBackView.setOnClickListener(null);
                iconBackView = null;
                nextView.setOnClickListener(null);
                nextView = null;
                firstView.setOnClickListener(null);
                firstView = null;
                secondView.setOnClickListener(null);
                secondView = null;
                thirdView.setOnClickListener(null);
                thirdView = null;
                ksView.setOnClickListener(null);
                ksView = null;
                zsView.setOnClickListener(null);
                zsView = null;
                // Clearing the activity last marks the unbinder as used; this is the check the
                // guard above relies on.
                activity = null;
            }
        }
    }
}
