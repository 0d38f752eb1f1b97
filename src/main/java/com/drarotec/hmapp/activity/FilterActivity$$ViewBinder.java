/*
 * Binds FilterActivity's list, refresh layout and search box fields and sends clicks on the back
 * and filter icons to its onViewClicked. The unbinder's constructor does all lookups, so the
 * fields are set as soon as bind returns. unbind nulls them, detaches both listeners and clears
 * target, so a second unbind throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FilterActivityUnbinder<>(target, finder, source);
  }

  protected static class FilterActivityUnbinder<T extends FilterActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View ivSxView;

    protected FilterActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent or the view has a different type, and
      // the quoted text names the field in that error.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // The view is kept so unbind can detach its listener later.
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_sx, "method 'onViewClicked'");
      ivSxView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.et = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivSxView.setOnClickListener(null);
      ivSxView = null;

      this.target = null;
    }
  }
}
