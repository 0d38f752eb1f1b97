/*
 * Binds the activity's container layout field and routes clicks on three views to its
 * onViewClicked handler through ButterKnife's Finder. The constructor does all the binding at
 * once. unbind reverses it: it clears the field, detaches each click listener and drops the
 * target, so a second call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AddCustDataPageOneActivity$$ViewBinder<T extends AddCustDataPageOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends AddCustDataPageOneActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the listener it set on this view; the same holds for the
     * two fields below.
     */
    private View view2131296413;

    private View view2131296758;

    private View view2131296713;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the layout lacks this id or the view is not a
      // LinearLayout, so binding fails at once rather than leaving the field null.
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296413 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
      view2131296758 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
      view2131296713 = view;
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
      // A null target marks a binder that has already been unbound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;

      view2131296413.setOnClickListener(null);
      view2131296413 = null;
      view2131296758.setOnClickListener(null);
      view2131296758 = null;
      view2131296713.setOnClickListener(null);
      view2131296713 = null;

      this.target = null;
    }
  }
}
