/*
 * Binds the shopping cart screen's views to fields on the activity and sends six clicks to one
 * handler. bind creates an InnerUnbinder. Its constructor looks up each required view through the
 * Finder, stores seven of them on the target activity, and gives six views a debouncing click
 * listener that calls target.onViewClicked. The unbinder keeps its own references to those six
 * clickable views so that unbind can detach their listeners. unbind clears the activity fields and
 * the listeners, and it works only once: a second call finds target null and throws.
 */
package com.drarotec.hmapp.refactor.activity;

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

public class ShoppingCarActivity$$ViewBinder<T extends ShoppingCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views for the life of one binding. A non-null
   * target marks the binding as still live.
   */
  public static class InnerUnbinder<T extends ShoppingCarActivity> implements Unbinder {
    public T target;

    public View viewIvMore;

    public View viewIvBack;

    public View viewIvAdd;

    public View viewTvAdd;

    public View viewTvSettle;

    public View viewTvDelete;

    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.orderContainer = finder.findRequiredViewAsType(source, R.id.order_container, "field 'orderContainer'", LinearLayout.class);
      target.llEmptyShop = finder.findRequiredViewAsType(source, R.id.ll_empty_shop, "field 'llEmptyShop'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
      target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
      target.tvTotalItem = finder.findRequiredViewAsType(source, R.id.tv_total_item, "field 'tvTotalItem'", TextView.class);
      target.ivCb = finder.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
      // iv_more is both a field and a click target. The view is fetched once untyped for the
      // listener and then cast for ivRight, and the description string names both uses for the
      // Finder's error text.
      view = finder.findRequiredView(source, R.id.iv_more, "field 'ivRight' and method 'onViewClicked'");
      target.ivRight = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivRight'");
      viewIvMore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The remaining five click targets have no field on the activity. Only the unbinder holds
      // them, which is what lets unbind remove their listeners.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
      viewIvAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
      viewTvAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_settle, "method 'onViewClicked'");
      viewTvSettle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
      viewTvDelete = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call is rejected instead of writing to
      // fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.orderContainer = null;
      target.llEmptyShop = null;
      target.scrollView = null;
      target.tvTotalMoney = null;
      target.tvTotalItem = null;
      target.ivCb = null;
      target.ivRight = null;

      // Listeners are removed before the references are dropped. Each anonymous listener captures
      // target and would otherwise keep the activity reachable from its view.
      viewIvMore.setOnClickListener(null);
      viewIvMore = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewIvAdd.setOnClickListener(null);
      viewIvAdd = null;
      viewTvAdd.setOnClickListener(null);
      viewTvAdd = null;
      viewTvSettle.setOnClickListener(null);
      viewTvSettle = null;
      viewTvDelete.setOnClickListener(null);
      viewTvDelete = null;

      // Clearing target last marks the binding as released.
      this.target = null;
    }
  }
}
