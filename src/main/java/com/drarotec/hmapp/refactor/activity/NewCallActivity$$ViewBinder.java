/*
 * Binds the call screen's views into the activity and sends taps on the speaker, mute and hang-up
 * buttons to its onViewClicked handler. bind builds an unbinder whose constructor does all lookups
 * at once, failing through the Finder if a required view is missing. The unbinder keeps the three
 * clickable views so that unbind can later remove their listeners. unbind clears the activity's
 * view fields and those references, and may run only once per binding.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewCallActivity$$ViewBinder<T extends NewCallActivity>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new NewCallUnbinder<>(target, finder, source);
    }

    public static class NewCallUnbinder<T extends NewCallActivity>
        implements Unbinder {
        /**
         * Cleared by unbind, so a second unbind call finds it null and throws.
         */
        public T target;

        public View speakerView;
        public View muteView;
        /**
         * The hang-up button has no field on the activity, so this is the only reference unbind
         * has for removing its listener.
         */
        public View refundView;

        public NewCallUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
            target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
            target.contact_name = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
            view =
                finder.findRequiredView(source, R.id.iv_toggle_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
            // The speaker and mute buttons are each found once and then cast, since each view
            // serves as both a field and a click source.
            target.ivSpeaker = (ImageView) finder.castView(view, R.id.iv_toggle_speaker, "field 'ivSpeaker'");
            speakerView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_mute, "field 'iv_mute' and method 'onViewClicked'");
            target.iv_mute = (ImageView) finder.castView(view, R.id.iv_mute, "field 'iv_mute'");
            muteView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_refund, "method 'onViewClicked'");
            refundView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tv_number = null;
            target.tvNotice = null;
            target.contact_name = null;
            target.ivSpeaker = null;
            target.iv_mute = null;
            target.tv_count = null;

            // Removing the listeners before dropping the references stops the buttons from
            // reaching the activity after unbinding.
            speakerView.setOnClickListener(null);
            speakerView = null;
            muteView.setOnClickListener(null);
            muteView = null;
            refundView.setOnClickListener(null);
            refundView = null;

            this.target = null;
        }
    }
}
