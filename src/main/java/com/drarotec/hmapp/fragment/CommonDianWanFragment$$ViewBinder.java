/*
 * Binds the view fields of CommonDianWanFragment to views looked up by resource id, and releases
 * them again, following the ButterKnife ViewBinder and Unbinder contract. bind() hands the target
 * and the view source to FragmentUnbinder. Its constructor performs every lookup and writes each
 * view into the matching fragment field. unbind() later nulls those same fields and drops the
 * fragment reference, so the pair must be called in that order and unbind only once.
 */
package com.drarotec.hmapp.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.VpSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommonDianWanFragment$$ViewBinder<T extends CommonDianWanFragment>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens as a side effect of constructing the unbinder, so the caller must keep the
    // returned object to release the views later.
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends CommonDianWanFragment>
          implements Unbinder {
    /**
     * Holds the bound fragment until unbind(); a null value afterwards marks the bindings as
     * cleared.
     */
    public T fragment;

    public FragmentUnbinder(T fragment, Finder finder, Object source) {
      this.fragment = fragment;

      // findRequiredViewAsType throws when the id is absent from the source or the view has
      // another type, and the quoted description names the field in that failure, so a layout
      // lacking any of these ids cannot be bound.
      fragment.iv_type = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
      fragment.flowLayout = finder.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
      fragment.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      fragment.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      fragment.rvToday = finder.findRequiredViewAsType(source, R.id.rvToday, "field 'rvToday'", RecyclerView.class);
      fragment.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      fragment.tvOrganization = finder.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
      fragment.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", FrameLayout.class);
      fragment.llAdd = finder.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
      fragment.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);

        // These four lookups follow the same rule; every field assigned in this constructor has a
        // matching null assignment in unbind().
        fragment.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        fragment.tv_lev_name = finder.findRequiredViewAsType(source, R.id.tv_lev_name, "field 'tv_lev_name'", TextView.class);
        fragment.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        fragment.ll_ss = finder.findRequiredViewAsType(source, R.id.ll_ss, "field 'll_ss'", LinearLayout.class);
    }


      @Override
    public void unbind() {
      T fragment = this.fragment;
      if (fragment == null) {
        // A repeated unbind() reaches this throw because the first call set this.fragment to null
        // at its end.
        throw new IllegalStateException("Bindings already cleared.");
      }
        fragment.iv_type = null;
        fragment.flowLayout = null;
        fragment.vpIndicator = null;
        fragment.vp = null;
        fragment.rvToday = null;
        fragment.ivRight = null;
        fragment.tvOrganization = null;
        fragment.llTop = null;
        fragment.llAdd = null;
        fragment.swipe = null;

        fragment.appBarLayout = null;
        fragment.tv_lev_name = null;
        fragment.ll_empty = null;
        fragment.ll_ss = null;

      // Cleared last, after the fields, so that the null check above trips on any later call.
      this.fragment = null;
    }
  }
}
