/*
 * Connects ChooseProjectActivity's annotated fields and its onViewClicked handler to views in its
 * layout for ButterKnife. bind creates an unbinder whose constructor looks up ten views for fields
 * and attaches click listeners to five views, all of which route to onViewClicked. unbind reverses
 * this: it nulls the fields, removes the listeners and drops its target. The unbinder can be used
 * once only, because after unbind its target is null and a second call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * ButterKnife uses this class for ChooseProjectActivity targets; bind does no lookup itself and
 * leaves all the work to the unbinder's constructor.
 */
public class ChooseProjectActivity$$ViewBinder<T extends ChooseProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ChooseProjectActivityUnbinder(target, finder, source);
  }

  public static class ChooseProjectActivityUnbinder<T extends ChooseProjectActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind call is detected.
     */
    public T target;

    /**
     * Each of these fields keeps the raw view that received a click listener, so unbind can detach
     * it, including iv_back, which has no matching field in the activity.
     */
    public View tvMakesureView;

    public View rlyShopcarView;

    public View tvStateView;

    public View ivCloseView;

    public View ivBackView;

    public ChooseProjectActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
      // from the source or the view has another type, so a layout mismatch shows up at bind time
      // instead of as a later null.
      target.lvLeft = finder.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ExpandableListView.class);
      target.fly = finder.findRequiredViewAsType(source, R.id.fly, "field 'fly'", FrameLayout.class);
      target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
      target.tvShopcar = finder.findRequiredViewAsType(source, R.id.tv_shopcar, "field 'tvShopcar'", TextView.class);
      // A view that has both a field and a click handler is looked up once, cast for the field,
      // kept for unbind, and then wired to onViewClicked; the description string names both uses
      // for the error message.
      view = finder.findRequiredView(source, R.id.tv_makesure, "field 'tvMakesure' and method 'onViewClicked'");
      target.tvMakesure = (TextView) finder.castView(view, R.id.tv_makesure, "field 'tvMakesure'");
      tvMakesureView = view;
      // All five clickable views share target.onViewClicked, which tells them apart by id; the
      // debouncing base class filters rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llyContainer = finder.findRequiredViewAsType(source, R.id.lly_container, "field 'llyContainer'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.rly_shopcar, "field 'rlyShopcar' and method 'onViewClicked'");
      target.rlyShopcar = (RelativeLayout) finder.castView(view, R.id.rly_shopcar, "field 'rlyShopcar'");
      rlyShopcarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
      target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
      tvStateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
      target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
      ivCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.contentSearch = finder.findRequiredViewAsType(source, R.id.content_search, "field 'contentSearch'", FrameLayout.class);
      // iv_back is only a click target, so it is found but never assigned to the activity.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      // A second unbind call throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvLeft = null;
      target.fly = null;
      target.et = null;
      target.tvShopcar = null;
      target.tvMakesure = null;
      target.llyContainer = null;
      target.rlyShopcar = null;
      target.tvState = null;
      target.ivClose = null;
      target.contentSearch = null;

      // Removing the listeners means the views stop holding the anonymous handlers, and those
      // handlers hold target.
      tvMakesureView.setOnClickListener(null);
      tvMakesureView = null;
      rlyShopcarView.setOnClickListener(null);
      rlyShopcarView = null;
      tvStateView.setOnClickListener(null);
      tvStateView = null;
      ivCloseView.setOnClickListener(null);
      ivCloseView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
