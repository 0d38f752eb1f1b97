/*
 * Butter Knife binder that looks up the indicator and pager views by id in the source and stores
 * them in the activity's fields; the returned Unbinder nulls both fields and its own target. That
 * null target marks the binding as cleared, so a second unbind throws IllegalStateException.
 */
package com.drarotec.hmapp.refactor.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewCustomerOperateActivity$$ViewBinder<T extends NewCustomerOperateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder2<>(target, finder, source);
  }

  public static class Binder2<T extends NewCustomerOperateActivity> implements Unbinder {
    public T target;

    public Binder2(final T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required, so a missing view or one of another type throws here, with the
      // quoted field named in the message.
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
