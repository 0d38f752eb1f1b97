/*
 * Butter Knife binding for NewOtherCustDetailActivity. The constructor assigns three views to the
 * activity's fields and routes back-arrow clicks to target.onViewClicked through a
 * DebouncingOnClickListener, which filters rapid repeated clicks. unbind clears the fields,
 * detaches the listener and nulls target, so a second unbind throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewOtherCustDetailActivity$$ViewBinder<T extends NewOtherCustDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new NewOtherCustDetailActivity$$ViewBinder.ViewBinding<>(target, finder, source);
  }

  public static class ViewBinding<T extends NewOtherCustDetailActivity> implements Unbinder {
    public T target;
    /**
     * Kept only so unbind can later remove the click listener from the back arrow.
     */
    public View view;

    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      // The back arrow is looked up for its click handler rather than for a field, yet it is still
      // required: a missing iv_back fails here.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvRight = null;
      target.vpIndicator = null;
      target.vp = null;

      // Removing the listener drops the anonymous listener's hold on target along with the view
      // reference.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
