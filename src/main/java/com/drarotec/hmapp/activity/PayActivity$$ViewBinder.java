/*
 * Wires PayActivity's layout to its fields and click handler: bind returns a FieldBinder whose
 * constructor fills six view fields on the activity and puts a debounced listener on four views,
 * all forwarding to onViewClicked. Its unbind reverses this and may be called once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call returns a new FieldBinder, and the caller must keep it in order to unbind
    // later.
    return new FieldBinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the four clickable views so that unbind can detach their listeners. A
   * null target marks the binder as already unbound.
   */
  public static class FieldBinder<T extends PayActivity> implements Unbinder {
    public T target;

    public View etView;

    public View backView;

    public View posView;

    public View payView;

    public FieldBinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
      // description names the field in that error.
      target.tvAllCount = finder.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
      target.etCash = finder.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", TextView.class);
      target.tvPosnum = finder.findRequiredViewAsType(source, R.id.tv_posnum, "field 'tvPosnum'", TextView.class);
      // R.id.et is both a bound field and a click target, so it is looked up once, cast for the
      // field and kept in etView for its listener.
      View view = finder.findRequiredView(source, R.id.et, "field 'tvPosMoney' and method 'onViewClicked'");
      target.tvPosMoney = (TextView) finder.castView(view, R.id.et, "field 'tvPosMoney'");
      etView = view;
      // All four listeners call the same onViewClicked, which tells the views apart by id.
      // Debouncing ignores rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pos, "method 'onViewClicked'");
      posView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
      payView = view;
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
      // A second unbind finds target null and throws instead of touching views that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAllCount = null;
      target.etCash = null;
      target.tvPosnum = null;
      target.tvPosMoney = null;
      target.container = null;
      target.rg = null;

      // Each anonymous listener holds target, so removing the listeners stops the views from
      // keeping the activity reachable.
      etView.setOnClickListener(null);
      etView = null;
      backView.setOnClickListener(null);
      backView = null;
      posView.setOnClickListener(null);
      posView = null;
      payView.setOnClickListener(null);
      payView = null;

      this.target = null;
    }
  }
}
