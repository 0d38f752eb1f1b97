/*
 * Looks up HmcSignDetailActivity's views by resource id, stores them in its fields, and routes
 * clicks on three of those views to its onViewClicked method. bind does no work itself and returns
 * a ViewBindings, whose constructor runs all lookups at once. ViewBindings keeps the target and
 * each clicked view so that unbind can later clear the fields and remove the listeners. unbind
 * works only once per binding.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class HmcSignDetailActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.HmcSignDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HmcSignDetailActivity$$ViewBinder.ViewBindings(target, finder, source);
  }

  public static class ViewBindings<T extends com.drarotec.hmapp.refactor2.activity.HmcSignDetailActivity> implements Unbinder {
    public T target;

    public View viewTvCommit;

    public View viewTvSignature;

    public View viewIvBack;

    public ViewBindings(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails with an error that names the quoted field when the layout has no
      // view with this id, rather than leaving the field null.
      target.loadListView = finder.findRequiredViewAsType(source, R.id.lv, "field 'loadListView'", LoadListView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
      target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
      viewTvCommit = view;
      // The debouncing listener suppresses rapid repeated clicks, so a double tap starts one
      // onViewClicked call, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature' and method 'onViewClicked'");
      target.tv_signature = (TextView) finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
      viewTvSignature = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // iv_back only gets a click handler and has no field, but its view is still kept so unbind
      // can detach the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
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
      // Because the last step of unbind nulls target, a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.loadListView = null;
      target.tvCommit = null;
      target.tv_signature = null;

      // Removing the listeners drops the views' references to the target, which each anonymous
      // listener holds.
      viewTvCommit.setOnClickListener(null);
      viewTvCommit = null;
      viewTvSignature.setOnClickListener(null);
      viewTvSignature = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
