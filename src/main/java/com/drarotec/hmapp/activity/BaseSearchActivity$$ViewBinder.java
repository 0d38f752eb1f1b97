/*
 * Binds BaseSearchActivity's search box and list to its et and lv fields. Back-button clicks go
 * through a debouncing listener to onViewClick. The back view is held in the binding so unbind can
 * detach its listener. unbind clears the fields and throws if called again.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class BaseSearchActivity$$ViewBinder<T extends BaseSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchBinding<>(target, finder, source);
  }

  public static class SearchBinding<T extends BaseSearchActivity> implements Unbinder {
    public T target;

    public View backView;

    public SearchBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      // The back button is bound for its click only, so the target has no field for it.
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
      // target becomes null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et = null;
      target.lv = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
