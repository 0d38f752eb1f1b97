/*
 * Binds IPAuthorityActivity's view fields and click handlers after its layout is inflated, and
 * undoes that binding later. bind creates an IPAuthorityUnbinder whose constructor fills three
 * activity fields and sends clicks on the scan icon and help area to onViewClicked. unbind must
 * follow bind exactly once, clearing those fields and both listeners.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IPAuthorityActivity$$ViewBinder<T extends IPAuthorityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new IPAuthorityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so unbind can detach the listeners it attached; a
   * null target marks the bindings as already cleared.
   */
  public static class IPAuthorityUnbinder<T extends IPAuthorityActivity> implements Unbinder {
    public T target;

    public View scanView;

    public View helpView;

    public IPAuthorityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      // The description string is what ButterKnife names in its error when the required view is
      // absent from the layout.
      view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
      scanView = view;
      // DebouncingOnClickListener drops rapid repeat clicks before delegating to doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
      helpView = view;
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
      // A second unbind fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpIndicator = null;
      target.vp = null;
      target.llTop = null;

      scanView.setOnClickListener(null);
      scanView = null;
      helpView.setOnClickListener(null);
      helpView = null;

      this.target = null;
    }
  }
}
