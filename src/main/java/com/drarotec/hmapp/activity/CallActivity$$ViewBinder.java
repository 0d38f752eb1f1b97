/*
 * Binds the call screen's views to fields of a CallActivity and routes four button clicks to its
 * onViewClicked method. Calling bind builds a ViewUnbinder, whose constructor looks up each
 * required view in the source, assigns it to the target's field and attaches click listeners. The
 * unbinder keeps its own references to the four clickable views. Because of that, unbind can
 * detach their listeners after the target's fields are cleared.
 */
package com.drarotec.hmapp.activity;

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

/**
 * Each bind call returns a new unbinder, and all view lookups and listener wiring run at once in
 * its constructor.
 */
public class CallActivity$$ViewBinder<T extends CallActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends CallActivity> implements Unbinder {
    public T target;

    /**
     * These four fields are held apart from the target's fields so that unbind can still reach the
     * clickable views to remove their listeners.
     */
    public View viewMute;

    public View viewRefund;

    public View viewAccept;

    public View viewToggleSpeaker;

    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // For a clickable view, the view is fetched untyped first because that one lookup serves
      // both the ImageView field (via castView) and the listener registration.
      View view;
      target.contact_picture = finder.findRequiredViewAsType(source, R.id.contact_picture, "field 'contact_picture'", ImageView.class);
      target.mWaveView = finder.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
      view = finder.findRequiredView(source, R.id.iv_mute, "field 'ivMute' and method 'onViewClicked'");
      target.ivMute = (ImageView) finder.castView(view, R.id.iv_mute, "field 'ivMute'");
      viewMute = view;
      // All four listeners call the same target.onViewClicked, so the activity must tell the
      // buttons apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_refund, "field 'ivRefund' and method 'onViewClicked'");
      target.ivRefund = (ImageView) finder.castView(view, R.id.iv_refund, "field 'ivRefund'");
      viewRefund = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_accept, "field 'ivAccept' and method 'onViewClicked'");
      target.ivAccept = (ImageView) finder.castView(view, R.id.iv_accept, "field 'ivAccept'");
      viewAccept = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_toggle_speaker, "field 'ivToggleSpeaker' and method 'onViewClicked'");
      target.ivToggleSpeaker = (ImageView) finder.castView(view, R.id.iv_toggle_speaker, "field 'ivToggleSpeaker'");
      viewToggleSpeaker = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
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
      // A null target means unbind has already run, so a second call throws instead of touching
      // cleared views.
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

      // Listeners are removed through the saved views, because the target's fields pointing to
      // them were nulled just above.
      viewMute.setOnClickListener(null);
      viewMute = null;
      viewRefund.setOnClickListener(null);
      viewRefund = null;
      viewAccept.setOnClickListener(null);
      viewAccept = null;
      viewToggleSpeaker.setOnClickListener(null);
      viewToggleSpeaker = null;

      // Clearing the target last makes any later unbind call fail at the guard above.
      this.target = null;
    }
  }
}
