/*
 * Connects the password-settings screen to its activity. bind finds three text views and a back
 * icon in the source, stores the text views in the activity's fields, and sends clicks on all four
 * to the activity's single onViewClicked handler, which tells them apart by view id. Binding keeps
 * its own reference to each clicked view so that unbind can later remove the listeners and clear
 * the fields.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

// Generated code from Butter Knife. Do not modify!
public class PassSetActivity$$ViewBinder<T extends PassSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the four clicked views; a non-null target means the bindings are
   * still live.
   */
  public static class Binding<T extends PassSetActivity> implements Unbinder {
    public T target;
    public View viewTvInit;
    public View viewTvChange;
    public View viewTvForget;
    public View viewIvBack;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description if the layout lacks the id, so a renamed id
      // breaks at bind time rather than on the first click.
      view = finder.findRequiredView(source, R.id.tv_init, "field 'tvInit' and method 'onViewClicked'");
      target.tvInit = finder.castView(view, R.id.tv_init, "field 'tvInit'");
      viewTvInit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
      target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
      viewTvChange = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
      target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
      viewTvForget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back icon gets a listener but no activity field, so unbind only clears its listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // target is nulled on the last line of this method, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvInit = null;
      target.tvChange = null;
      target.tvForget = null;
      viewTvInit.setOnClickListener(null);
      viewTvInit = null;
      viewTvChange.setOnClickListener(null);
      viewTvChange = null;
      viewTvForget.setOnClickListener(null);
      viewTvForget = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      target = null;
    }
  }
}
