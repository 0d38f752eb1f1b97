/*
 * Connects the view fields of CommonHomeFragment to views in its layout and later releases them,
 * following the ButterKnife ViewBinder contract. bind passes all the work to a ViewUnbinder. Its
 * constructor looks up every view by id, and its unbind clears the same fields again. Both lists
 * must stay in step with the @BindView fields of the fragment. A field added there but not here
 * stays null, and a field left out of unbind keeps its view reachable after teardown.
 */
package com.drarotec.hmapp.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The binding library calls this for the fragment type. The generic bound lets every concrete
 * subclass of the abstract fragment reuse the same lookups.
 */
public class CommonHomeFragment$$ViewBinder<T extends CommonHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call creates its own unbinder, so each binding keeps a separate reference to its
    // target.
    return new CommonHomeFragment$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target only so that unbind can clear its fields. A null target marks the bindings as
   * already released.
   */
  public static class ViewUnbinder<T extends CommonHomeFragment> implements Unbinder {
    public T target;

    public ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if source lacks the id or if the view is not of the given class. A
      // layout missing any of these ids therefore fails during binding rather than at first use.
      // The quoted text names the field in that error message.
      target.flowLayout = finder.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.tv_lev_name = finder.findRequiredViewAsType(source, R.id.tv_lev_name, "field 'tv_lev_name'", TextView.class);
      target.iv_type = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
      target.ivTriage = finder.findRequiredViewAsType(source, R.id.iv_triage, "field 'ivTriage'", ImageView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvOrganization = finder.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
      target.tvOrganization1 = finder.findRequiredViewAsType(source, R.id.tv_organization1, "field 'tvOrganization1'", TextView.class);
      target.tvCurTitle = finder.findRequiredViewAsType(source, R.id.tv_cur_title, "field 'tvCurTitle'", TextView.class);
      target.tvCurTotal = finder.findRequiredViewAsType(source, R.id.tv_cur_total, "field 'tvCurTotal'", TextView.class);
      target.rvToday = finder.findRequiredViewAsType(source, R.id.rvToday, "field 'rvToday'", RecyclerView.class);
      target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
      target.llThird = finder.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
      target.llFourth = finder.findRequiredViewAsType(source, R.id.ll_fourth, "field 'llFourth'", LinearLayout.class);
      target.llFifth = finder.findRequiredViewAsType(source, R.id.ll_fifth, "field 'llFifth'", LinearLayout.class);
      target.tvFirstName = finder.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
      target.tvSecondName = finder.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
      target.tvThirdName = finder.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", TextView.class);
      target.tvFourthName = finder.findRequiredViewAsType(source, R.id.tv_fourth_name, "field 'tvFourthName'", TextView.class);
      target.tvFifthName = finder.findRequiredViewAsType(source, R.id.tv_fifth_name, "field 'tvFifthName'", TextView.class);
      target.tvNumberFirst = finder.findRequiredViewAsType(source, R.id.tv_number_first, "field 'tvNumberFirst'", TextView.class);
      target.tvNumberSecond = finder.findRequiredViewAsType(source, R.id.tv_number_second, "field 'tvNumberSecond'", TextView.class);
      target.tvNumberThird = finder.findRequiredViewAsType(source, R.id.tv_number_third, "field 'tvNumberThird'", TextView.class);
      target.tvNumberFourth = finder.findRequiredViewAsType(source, R.id.tv_number_fourth, "field 'tvNumberFourth'", TextView.class);
      target.tvNumberFifth = finder.findRequiredViewAsType(source, R.id.tv_number_fifth, "field 'tvNumberFifth'", TextView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.ll_version1 = finder.findRequiredViewAsType(source, R.id.ll_version1, "field 'll_version1'", LinearLayout.class);
      target.ll_version2 = finder.findRequiredViewAsType(source, R.id.ll_version2, "field 'll_version2'", LinearLayout.class);
      target.flTop = finder.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
      target.ll_add = finder.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, because the first call set target to null
      // at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each view field lets the view tree be collected while the fragment object lives
      // on. Any fragment code that reads these fields after unbinding will see null.
      target.flowLayout = null;
      target.vpIndicator = null;
      target.vp = null;
      target.tv_lev_name = null;
      target.iv_type = null;
      target.ivTriage = null;
      target.ivRight = null;
      target.tvOrganization = null;
      target.tvOrganization1 = null;
      target.tvCurTitle = null;
      target.tvCurTotal = null;
      target.rvToday = null;
      target.ll_empty = null;
      target.llThird = null;
      target.llFourth = null;
      target.llFifth = null;
      target.tvFirstName = null;
      target.tvSecondName = null;
      target.tvThirdName = null;
      target.tvFourthName = null;
      target.tvFifthName = null;
      target.tvNumberFirst = null;
      target.tvNumberSecond = null;
      target.tvNumberThird = null;
      target.tvNumberFourth = null;
      target.tvNumberFifth = null;
      target.swipe = null;
      target.appBarLayout = null;
      target.llTop = null;
      target.ll_version1 = null;
      target.ll_version2 = null;
      target.flTop = null;
      target.ll_add = null;

      // Dropping the reference is what makes a repeated unbind fail the check above.
      this.target = null;
    }
  }
}
