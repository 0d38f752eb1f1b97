/*
 * Binds the activity's views and click handlers by resource id, and later undoes that binding.
 * bind creates an ActivityUnbinder. Its constructor writes ten typed views straight into the
 * activity's fields and attaches debounced click listeners to six views, all of which forward to
 * onViewClicked. unbind nulls those fields, removes the listeners and clears the target, so it can
 * succeed only once per binding.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class NewOperationListActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor.activity.NewOperationListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly in the constructor, and the returned object is the only handle for
    // undoing it.
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity plus every view that got a listener, so unbind can reach them after
   * binding.
   */
  public static class ActivityUnbinder<T extends com.drarotec.hmapp.refactor.activity.NewOperationListActivity> implements Unbinder {
    /**
     * Stays non-null until unbind, which uses its null state to detect a second call.
     */
    public T target;

    /**
     * Kept only so unbind can detach the listener set on it; the same holds for the five fields
     * below.
     */
    public View viewBack;

    public View viewRight;

    public View viewFirst;

    public View viewSecond;

    public View viewThird;

    public View viewFourth;

    public ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent or the view has another type, and the
      // quoted text names the field in that error. Ids and field names differ, for example
      // R.id.tv_first fills tvType, so the layout ids decide what each field holds.
      target.rvOperation = finder.findRequiredViewAsType(source, R.id.rv, "field 'rvOperation'", RecyclerView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvType'", TextView.class);
      target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvStatus'", TextView.class);
      target.tvDoctor = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvDoctor'", TextView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etSearch'", ClearableEditText.class);
      target.ivDown1 = finder.findRequiredViewAsType(source, R.id.iv_down1, "field 'ivDown1'", ImageView.class);
      target.ivDown2 = finder.findRequiredViewAsType(source, R.id.iv_down2, "field 'ivDown2'", ImageView.class);
      target.ivDown3 = finder.findRequiredViewAsType(source, R.id.iv_down3, "field 'ivDown3'", ImageView.class);
      // One local is reused for each clickable view, and each listener is a
      // DebouncingOnClickListener, so rapid repeat taps are filtered before they reach the
      // activity.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six views share this handler, which switches on the clicked view's id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      viewRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      viewFirst = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      viewSecond = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      viewThird = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      viewFourth = view;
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
      // A second unbind throws here instead of failing later on the already nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvOperation = null;
      target.tvType = null;
      target.ivFourth = null;
      target.tvStatus = null;
      target.tvDoctor = null;
      target.swipeRefreshLayout = null;
      target.etSearch = null;
      target.ivDown1 = null;
      target.ivDown2 = null;
      target.ivDown3 = null;

      // Detaching the listeners drops the anonymous classes' references to target, so the views
      // stop holding the activity.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewRight.setOnClickListener(null);
      viewRight = null;
      viewFirst.setOnClickListener(null);
      viewFirst = null;
      viewSecond.setOnClickListener(null);
      viewSecond = null;
      viewThird.setOnClickListener(null);
      viewThird = null;
      viewFourth.setOnClickListener(null);
      viewFourth = null;

      // Cleared last, so any later call hits the check above.
      this.target = null;
    }
  }
}
