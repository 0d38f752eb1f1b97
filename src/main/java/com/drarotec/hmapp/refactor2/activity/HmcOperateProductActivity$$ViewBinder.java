/*
 * Binds the activity's views and click handlers for ButterKnife, then releases them again. bind
 * hands all the work to the ActivityUnbinder constructor, which writes the found views into the
 * activity's fields and attaches click listeners. unbind reverses this by nulling those fields and
 * detaching the listeners. The four clickable views all forward to one onViewClicked method, which
 * tells them apart by view id.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

/**
 * Holds no state; each bind call creates a fresh ActivityUnbinder.
 */
public class HmcOperateProductActivity$$ViewBinder<T extends HmcOperateProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the four click-bound views so unbind can detach their listeners. The
   * target field also records whether bindings are still active.
   */
  public static class ActivityUnbinder<T extends HmcOperateProductActivity> implements Unbinder {
    public T target;

    /**
     * The ll_select and tv_select_number views are also stored on the target, but iv_back and
     * tv_finish are kept only here.
     */
    public View llSelectView;

    public View tvSelectNumberView;

    public View ivBackView;

    public View tvFinishView;

    public ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired call fails with an exception if the id is missing from source, so the
      // layout must contain every id used below. The description string only appears in that error
      // message.
      target.rvProject = finder.findRequiredViewAsType(source, R.id.rv, "field 'rvProject'", RecyclerView.class);
      target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
      // The view is looked up untyped once and then used three ways: cast into the target field,
      // kept for unbinding, and given a click listener.
      view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onViewClicked'");
      target.ll_select = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'll_select'");
      llSelectView = view;
      // The debouncing listener suppresses repeated clicks posted close together before forwarding
      // to onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearableEditText.class);
      view = finder.findRequiredView(source, R.id.tv_select_number, "field 'tv_select_number' and method 'onViewClicked'");
      target.tv_select_number = (TextView) finder.castView(view, R.id.tv_select_number, "field 'tv_select_number'");
      tvSelectNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      // iv_back and tv_finish have no field on the target; they are only wired to onViewClicked.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
      tvFinishView = view;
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
      // Because target is nulled as the last step, a second unbind call throws instead of
      // repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rvProject = null;
      target.tv_right = null;
      target.ll_select = null;
      target.etName = null;
      target.tv_select_number = null;
      target.tvTitle = null;
      target.swipeRefreshLayout = null;

      // Removing the listeners makes these views drop the anonymous listeners, each of which
      // references the target.
      llSelectView.setOnClickListener(null);
      llSelectView = null;
      tvSelectNumberView.setOnClickListener(null);
      tvSelectNumberView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvFinishView.setOnClickListener(null);
      tvFinishView = null;

      this.target = null;
    }
  }
}
