/*
 * Wires a HmcStockLessActivity's list, refresh layout, title, search box and state layout into its
 * fields. It also attaches click handling to five views (back plus four ll_ tabs), and every one
 * of them forwards to target.onViewClicked(view). Click views are kept in unbinder fields so that
 * unbind() can take their listeners off again. unbind() clears the fields and listeners and then
 * the target, so a second call throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcStockLessActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.HmcStockLessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new StockLessUnbinder<T>(target, finder, source);
  }

  public static class StockLessUnbinder<T extends com.drarotec.hmapp.refactor2.activity.HmcStockLessActivity> implements Unbinder {
    public T target;

    /**
     * The five view fields exist only so unbind() can detach the listeners set in the constructor.
     * They are null after unbind().
     */
    public View viewBack;

    public View viewFirst;

    public View viewSecond;

    public View viewFourth;

    public View viewThird;

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public StockLessUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when an id is missing from source. The quoted text names the
      // field in that error message.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // The quoted text names the method the view is bound for, used in the error message if
      // R.id.iv_back is missing.
      viewBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
      // thread, so a double tap calls onViewClicked once.
      viewBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewFirst = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      viewFirst.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewSecond = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      viewSecond.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewFourth = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      viewFourth.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewThird = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      viewThird.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reaching here with a null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.tv_title = null;
      target.editText = null;
      target.customStateLayout = null;

      // Each listener is taken off before its reference is dropped; otherwise the view would keep
      // the anonymous listener, and through it the activity.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewFirst.setOnClickListener(null);
      viewFirst = null;
      viewSecond.setOnClickListener(null);
      viewSecond = null;
      viewFourth.setOnClickListener(null);
      viewFourth = null;
      viewThird.setOnClickListener(null);
      viewThird = null;

      this.target = null;
    }
  }
}
