/*
 * Connects NewAddPhoneActivity to its layout: bind returns an ActivityBinding whose constructor
 * fills five activity fields from required views and sends taps on the back, reset and next views
 * to onViewClicked through debounced listeners. unbind undoes this by nulling those fields,
 * removing the three listeners and dropping the target, so the binding must stay reachable until
 * unbind is called.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewAddPhoneActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor.activity.NewAddPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityBinding<>(target, finder, source);
  }

  public static class ActivityBinding<T extends com.drarotec.hmapp.refactor.activity.NewAddPhoneActivity> implements Unbinder {
    public T target;

    /**
     * The three click views are held here only so unbind can detach their listeners; the activity
     * has no field for them.
     */
    public View viewBack;

    public View viewReset;

    public View viewNext;

    public ActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent or the view has another type; the
      // quoted text names the field in that error.
      target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      // The same local view is reused for each click target, and each gets its own listener that
      // forwards the tapped view to onViewClicked.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      viewReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      viewNext = view;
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
      // A null target means unbind already ran, so a second call throws instead of touching the
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.scrollView = null;
      target.container = null;
      target.rlBottom = null;
      target.customStateLayout = null;
      target.tvRight = null;

      viewBack.setOnClickListener(null);
      viewBack = null;
      viewReset.setOnClickListener(null);
      viewReset = null;
      viewNext.setOnClickListener(null);
      viewNext = null;

      this.target = null;
    }
  }
}
