/*
 * Wires SetActivity's layout to its fields and click handler, the ButterKnife way: bind returns an
 * unbinder whose constructor looks up each view in source, stores eight of them in the activity's
 * fields, and attaches a debouncing click listener to thirteen of them. Every listener forwards to
 * target.onViewClicked, which tells the views apart by id. The unbinder keeps its own reference to
 * each clicked view so that unbind can detach the listeners and null the activity's fields. unbind
 * may run only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * Holds no state; each bind call builds a fresh unbinder, so the views are looked up again on
 * every bind.
 */
public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
    public SetActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SetActivity$$ViewBinder.SetActivityUnbinder(target, finder, source);
    }

    /**
     * Holds the target and every view that got a listener. These fields are the only way unbind
     * reaches the listeners, so a clickable view added here needs a matching field, a
     * setOnClickListener(null) call and a null assignment in unbind.
     */
    public static class SetActivityUnbinder<T extends SetActivity> implements Unbinder {
        public T target;
        public View viewInit;
        public View viewClearCache;
        public View viewNewBill;
        public View viewModifyPassword;
        public View viewExit;
        public View viewInfo;
        public View viewRly;
        public View viewBack;
        public View viewAbout;
        public View viewAddress;
        public View viewNotify;
        public View viewSkin;
        public View viewPhone;

        /**
         * Each findRequired call fails at once if the id is missing from source or, for the typed
         * variants, if the view has another type. A layout change that drops any of these ids
         * therefore breaks binding for the whole screen.
         */
        public SetActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.tvChange = (TextView) finder.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
            // tv_init is both a bound field and a click target, so it is looked up once with
            // findRequiredView and then cast, and the same View gets the listener. The description
            // string names both uses and appears in the error if the lookup fails.
            View view = finder.findRequiredView(source, R.id.tv_init, "field 'tvInit' and method 'onViewClicked'");
            target.tvInit = (TextView) finder.castView(view, R.id.tv_init, "field 'tvInit'");
            this.viewInit = view;
            // DebouncingOnClickListener drops a click that arrives before the previous click's
            // re-enable has run, so a fast double tap runs onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            // These views are display-only: they are bound to fields with no listener, so they
            // need no View field here and unbind only nulls them on the target.
            target.tvPhone = (TextView) finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
            target.ivNotify = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
            target.tvBill = (TextView) finder.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
            target.rlClearCache = (RelativeLayout) finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
            this.viewClearCache = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.new_bill, "field 'newBill' and method 'onViewClicked'");
            target.newBill = (RelativeLayout) finder.castView(view, R.id.new_bill, "field 'newBill'");
            this.viewNewBill = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'tvModifyPassword' and method 'onViewClicked'");
            target.tvModifyPassword = (TextView) finder.castView(view, R.id.tv_modify_password, "field 'tvModifyPassword'");
            this.viewModifyPassword = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            // From here on the views are click targets only. The activity has no field for them,
            // so only this unbinder holds them.
            view = finder.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
            this.viewExit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
            this.viewInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.rly, "method 'onViewClicked'");
            this.viewRly = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
            this.viewAbout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_adress, "method 'onViewClicked'");
            this.viewAddress = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.set_notify, "method 'onViewClicked'");
            this.viewNotify = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_skin, "method 'onViewClicked'");
            this.viewSkin = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
            this.viewPhone = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

        }

        @Override
        public void unbind() {
            // target is cleared at the end of unbind, so a null here means unbind already ran and
            // the call throws instead of repeating the cleanup.
            SetActivity target = (SetActivity) this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Activity fields are nulled first, then each listener is removed and its view
                // reference dropped, which breaks the view-to-listener-to-activity chain the
                // constructor built.
                target.tvChange = null;
                target.tvInit = null;
                target.tvPhone = null;
                target.ivNotify = null;
                target.tvBill = null;
                target.rlClearCache = null;
                target.newBill = null;
                target.tvModifyPassword = null;
                this.viewInit.setOnClickListener(null);
                this.viewInit = null;
                this.viewClearCache.setOnClickListener(null);
                this.viewClearCache = null;
                this.viewNewBill.setOnClickListener(null);
                this.viewNewBill = null;
                this.viewModifyPassword.setOnClickListener(null);
                this.viewModifyPassword = null;
                this.viewExit.setOnClickListener(null);
                this.viewExit = null;
                this.viewInfo.setOnClickListener(null);
                this.viewInfo = null;
                this.viewRly.setOnClickListener(null);
                this.viewRly = null;
                this.viewBack.setOnClickListener(null);
                this.viewBack = null;
                this.viewAbout.setOnClickListener(null);
                this.viewAbout = null;
                this.viewAddress.setOnClickListener(null);
                this.viewAddress = null;
                this.viewNotify.setOnClickListener(null);
                this.viewNotify = null;
                this.viewSkin.setOnClickListener(null);
                this.viewSkin = null;
                this.viewPhone.setOnClickListener(null);
                this.viewPhone = null;
                // Nulling target last is what makes a second unbind call throw.
                this.target = null;
            }
        }
    }
}
