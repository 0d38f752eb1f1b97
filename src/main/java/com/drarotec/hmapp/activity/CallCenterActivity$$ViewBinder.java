/*
 * Binds CallCenterActivity's layout to its view fields and its single click handler. bind returns
 * a Binding whose constructor looks up each required view by id in the source, casts it and stores
 * it in the matching target field. Seven of those views get debouncing listeners that forward to
 * target.onViewClicked. The Binding keeps the target and those seven views so that unbind can null
 * the same twenty fields, detach each listener and drop its own references. unbind may run once
 * per Binding; a second call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CallCenterActivity$$ViewBinder<T extends CallCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the Binding constructor. The returned Unbinder is the caller's
    // only way to undo them later.
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends CallCenterActivity> implements Unbinder {
    /**
     * Reached by unbind to clear the activity's fields. Set to null at the end of unbind, and that
     * null is what makes a second unbind call throw.
     */
    public T target;

    /**
     * These view fields hold each view that gets a click listener below, so unbind can remove the
     * listener again; every one is null after unbind.
     */
    public View view2;

    public View view3;

    public View view5;

    public View view6;

    public View view7;

    public View view8;

    public View view9;

    /**
     * Each lookup is required. The quoted description names the field and/or method, so a failed
     * lookup reports which binding it was for.
     */
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every view that needs both a field and a click listener, or only a listener.
      View view;
      target.svContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
      target.llNoCallCenter = finder.findRequiredViewAsType(source, R.id.ll_no_call_center, "field 'llNoCallCenter'", LinearLayout.class);
      target.flTop = finder.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.ivOver = finder.findRequiredViewAsType(source, R.id.iv_over, "field 'ivOver'", ImageView.class);
      target.ivConnect = finder.findRequiredViewAsType(source, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
      target.tvConnectState = finder.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'tvConnectState'", TextView.class);
      // Fetched as a plain View first because the same object is both cast into the field and
      // given a listener.
      view = finder.findRequiredView(source, R.id.tv_reconnect, "field 'tvReconnect' and method 'onViewClicked'");
      target.tvReconnect = (TextView) finder.castView(view, R.id.tv_reconnect, "field 'tvReconnect'");
      view2 = view;
      // A debouncing listener, so a quick second tap is not delivered as another onViewClicked
      // call. All seven listeners pass the clicked view, and the activity switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCallAccount = finder.findRequiredViewAsType(source, R.id.tv_call_account, "field 'tvCallAccount'", TextView.class);
      target.tvCallPassword = finder.findRequiredViewAsType(source, R.id.tv_call_password, "field 'tvCallPassword'", TextView.class);
      target.tvCallIP = finder.findRequiredViewAsType(source, R.id.tv_call_ip, "field 'tvCallIP'", TextView.class);
      target.tvCallSocket = finder.findRequiredViewAsType(source, R.id.tv_call_socket, "field 'tvCallSocket'", TextView.class);
      target.tvRegisterStatus = finder.findRequiredViewAsType(source, R.id.tv_register_status, "field 'tvRegisterStatus'", TextView.class);
      target.tvSocketStatus = finder.findRequiredViewAsType(source, R.id.tv_socket_status, "field 'tvSocketStatus'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_connect_state, "field 'llConnectState' and method 'onViewClicked'");
      target.llConnectState = (LinearLayout) finder.castView(view, R.id.ll_connect_state, "field 'llConnectState'");
      view3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_config, "field 'llConfig' and method 'onViewClicked'");
      target.llConfig = (LinearLayout) finder.castView(view, R.id.ll_config, "field 'llConfig'");
      view5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_advisory_phone, "field 'tvAdvisoryPhone' and method 'onViewClicked'");
      target.tvAdvisoryPhone = (TextView) finder.castView(view, R.id.tv_advisory_phone, "field 'tvAdvisoryPhone'");
      view6 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_advisory, "field 'tvAdvisory' and method 'onViewClicked'");
      target.tvAdvisory = (TextView) finder.castView(view, R.id.tv_advisory, "field 'tvAdvisory'");
      view7 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
      target.ll_socket = finder.findRequiredViewAsType(source, R.id.ll_socket, "field 'll_socket'", LinearLayout.class);
      // iv_has_back and iv_back have no field in the activity; they are bound only for their click
      // listeners.
      view = finder.findRequiredView(source, R.id.iv_has_back, "method 'onViewClicked'");
      view8 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view9 = view;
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
      // Guards against a repeated unbind, which would otherwise dereference view fields already
      // set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields stops the activity from holding on to its views after unbinding.
      target.svContent = null;
      target.llNoCallCenter = null;
      target.flTop = null;
      target.llTop = null;
      target.ivOver = null;
      target.ivConnect = null;
      target.tvConnectState = null;
      target.tvReconnect = null;
      target.tvCallAccount = null;
      target.tvCallPassword = null;
      target.tvCallIP = null;
      target.tvCallSocket = null;
      target.tvRegisterStatus = null;
      target.tvSocketStatus = null;
      target.llConnectState = null;
      target.llConfig = null;
      target.tvAdvisoryPhone = null;
      target.tvAdvisory = null;
      target.tvNotice = null;
      target.ll_socket = null;

      // Each anonymous listener captures target. Clearing the listeners removes the views'
      // references back to the activity before the Binding drops its own references.
      view2.setOnClickListener(null);
      view2 = null;
      view3.setOnClickListener(null);
      view3 = null;
      view5.setOnClickListener(null);
      view5 = null;
      view6.setOnClickListener(null);
      view6 = null;
      view7.setOnClickListener(null);
      view7 = null;
      view8.setOnClickListener(null);
      view8 = null;
      view9.setOnClickListener(null);
      view9 = null;

      this.target = null;
    }
  }
}
