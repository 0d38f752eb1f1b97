/*
 * Binds a CustomerInfoActivity's views into its fields and routes clicks on three views to its
 * onViewClicked. bind returns a TargetUnbinder whose constructor does every lookup and keeps the
 * clickable views, so unbind can detach their listeners and then clear the target.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CustomerInfoActivity$$ViewBinder<T extends CustomerInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new TargetUnbinder<>(target, finder, source);
  }

  public static class TargetUnbinder<T extends CustomerInfoActivity> implements Unbinder {
    public T target;

    public View billingView;

    public View rightView;

    public View backView;

    /**
     * Each required lookup fails through the Finder when its id is absent from source, so the
     * layout must contain all nine ids used here.
     */
    public TargetUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      // tv_billing is both a field and a click source, so it is found once as a plain View, cast
      // for the field, and kept in billingView for unbind.
      view = finder.findRequiredView(source, R.id.tv_billing, "field 'tvBilling' and method 'onViewClicked'");
      target.tvBilling = finder.castView(view, R.id.tv_billing, "field 'tvBilling'");
      billingView = view;
      // All three listeners pass the clicked view to the same onViewClicked, which tells them
      // apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llInfoDetail = finder.findRequiredViewAsType(source, R.id.ll_info_detail, "field 'llInfoDetail'", LinearLayout.class);
      // iv_back is looked up only for its click, so no activity field is set and backView is the
      // one reference kept to it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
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
      // A null target means unbind already ran, so a second call fails here instead of on the
      // cleared view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvName = null;
      target.ivHead = null;
      target.vpIndicator = null;
      target.vp = null;
      target.tvBilling = null;
      target.tvCode = null;
      target.tvRight = null;
      target.llInfoDetail = null;

      // Listeners are removed before the references drop, so the views stop calling into the
      // activity.
      billingView.setOnClickListener(null);
      billingView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
