/*
 * Connects a PhoneRecordAdapter.ViewHolder to the nine views of a call-record row. bind wraps the
 * target in a Binding, whose constructor looks up each view by ID in source as the given type and
 * stores it in the holder. unbind clears those fields and the stored target.
 * PhoneRecordAdapter.getView relies on every field being set before it writes text, images or
 * click listeners.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PhoneRecordAdapter$ViewHolder$$ViewBinder<T extends PhoneRecordAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PhoneRecordAdapter$ViewHolder$$ViewBinder.Binding<T>(target, finder, source);
    }

    public static class Binding<T extends PhoneRecordAdapter.ViewHolder> implements Unbinder {
        public T target;

        /**
         * Each lookup is required and typed: the ID must exist in source as a view of the given
         * class, and the quoted field name labels any failure.
         */
        public Binding(T target, Finder finder, Object source) {
            this.target = target;
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvCallName = finder.findRequiredViewAsType(source, R.id.tv_call_name, "field 'tvCallName'", TextView.class);
            target.tvPhoneTime = finder.findRequiredViewAsType(source, R.id.tv_phone_time, "field 'tvPhoneTime'", TextView.class);
            target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
            target.tvDuration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
            target.ivState = finder.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
            target.ivOrientation = finder.findRequiredViewAsType(source, R.id.iv_orientation, "field 'ivOrientation'", ImageView.class);
            // llPlay is the click target for playback and ivPlay is the icon inside it. getView
            // sets the listener on one and the image and visibility on the other, so both are
            // bound.
            target.llPlay = finder.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
            target.ivPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // After the first unbind target is null, so a repeated call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tvName = null;
            target.tvCallName = null;
            target.tvPhoneTime = null;
            target.tvState = null;
            target.tvDuration = null;
            target.ivState = null;
            target.ivOrientation = null;
            target.llPlay = null;
            target.ivPlay = null;
            this.target = null;
        }
    }
}
