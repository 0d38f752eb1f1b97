/*
 * Connects NewKpiPageActivity to its layout through ButterKnife: the constructor looks up the
 * title TextView and the back button in the given source, and sends debounced back-button clicks
 * to the activity's onViewClicked. unbind undoes both.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewKpiPageActivity$$ViewBinder<T extends NewKpiPageActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends NewKpiPageActivity> implements Unbinder {
    public T target;

    public View ivBackView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      // Calling unbind a second time throws, because target is set to null at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;

      // Removing the listener drops the button's reference to the activity through the anonymous
      // click handler.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
