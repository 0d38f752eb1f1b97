/*
 * Butter Knife binding for SingleProjectFragment: bind creates an unbinder whose constructor looks
 * up six views in source by resource id and stores them into the fragment's package-visible
 * fields. unbind later sets those fields back to null. The unbinder holds the target until unbind,
 * so a binding can be cleared once.
 */
package com.drarotec.hmapp.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class SingleProjectFragment$$ViewBinder<T extends SingleProjectFragment>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SingleProjectUnbinder<>(target, finder, source);
  }

  public static class SingleProjectUnbinder<T extends SingleProjectFragment> implements Unbinder {
    public T target;

    public SingleProjectUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when no view with this id is found in source; the quoted
      // text names the field in that error.
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.llyDot = finder.findRequiredViewAsType(source, R.id.lly_dot, "field 'llyDot'", LinearLayout.class);
      target.rootRl = finder.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
      target.rlyWorker = finder.findRequiredViewAsType(source, R.id.rly_worker, "field 'rlyWorker'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vp = null;
      target.lv = null;
      target.swipe = null;
      target.llyDot = null;
      target.rootRl = null;
      target.rlyWorker = null;

      this.target = null;
    }
  }
}
