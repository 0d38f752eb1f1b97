/*
 * Connects NewBillActivity to its layout. The Binding constructor looks up seven required views by
 * id and stores them in the activity's fields. It then puts click listeners on the back,
 * right-hand and shop-car views, and all three forward to onViewClicked. unbind undoes this: it
 * nulls the activity fields, removes the listeners and drops the target, so it can succeed only
 * once per Binding.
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
import com.drarotec.hmapp.ui.ClearableEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewBillActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor.activity.NewBillActivity> implements ViewBinder<T> {
  /**
   * ButterKnife calls this with the activity as target; finder searches source for each view id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends com.drarotec.hmapp.refactor.activity.NewBillActivity> implements Unbinder {
    public T target;

    /**
     * These three fields exist only so unbind can remove their listeners, because the activity has
     * no fields for these views.
     */
    public View backView;

    public View rightView;

    public View shopCarView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails at bind time if the id is missing or the view is not of the
      // given type, and the quoted text names the field in that error.
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.tvDeposit = finder.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
      target.tvTotalNum = finder.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
      target.tvRectNum = finder.findRequiredViewAsType(source, R.id.tv_rect_bubble, "field 'tvRectNum'", TextView.class);
      target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // All three clickable views share onViewClicked, which tells them apart by view id;
      // ButterKnife's debouncing listener is in between.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_shop_car, "method 'onViewClicked'");
      shopCarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call is rejected because the first one ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editText = null;
      target.vpIndicator = null;
      target.vp = null;
      target.tvDeposit = null;
      target.tvTotalNum = null;
      target.tvRectNum = null;
      target.tvTotalPrice = null;

      backView.setOnClickListener(null);
      backView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      shopCarView.setOnClickListener(null);
      shopCarView = null;

      this.target = null;
    }
  }
}
