/*
 * Binds NewCallCenterActivity's layout views to its fields and routes clicks on seven views to its
 * single onViewClicked handler, using ButterKnife's Finder to look views up in a source object.
 * bind creates a Binding, whose constructor does every lookup and wires every listener at once.
 * The Binding keeps each clicked view so unbind can detach its listener later. unbind is meant to
 * run once: it clears the target's view fields, removes the listeners, then drops the target, and
 * a second call throws.
 */
package com.drarotec.hmapp.refactor.activity;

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

public class NewCallCenterActivity$$ViewBinder<T extends NewCallCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call returns a fresh Binding, and the views are looked up while it is built, so a
    // missing or wrongly typed view fails here rather than on first use.
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds the target and each view that got a click listener; unbind needs these because two of
   * them, the back buttons, have no field on the target to reach them through.
   */
  public static class Binding<T extends NewCallCenterActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value marks the binding as
     * already cleared.
     */
    public T target;

    public View reconnectView;

    public View connectStateView;

    public View configView;

    public View advisoryPhoneView;

    public View advisoryView;

    public View hasBackView;

    public View backView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener: it is looked up once, then
      // cast, stored and given a listener.
      View view;
      // findRequiredViewAsType throws when the id is absent from source or the view is not of the
      // given class, and the quoted text names the field in that error.
      target.svContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
      target.tvBindPhone = finder.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
      target.tvBindStatus = finder.findRequiredViewAsType(source, R.id.tv_bind_status, "field 'tvBindStatus'", TextView.class);
      target.llNoCallCenter = finder.findRequiredViewAsType(source, R.id.ll_no_call_center, "field 'llNoCallCenter'", LinearLayout.class);
      target.flTop = finder.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.ivOver = finder.findRequiredViewAsType(source, R.id.iv_over, "field 'ivOver'", ImageView.class);
      target.ivConnect = finder.findRequiredViewAsType(source, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
      target.tvConnectState = finder.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'tvConnectState'", TextView.class);
      // findRequiredView only locates the view; castView then casts it to the type of the target's
      // field, here TextView.
      view = finder.findRequiredView(source, R.id.tv_reconnect, "field 'tvReconnect' and method 'onViewClicked'");
      target.tvReconnect = finder.castView(view, R.id.tv_reconnect, "field 'tvReconnect'");
      reconnectView = view;
      // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
      // debounced, so a quick double tap reaches onViewClicked once. Every listener in this
      // constructor forwards to that same handler, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvCallAccount = finder.findRequiredViewAsType(source, R.id.tv_call_account, "field 'tvCallAccount'", TextView.class);
      target.tvCallPassword = finder.findRequiredViewAsType(source, R.id.tv_call_password, "field 'tvCallPassword'", TextView.class);
      target.tvCallIP = finder.findRequiredViewAsType(source, R.id.tv_call_ip, "field 'tvCallIP'", TextView.class);
      target.tvCallSocket = finder.findRequiredViewAsType(source, R.id.tv_call_socket, "field 'tvCallSocket'", TextView.class);
      target.tvRegisterStatus = finder.findRequiredViewAsType(source, R.id.tv_register_status, "field 'tvRegisterStatus'", TextView.class);
      target.tvSocketStatus = finder.findRequiredViewAsType(source, R.id.tv_socket_status, "field 'tvSocketStatus'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_connect_state, "field 'llConnectState' and method 'onViewClicked'");
      target.llConnectState = finder.castView(view, R.id.ll_connect_state, "field 'llConnectState'");
      connectStateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_config, "field 'llConfig' and method 'onViewClicked'");
      target.llConfig = finder.castView(view, R.id.ll_config, "field 'llConfig'");
      configView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_advisory_phone, "field 'tvAdvisoryPhone' and method 'onViewClicked'");
      target.tvAdvisoryPhone = finder.castView(view, R.id.tv_advisory_phone, "field 'tvAdvisoryPhone'");
      advisoryPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_advisory, "field 'tvAdvisory' and method 'onViewClicked'");
      target.tvAdvisory = finder.castView(view, R.id.tv_advisory, "field 'tvAdvisory'");
      advisoryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
      // The two back buttons are looked up only to attach a listener, and the target has no field
      // for them, so this binding's own field is the only reference kept.
      view = finder.findRequiredView(source, R.id.iv_has_back, "method 'onViewClicked'");
      hasBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the view fields that
      // were nulled on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's view fields lets the views be collected even if the activity object
      // is still referenced elsewhere.
      target.svContent = null;
      target.tvBindPhone = null;
      target.tvBindStatus = null;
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

      // Each listener captures target, so listeners are detached before the references are
      // dropped; a click arriving after unbind can then no longer call onViewClicked on a target
      // that is being torn down.
      reconnectView.setOnClickListener(null);
      reconnectView = null;
      connectStateView.setOnClickListener(null);
      connectStateView = null;
      configView.setOnClickListener(null);
      configView = null;
      advisoryPhoneView.setOnClickListener(null);
      advisoryPhoneView = null;
      advisoryView.setOnClickListener(null);
      advisoryView = null;
      hasBackView.setOnClickListener(null);
      hasBackView = null;
      backView.setOnClickListener(null);
      backView = null;

      // Cleared last; this is what makes a later unbind call throw.
      this.target = null;
    }
  }
}
