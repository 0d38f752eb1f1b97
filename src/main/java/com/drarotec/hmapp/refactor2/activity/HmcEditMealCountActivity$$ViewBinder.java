/*
 * Connects HmcEditMealCountActivity to its layout for ButterKnife. bind creates an
 * EditMealBinding, whose constructor looks up three views into the activity's fields and attaches
 * a click listener to five views, all of which forward to the activity's single onViewClick
 * handler. The binding keeps its own references to the clickable views so that unbind can detach
 * their listeners. unbind then clears the activity's fields and its own, and may run only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcEditMealCountActivity$$ViewBinder<T extends HmcEditMealCountActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new binding that resolves every view in its constructor;
    // findRequiredView fails when an id is absent, so the source layout must contain all seven ids
    // used below.
    return new EditMealBinding<>(target, finder, source);
  }

  public static class EditMealBinding<T extends HmcEditMealCountActivity> implements Unbinder {
    public T target;

    /**
     * These view references are held only so that unbind can remove the listener from each
     * clickable view.
     */
    public View mealView;

    public View increaseView;

    public View subtractionView;

    public View confirmView;

    public View backView;

    public EditMealBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rvProduct = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
      target.tv_modify_num = finder.findRequiredViewAsType(source, R.id.tv_modify_num, "field 'tv_modify_num'", TextView.class);
      // tv_meal is both a bound field and a click target, so it is looked up once, cast into the
      // activity field and also kept as mealView.
      view = finder.findRequiredView(source, R.id.tv_meal, "field 'tv_meal' and method 'onViewClick'");
      target.tv_meal = (TextView) finder.castView(view, R.id.tv_meal, "field 'tv_meal'");
      mealView = view;
      // DebouncingOnClickListener filters out rapid repeated clicks before they reach doClick, so
      // fast taps on increase or subtract are not all delivered.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_increase, "method 'onViewClick'");
      increaseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_subtraction, "method 'onViewClick'");
      subtractionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
      confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled last, so a second unbind finds it null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvProduct = null;
      target.tv_modify_num = null;
      target.tv_meal = null;

      // The anonymous listeners capture target, so they are removed before the references are
      // dropped; otherwise the activity would stay reachable from its views.
      mealView.setOnClickListener(null);
      mealView = null;
      increaseView.setOnClickListener(null);
      increaseView = null;
      subtractionView.setOnClickListener(null);
      subtractionView = null;
      confirmView.setOnClickListener(null);
      confirmView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
