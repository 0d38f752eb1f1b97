/*
 * Wires ScanAddActivity's views to the activity. bind creates an unbinder whose constructor finds
 * the list and the swipe layout in the source and assigns them to the activity's fields. The same
 * constructor sends clicks on the back view and the QR-code view to the single onViewClicked
 * handler. unbind undoes each of these steps, so it must follow bind and may run only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class ScanAddActivity$$ViewBinder<T extends ScanAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ScanAddActivityUnbinder<>(target, finder, source);
  }

  public static class ScanAddActivityUnbinder<T extends ScanAddActivity> implements Unbinder {
    /**
     * unbind sets this to null, and the null value marks the bindings as already released.
     */
    public T target;

    /**
     * Kept only so that unbind can remove the click listener set on this view.
     */
    public View backView;

    public View qrCodeView;

    public ScanAddActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener suppresses rapid repeat clicks before passing the view to
      // onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_qr_code, "method 'onViewClicked'");
      qrCodeView = view;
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
      // A second call to unbind throws here instead of reaching the views that were already set to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;

      backView.setOnClickListener(null);
      backView = null;
      qrCodeView.setOnClickListener(null);
      qrCodeView = null;

      this.target = null;
    }
  }
}
