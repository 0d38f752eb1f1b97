/*
 * Binds the four views of the customer search screen into the activity's fields, and later clears
 * them. bind hands the work to a ViewUnbinder, whose constructor looks up each view by id through
 * the Finder and casts it. unbind nulls the same fields and then its own target, so it can run
 * only once.
 */
package com.drarotec.hmapp.refactor.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewCommonSearchActivity$$ViewBinder<T extends NewCommonSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends NewCommonSearchActivity> implements Unbinder {
    public T target;

    public ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type makes binding fail, and
      // the quoted field name identifies which one.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      // The target is nulled at the end of unbind, so a second call ends up here.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.lv = null;
      this.target.editText = null;
      this.target.customStateLayout = null;
      this.target.swipe = null;
      this.target = null;
    }
  }
}
