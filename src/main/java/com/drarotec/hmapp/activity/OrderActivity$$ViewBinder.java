/*
 * Connects an OrderActivity to its layout: the constructor fills the activity's seven view fields
 * by id and sends clicks on the date selector row and the back button to the activity's
 * onViewClicked. Those two clickable views are held only so that unbind can remove their
 * listeners. unbind then nulls the activity fields and may run once; a second call throws
 * IllegalStateException.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderUnbinder<>(target, finder, source);
  }

  /**
   * A non-null target means the bindings are still live.
   */
  public static class OrderUnbinder<T extends OrderActivity> implements Unbinder {
    public T target;

    public View llyOderDateView;

    public View ivBackView;

    public OrderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each typed lookup fails with the given description if the id is missing or has another
      // type, so the layout and the fields must stay in step.
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
      target.tvCome = finder.findRequiredViewAsType(source, R.id.tv_come, "field 'tvCome'", TextView.class);
      target.tvNotCome = finder.findRequiredViewAsType(source, R.id.tv_not_come, "field 'tvNotCome'", TextView.class);
      target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
      // The date selector row has no activity field; only its click listener is set.
      view = finder.findRequiredView(source, R.id.lly_oder_date, "method 'onViewClicked'");
      llyOderDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDate = null;
      target.lv = null;
      target.swipe = null;
      target.tvTotal = null;
      target.tvCome = null;
      target.tvNotCome = null;
      target.et = null;

      // Listeners are removed first so that clicks cannot reach the activity after it is unbound.
      llyOderDateView.setOnClickListener(null);
      llyOderDateView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
