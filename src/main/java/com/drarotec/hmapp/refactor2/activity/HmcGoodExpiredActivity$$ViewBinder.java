/*
 * Connects HmcGoodExpiredActivity to its layout for ButterKnife. bind creates a
 * GoodExpiredBinding, whose constructor fills five view fields of the activity: the list, the
 * refresh layout, the title, the search box and the state layout. It also attaches click listeners
 * to five views, all of which forward to onViewClicked. The binding keeps the clickable views so
 * that unbind can detach their listeners before it clears the activity's fields and its own.
 * target is nulled last, so unbind may run only once.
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

public class HmcGoodExpiredActivity$$ViewBinder<T extends HmcGoodExpiredActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Views are resolved at once in the binding's constructor, so the layout must already contain
    // every id referenced there.
    return new GoodExpiredBinding<>(target, finder, source);
  }

  public static class GoodExpiredBinding<T extends HmcGoodExpiredActivity> implements Unbinder {
    public T target;

    public View backView;

    public View firstView;

    public View secondView;

    public View fourthView;

    public View thirdView;

    public GoodExpiredBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType checks both that the view exists and that it has the requested
      // class, so a layout whose id points at a different widget type fails here instead of at
      // first use.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // All five clickable views share one handler, and the activity tells them apart by view id.
      // The order in which they are bound therefore makes no difference.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener drops rapid repeated taps before they reach onViewClicked, so a
      // quick double tap on back or on the filter row is not delivered twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      fourthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      thirdView = view;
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
      // target is nulled only at the end, so a second unbind finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The activity's request callback checks swipe and customStateLayout for null, because these
      // assignments can clear them while a response is still pending.
      target.lv = null;
      target.swipe = null;
      target.tv_title = null;
      target.editText = null;
      target.customStateLayout = null;

      // The listeners capture target, so they are removed before the references are dropped;
      // otherwise the views would keep the activity reachable.
      backView.setOnClickListener(null);
      backView = null;
      firstView.setOnClickListener(null);
      firstView = null;
      secondView.setOnClickListener(null);
      secondView = null;
      fourthView.setOnClickListener(null);
      fourthView = null;
      thirdView.setOnClickListener(null);
      thirdView = null;

      this.target = null;
    }
  }
}
