/*
 * Binds HmcBillZeroPurchase2Fragment's view fields to views found in a source through
 * ButterKnife's Finder, and sends taps on the ll_stock view to onViewClicked. bind creates a
 * FragmentUnbinder whose constructor does every lookup and sets up the listener at once. unbind
 * later clears those fields and detaches the listener. unbind works only once, because a second
 * call finds the target already cleared and throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcBillZeroPurchase2Fragment$$ViewBinder<T extends HmcBillZeroPurchase2Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding work happens in the unbinder's constructor, so a bind call either completes all
    // lookups or throws before returning.
    return new FragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the click view so that unbind can undo exactly what the constructor set
   * up.
   */
  public static class FragmentUnbinder<T extends HmcBillZeroPurchase2Fragment> implements Unbinder {
    public T target;

    /**
     * The tapped container has no field on the fragment, so it is kept here for unbind to remove
     * its listener.
     */
    public View stockClickView;

    public FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's required lookups throw if the id is absent or the view has a different type,
      // naming the quoted field in the message.
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
      target.tvStock = finder.findRequiredViewAsType(source, R.id.tv_choose_stock, "field 'tvStock'", TextView.class);
      target.rl_stock = finder.findRequiredViewAsType(source, R.id.rl_stock, "field 'rl_stock'", RelativeLayout.class);
      stockClickView = finder.findRequiredView(source, R.id.ll_stock, "method 'onViewClicked'");
      // The debouncing listener ignores a tap that follows too soon after another, so fast double
      // taps open the storage picker only once.
      stockClickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.customStateLayout = null;
      target.lv = null;
      target.swipe = null;
      target.checkBox = null;
      target.tvStock = null;
      target.rl_stock = null;

      // Detaching the listener matters here, because it captures the fragment and would otherwise
      // keep it reachable from the view.
      stockClickView.setOnClickListener(null);
      stockClickView = null;

      this.target = null;
    }
  }
}
