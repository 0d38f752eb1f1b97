/*
 * Binds the triage form activity's field container and bottom bar to views found by id, and sends
 * clicks on the back, right and save views to the activity's onViewClicked. bind hands all lookups
 * to a Binding whose constructor runs them at once. unbind reverses them by detaching listeners
 * and nulling fields, and it works only once.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewAddTriageTwoActivity$$ViewBinder<T extends NewAddTriageTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup and listener is set up inside this constructor, so a required view missing from
    // the layout fails at bind time.
    return new NewAddTriageTwoActivity$$ViewBinder.Binding<T>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so unbind can detach exactly the listeners set
   * here.
   */
  public static class Binding<T extends NewAddTriageTwoActivity> implements Unbinder {
    public T target;

    public View viewIvBack;

    public View viewIvRight;

    public View viewTvSave;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // Butterknife's debouncing listener collapses rapid repeat taps into one call.
      viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      viewIvRight = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      viewIvRight.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      viewTvSave = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
      viewTvSave.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.container = null;
      target.rlBottom = null;

      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewIvRight.setOnClickListener(null);
      viewIvRight = null;
      viewTvSave.setOnClickListener(null);
      viewTvSave = null;

      // Cleared last so the guard above catches any repeat call.
      this.target = null;
    }
  }
}
