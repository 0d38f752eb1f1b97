/*
 * Connects NewSelectVisitManActivity's layout to its fields and sends clicks on six views to its
 * onViewClicked method. bind creates an ActivityBinding, and that object's constructor does every
 * lookup. unbind clears the target's fields and removes the click listeners. The ActivityBinding
 * keeps the clicked views and the target so it can undo its work. unbind may run only once,
 * because it nulls the target reference that its own guard checks.
 */
package com.drarotec.hmapp.refactor.activity;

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

/**
 * bind returns the Unbinder that the caller must keep. The caller calls it when the activity's
 * views are torn down.
 */
public class NewSelectVisitManActivity$$ViewBinder<T extends NewSelectVisitManActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ActivityBinding<>(target, finder, source);
  }

  /**
   * Holds the target and every view that got a listener. Four of those views (ll_second, iv_back,
   * tv_sure and ll_sync) have no field on the activity, so these references are the only way to
   * clear them later.
   */
  protected static class ActivityBinding<T extends NewSelectVisitManActivity> implements Unbinder {
    private T target;

    private View tvSelectedView;

    private View llFirstView;

    private View llSecondView;

    private View ivBackView;

    private View tvSureView;

    private View llSyncView;

    protected ActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent from the layout or the view has a
      // different type. The quoted string names the field in that error message.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      // A view that is both a field and a click source is looked up once. The same reference is
      // then cast for the field and reused for the listener.
      view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
      target.tvSelected = (TextView) finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
      tvSelectedView = view;
      // ButterKnife's debouncing listener ignores a second click that arrives right after the
      // first. This stops a double tap from running onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivSync = finder.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
      target.llFirst = (LinearLayout) finder.castView(view, R.id.ll_first, "field 'llFirst'");
      llFirstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // This view only has a listener and is never stored on the activity, so only the binding
      // keeps a reference to it.
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      llSecondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
      tvSureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_sync, "method 'onViewClicked'");
      llSyncView = view;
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
      // The target is nulled at the end of unbind, so a second call fails here.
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

      // Removing each listener drops the anonymous listener's reference to the target. Otherwise
      // the views would keep the activity alive.
      tvSelectedView.setOnClickListener(null);
      tvSelectedView = null;
      llFirstView.setOnClickListener(null);
      llFirstView = null;
      llSecondView.setOnClickListener(null);
      llSecondView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvSureView.setOnClickListener(null);
      tvSureView = null;
      llSyncView.setOnClickListener(null);
      llSyncView = null;

      // Clearing this last marks the binding as spent for the guard above.
      this.target = null;
    }
  }
}
