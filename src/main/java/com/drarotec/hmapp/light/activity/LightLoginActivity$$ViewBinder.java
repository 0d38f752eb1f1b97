/*
 * Binds the activity's three view fields to views found by id in a source and clears them again on
 * unbind. bind hands the work to an Unbinding, whose constructor does every lookup at once and
 * keeps the target until unbind, which may run only once.
 */
package com.drarotec.hmapp.light.activity;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LightLoginActivity$$ViewBinder<T extends LightLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Unbinding<>(target, finder, source);
  }

  public static class Unbinding<T extends LightLoginActivity> implements Unbinder {
    public T target;

    public Unbinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id, or a view of another type, stops binding with an
      // error that names the field.
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.llTop = null;
      target.vpIndicator = null;
      target.vp = null;

      this.target = null;
    }
  }
}
