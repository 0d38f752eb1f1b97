/*
 * Routes clicks on the back view and on the card and board setting rows of the home settings
 * screen to the activity's onViewClicked. bind returns a Finder1Binding whose constructor looks up
 * each view and attaches a debouncing listener to it. unbind detaches the three listeners and
 * clears the target.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CloudHomeSettingActivity$$ViewBinder<T extends CloudHomeSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CloudHomeSettingActivity$$ViewBinder.Finder1Binding<>(target, finder, source);
  }

  /**
   * Keeps the three clicked views so that unbind can remove their listeners. No view fields are
   * assigned on the target.
   */
  public static class Finder1Binding<T extends CloudHomeSettingActivity> implements Unbinder {
    public T target;

    public View viewBack;

    public View viewCardSetting;

    public View viewBoardSetting;

    public Finder1Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each view is required, so a missing id raises an error naming onViewClicked.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_card_setting, "method 'onViewClicked'");
      viewCardSetting = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_board_setting, "method 'onViewClicked'");
      viewBoardSetting = view;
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
      // target becomes null at the end of unbind, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      viewBack.setOnClickListener(null);
      viewBack = null;
      viewCardSetting.setOnClickListener(null);
      viewCardSetting = null;
      viewBoardSetting.setOnClickListener(null);
      viewBoardSetting = null;

      this.target = null;
    }
  }
}
