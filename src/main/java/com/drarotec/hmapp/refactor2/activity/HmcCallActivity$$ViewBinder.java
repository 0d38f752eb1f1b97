/*
 * Looks up the call screen's views by id in a source object and stores them in the activity's
 * fields. It also gives four of the image buttons a debounced click handler that forwards the
 * click to the activity. All lookups and listener wiring happen in the unbinder's constructor. The
 * unbinder keeps the clicked views so that unbind can clear the fields, detach the listeners and
 * refuse a second call.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.WaveView;

public class HmcCallActivity$$ViewBinder<T extends HmcCallActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All binding work runs in the constructor. The caller must keep the returned Unbinder to
        // release the views and listeners later.
        return new HmcCallActivityUnbinder<>(target, finder, source);
    }

    public static class HmcCallActivityUnbinder<T extends HmcCallActivity> implements Unbinder {
        public T target;

        /**
         * The four view fields hold the clickable views so unbind can still reach them to remove
         * listeners after the target's own fields have been nulled.
         */
        public View viewMute;

        public View viewRefund;

        public View viewAccept;

        public View viewToggleSpeaker;

        public HmcCallActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A required lookup fails when the id is absent from the source, and the quoted text
            // names the field in that failure message.
            target.contact_picture = finder.findRequiredViewAsType(source, R.id.contact_picture, "field 'contact_picture'", ImageView.class);
            target.mWaveView = finder.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
            // This view serves both as a field and as a click source, so it is found once without
            // a type and then cast.
            view = finder.findRequiredView(source, R.id.iv_mute, "field 'ivMute' and method 'onViewClicked'");
            target.ivMute = (ImageView) finder.castView(view, R.id.iv_mute, "field 'ivMute'");
            viewMute = view;
            // Each anonymous listener captures the final target, so the activity stays reachable
            // through the view until unbind removes the listener.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // All four buttons call the same handler, which tells them apart by the
                    // clicked view's id.
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_refund, "field 'ivRefund' and method 'onViewClicked'");
            target.ivRefund = (ImageView) finder.castView(view, R.id.iv_refund, "field 'ivRefund'");
            viewRefund = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_accept, "field 'ivAccept' and method 'onViewClicked'");
            target.ivAccept = (ImageView) finder.castView(view, R.id.iv_accept, "field 'ivAccept'");
            viewAccept = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_toggle_speaker, "field 'ivToggleSpeaker' and method 'onViewClicked'");
            target.ivToggleSpeaker = (ImageView) finder.castView(view, R.id.iv_toggle_speaker, "field 'ivToggleSpeaker'");
            viewToggleSpeaker = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
            target.tvContactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'tvContactName'", TextView.class);
            target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
            target.currentCallTimer = finder.findRequiredViewAsType(source, R.id.current_call_timer, "field 'currentCallTimer'", Chronometer.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of unbind, so a second call throws here instead of
            // touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.contact_picture = null;
            target.mWaveView = null;
            target.ivMute = null;
            target.ivRefund = null;
            target.ivAccept = null;
            target.ivToggleSpeaker = null;
            target.tvNotice = null;
            target.tvContactName = null;
            target.tvNumber = null;
            target.currentCallTimer = null;

            // Removing each listener matters because the listener holds the activity, while the
            // view may outlive the binding.
            viewMute.setOnClickListener(null);
            viewMute = null;
            viewRefund.setOnClickListener(null);
            viewRefund = null;
            viewAccept.setOnClickListener(null);
            viewAccept = null;
            viewToggleSpeaker.setOnClickListener(null);
            viewToggleSpeaker = null;

            // Clearing the target last puts the unbinder into its finished state, which the guard
            // above checks.
            this.target = null;
        }
    }
}
