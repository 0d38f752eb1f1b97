/*
 * Binds the views of NewAddTriageOneActivity at runtime with ButterKnife. The binder creates a
 * Binding, which fills the activity's annotated fields and attaches debounced click listeners to
 * five views. Each listener forwards to the activity's onViewClicked. Binding.unbind later
 * reverses this: it clears the fields and listeners and drops its reference to the activity.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewAddTriageOneActivity$$ViewBinder<T extends NewAddTriageOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds the target plus one reference to each view that gets a listener, so that unbind can
   * detach them. It can unbind only once.
   */
  public static class Binding<T extends NewAddTriageOneActivity> implements Unbinder {
    public T target;

    public View tvNextView;

    public View ivRightView;

    public View rlTodayView;

    public View ivBackView;

    public View tvResetView;

    /**
     * Lookups use findRequiredView, so a layout that lacks any of these ids fails here, during
     * binding. The label strings only describe which field or method needed the view.
     */
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // The same view is found once, cast into the typed field, and kept as a plain View for later
      // listener removal.
      view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
      target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
      tvNextView = view;
      // DebouncingOnClickListener drops rapid repeated clicks. Every bound view routes to the one
      // handler, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
      target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
      ivRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_today, "field 'rl_today' and method 'onViewClicked'");
      target.rl_today = (RelativeLayout) finder.castView(view, R.id.rl_today, "field 'rl_today'");
      rlTodayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // iv_back and tv_reset only get a click handler. No activity field is assigned for them, so
      // unbind has no field of theirs to clear.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      tvResetView = view;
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
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.rlBottom = null;
      target.customStateLayout = null;
      target.tvNext = null;
      target.tvRight = null;
      target.ivRight = null;
      target.rl_today = null;

      // Removing the listeners drops the anonymous handlers, which capture target. The activity
      // can then be released with the views.
      tvNextView.setOnClickListener(null);
      tvNextView = null;
      ivRightView.setOnClickListener(null);
      ivRightView = null;
      rlTodayView.setOnClickListener(null);
      rlTodayView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvResetView.setOnClickListener(null);
      tvResetView = null;

      // Cleared last, so the null check above catches any later call.
      this.target = null;
    }
  }
}
