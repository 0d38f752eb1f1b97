/*
 * Binds the payment detail screen's views for Butter Knife. bind creates an ActivityBinding that
 * finds the right icon, the right text and the back container in the source. It stores the first
 * two in the activity's fields, and debouncing listeners send clicks on all three to
 * onViewClicked. The binding keeps each view it found so unbind can remove that view's listener.
 * unbind then clears the activity's fields and its own target, and a second unbind call throws.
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

public class NewReceivePayDetailActivity$$ViewBinder<T extends NewReceivePayDetailActivity> implements ViewBinder<T> {

  public static class ActivityBinding<T extends NewReceivePayDetailActivity> implements Unbinder {
    public T target;

    public View ivRightView;

    public View tvRightView;

    public View llBackView;

    public ActivityBinding(T target, Finder finder, Object source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is not in the source; the description string only
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        ivRightView = view;
        view.setOnClickListener(
          new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
              });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        tvRightView = view;
        view.setOnClickListener(
          new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
              });
        // The back container has no activity field, only a click handler, so llBackView is its
        // only reference and is what unbind uses.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(
          new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
              });
      }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call throws before touching views
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRight = null;
        target.tvRight = null;

        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;

        this.target = null;
    }

  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityBinding<>(target, finder, source);
  }
}
