/*
 * Binds the message list screen's views and click handlers, then undoes both. The Binding
 * constructor looks up the list, spinner, date and title views as required views, and attaches
 * debouncing click listeners to the date label and back button that both call onViewClicked on the
 * target. The two clickable views are kept in fields so unbind can remove their listeners, after
 * which the Binding cannot be unbound again.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class PhoneMsgActivity$$ViewBinder<T extends PhoneMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends PhoneMsgActivity> implements Unbinder {
    public T target;

    /**
     * Holds the clicked views only so unbind can detach their listeners; the first is the same
     * object assigned to tvDate.
     */
    public View view2131298174;

    public View view2131296878;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      View view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
      target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
      view2131298174 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override

        public void doClick(View p0) {

          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The back button is looked up only for its click; no field on the target receives it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296878 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.tvDate = null;
      target.tvTitle = null;

      // Detaching the listeners keeps a later tap from calling into an activity whose fields are
      // now null.
      view2131298174.setOnClickListener(null);
      view2131298174 = null;
      view2131296878.setOnClickListener(null);
      view2131296878 = null;

      this.target = null;
    }
  }
}
