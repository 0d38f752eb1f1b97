/*
 * Binds views in the ButterKnife style for HmcDepartShoppingCarActivity. bind creates a
 * ShoppingCarBinding, and its constructor looks up each view in the source, writes seven of them
 * into the activity's fields, and attaches click listeners to six views that all call the
 * activity's onViewClicked. The binding keeps the clickable views so that unbind can detach those
 * listeners and clear the activity fields. Each binding can be unbound only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcDepartShoppingCarActivity$$ViewBinder<T extends HmcDepartShoppingCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener setup run inside this constructor, so they are done before bind
    // returns; the caller must keep the returned Unbinder to undo them.
    return new ShoppingCarBinding<>(target, finder, source);
  }

  /**
   * Holds the target and the six clickable views, because unbind needs them to remove listeners
   * after the activity fields are cleared.
   */
  public static class ShoppingCarBinding<T extends HmcDepartShoppingCarActivity> implements Unbinder {
    public T target;

    public View ivMoreView;

    public View ivBackView;

    public View ivAddView;

    public View tvAddView;

    public View tvSettleView;

    public View tvDeleteView;

    public ShoppingCarBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted description becomes part of that error message.
      target.orderContainer = finder.findRequiredViewAsType(source, R.id.order_container, "field 'orderContainer'", LinearLayout.class);
      target.llEmptyShop = finder.findRequiredViewAsType(source, R.id.ll_empty_shop, "field 'llEmptyShop'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
      target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
      target.tvTotalItem = finder.findRequiredViewAsType(source, R.id.tv_total_item, "field 'tvTotalItem'", TextView.class);
      target.ivCb = finder.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
      // iv_more is both the ivRight field and a click source, so it is looked up once, cast to
      // ImageView for the field and kept as ivMoreView for the listener.
      View view = finder.findRequiredView(source, R.id.iv_more, "field 'ivRight' and method 'onViewClicked'");
      target.ivRight = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivRight'");
      ivMoreView = view;
      // Every clickable view sends clicks to the same onViewClicked, which has to tell them apart
      // by v; DebouncingOnClickListener ignores repeat clicks that come before it re-enables
      // itself.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The remaining five views are click sources only and are never written into the activity.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
      ivAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
      tvAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_settle, "method 'onViewClicked'");
      tvSettleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
      tvDeleteView = view;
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
      // target is null after the first unbind, so a second call throws instead of dereferencing
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.orderContainer = null;
      target.llEmptyShop = null;
      target.scrollView = null;
      target.tvTotalMoney = null;
      target.tvTotalItem = null;
      target.ivCb = null;
      target.ivRight = null;

      // Listeners are removed before each reference is dropped; once the reference is null the
      // view could not be reached to detach its callback into the activity.
      ivMoreView.setOnClickListener(null);
      ivMoreView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivAddView.setOnClickListener(null);
      ivAddView = null;
      tvAddView.setOnClickListener(null);
      tvAddView = null;
      tvSettleView.setOnClickListener(null);
      tvSettleView = null;
      tvDeleteView.setOnClickListener(null);
      tvDeleteView = null;

      // target is cleared last so the guard above catches any later unbind.
      this.target = null;
    }
  }
}
