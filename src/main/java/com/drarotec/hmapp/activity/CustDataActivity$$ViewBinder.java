/*
 * Connects CustDataActivity's fields to views in its layout and sends taps on four of those views
 * to its onViewClicked method. bind hands the work to InnerUnbinder. Its constructor looks up each
 * view by id, stores it in the target's field with the right type, and attaches a debouncing click
 * listener wherever a tap is handled. It keeps the clickable views so that unbind can later remove
 * their listeners and null every field it set.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CustDataActivity$$ViewBinder<T extends CustDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, and the returned object is the only
    // handle that can release these bindings.
    return new CustDataActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends CustDataActivity> implements Unbinder {
    public T target;

    /**
     * These four fields hold only the views that get click listeners, so unbind can remove those
     * listeners. The back button has no field on the target and is reachable only through
     * viewBack.
     */
    public View viewUserHead;

    public View viewBilling;

    public View viewRight;

    public View viewBack;

    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      // Finder puts the description string into its error when a required view is absent or has
      // the wrong type.
      view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivHead' and method 'onViewClicked'");
      target.ivHead = (ImageView) finder.castView(view, R.id.iv_user_head, "field 'ivHead'");
      viewUserHead = view;
      // DebouncingOnClickListener ignores further taps until the current one has been handled, so
      // a quick double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.tv_billing, "field 'tvBilling' and method 'onViewClicked'");
      target.tvBilling = (TextView) finder.castView(view, R.id.tv_billing, "field 'tvBilling'");
      viewBilling = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      viewRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back button is bound only for its click, so nothing is stored on the target.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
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
      // A second unbind call throws here, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.ivHead = null;
      target.vpIndicator = null;
      target.vp = null;
      target.tvBilling = null;
      target.tvCode = null;
      target.tvRight = null;

      // Listeners are removed because the anonymous listeners capture target, so leaving them
      // would keep the activity reachable from its views.
      viewUserHead.setOnClickListener(null);
      viewUserHead = null;
      viewBilling.setOnClickListener(null);
      viewBilling = null;
      viewRight.setOnClickListener(null);
      viewRight = null;
      viewBack.setOnClickListener(null);
      viewBack = null;

      this.target = null;
    }
  }
}
