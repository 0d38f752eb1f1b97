/*
 * Wires the self-declaration-code screen's views. Three display views are looked up by id and
 * stored on the activity. Four clickable views get debounced listeners that all forward to the
 * activity's single onViewClicked handler. bind creates a Bindings object that does every lookup
 * in its constructor, and unbind reverses that work, so unbind belongs after bind and a second
 * call throws.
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

public class SelfDeclarationCodeActivity$$ViewBinder<T extends SelfDeclarationCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Bindings<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views so unbind can detach their listeners; the three
   * display views are stored on the target instead.
   */
  public static class Bindings<T extends SelfDeclarationCodeActivity> implements Unbinder {
    public T target;

    public View llBack;

    public View llRight;

    public View tvSwitchCode;

    public View rlAll;

    public Bindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These are required, typed lookups: a view id absent from the layout makes the finder fail
      // here, and the quoted name identifies the field in that failure.
      target.tvOrganizationName = finder.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'tvOrganizationName'", TextView.class);
      target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
      target.declarationCode = finder.findRequiredViewAsType(source, R.id.declaration_code, "field 'declarationCode'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
      llBack = view;
      // Each listener passes the clicked view through unchanged, so onViewClicked tells the four
      // views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
      llRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_switch_code, "method 'onViewClicked'");
      tvSwitchCode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
      rlAll = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is cleared last, so a second unbind fails here
      // instead of touching views that are already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvOrganizationName = null;
      target.tvNotice = null;
      target.declarationCode = null;

      // Each listener is removed before its view reference is dropped, so the view no longer holds
      // a callback into the activity.
      llBack.setOnClickListener(null);
      llBack = null;
      llRight.setOnClickListener(null);
      llRight = null;
      tvSwitchCode.setOnClickListener(null);
      tvSwitchCode = null;
      rlAll.setOnClickListener(null);
      rlAll = null;

      this.target = null;
    }
  }
}
