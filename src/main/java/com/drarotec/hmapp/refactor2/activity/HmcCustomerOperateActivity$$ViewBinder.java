/*
 * Binds the customer operate screen's two views, the MagicIndicator and the ViewPager, into the
 * activity's fields when bind is called, and nulls both again on unbind. It attaches no listeners,
 * and unbind throws if called a second time.
 */
package com.drarotec.hmapp.refactor2.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HmcCustomerOperateActivity$$ViewBinder<T extends HmcCustomerOperateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CustomerOperateBinding<T>(target, finder, source);
  }

  public static class CustomerOperateBinding<T extends HmcCustomerOperateActivity> implements Unbinder {
    public T target;

    public CustomerOperateBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // If either id is missing from the layout, binding throws instead of leaving the field null.
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpIndicator = null;
      target.vp = null;

      this.target = null;
    }
  }
}
