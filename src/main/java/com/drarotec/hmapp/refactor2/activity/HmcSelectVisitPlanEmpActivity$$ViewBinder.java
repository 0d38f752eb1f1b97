/*
 * Puts the activity's views into its fields and sends clicks on six views to its one onViewClicked
 * handler, then undoes all of this on unbind. bind returns an ActivityUnbinder, and its
 * constructor does every lookup and sets every listener straight away. Each clicked view is kept
 * in its own field so that unbind can later remove its listener. unbind nulls the activity's ten
 * view fields and those six views, and it can run only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HmcSelectVisitPlanEmpActivity$$ViewBinder<T extends HmcSelectVisitPlanEmpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The constructor does all the binding, so the returned Unbinder is the only way to clear it.
    // Each findRequired lookup throws if its id is not found in source.
    return new ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends HmcSelectVisitPlanEmpActivity> implements Unbinder {
    /**
     * Kept so that unbind can clear the activity's fields. It is set to null at the end of unbind,
     * and that null marks the bindings as cleared.
     */
    public T target;

    /**
     * view through view5 hold the six views that get click listeners, so that unbind can detach
     * them.
     */
    public View view;

    public View view1;

    public View view2;

    public View view3;

    public View view4;

    public View view5;

    public ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      // The description names both the field and the method, so a failed lookup reports both. The
      // view is fetched untyped first because the same instance is both cast into the field and
      // given the listener.
      view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
      target.tvSelected = (TextView) finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener here forwards to the same onViewClicked, which tells the views apart by
          // id. DebouncingOnClickListener suppresses rapid repeat clicks.
          target.onViewClicked(p0);
        }
      });
      target.ivSync = finder.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
      view1 = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
      target.llFirst = (LinearLayout) finder.castView(view1, R.id.ll_first, "field 'llFirst'");
      ((View) view1).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // ll_second, iv_back, tv_sure and ll_sync have no activity field. They are bound only for
      // their click handler.
      view2 = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      ((View) view2).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view3 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ((View) view3).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view4 = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
      ((View) view4).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view5 = finder.findRequiredView(source, R.id.ll_sync, "method 'onViewClicked'");
      ((View) view5).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first call nulls this.target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.customStateLayout = null;
      target.editText = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.tvSelected = null;
      target.ivSync = null;
      target.llFirst = null;
      target.tvTitle = null;

      // Listeners are removed before the views are dropped. The anonymous listeners capture
      // target, so leaving them attached would keep the activity reachable from its views.
      view.setOnClickListener(null);
      view = null;
      view1.setOnClickListener(null);
      view1 = null;
      view2.setOnClickListener(null);
      view2 = null;
      view3.setOnClickListener(null);
      view3 = null;
      view4.setOnClickListener(null);
      view4 = null;
      view5.setOnClickListener(null);
      view5 = null;

      this.target = null;
    }
  }
}
