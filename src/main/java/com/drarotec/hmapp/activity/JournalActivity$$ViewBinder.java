/*
 * Connects JournalActivity to its layout through ButterKnife. bind returns an unbinder whose
 * constructor finds ten views and stores them in the activity's fields, including the refresh
 * layout, the app bar, the period chooser, the text views and the chart. It also sends clicks on
 * the back icon to onViewClicked. unbind clears those fields and the listener, and it can run only
 * once for each binding.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ChannelLineView;
import com.drarotec.hmapp.ui.KPITimeChooseView;

public class JournalActivity$$ViewBinder<T extends JournalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new JournalActivity$$ViewBinder.JournalActivityUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the target and the back view so that unbind can remove the listener that was set here.
   */
  public static class JournalActivityUnbinder<T extends JournalActivity> implements Unbinder {
    public T target;

    public View backView;

    public JournalActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is missing from the source or the view is not of the given
      // class, and the quoted text names the field in that error.
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
      target.kcvAchievement = finder.findRequiredViewAsType(source, R.id.kcv_achievement, "field 'kcvAchievement'", KPITimeChooseView.class);
      target.tvTimeAchievement = finder.findRequiredViewAsType(source, R.id.tv_time_achievement, "field 'tvTimeAchievement'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvFoldDefine = finder.findRequiredViewAsType(source, R.id.tv_fold_define, "field 'tvFoldDefine'", TextView.class);
      target.tvNewNum = finder.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
      target.tvOldNum = finder.findRequiredViewAsType(source, R.id.tv_old_num, "field 'tvOldNum'", TextView.class);
      target.tvDealNum = finder.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
      target.foldline = finder.findRequiredViewAsType(source, R.id.foldline, "field 'foldline'", ChannelLineView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener ignores further clicks until the main thread has handled the
      // current one, so a quick double tap finishes the screen only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the last step of the first call sets target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipe = null;
      target.appBarLayout = null;
      target.kcvAchievement = null;
      target.tvTimeAchievement = null;
      target.tvTime = null;
      target.tvFoldDefine = null;
      target.tvNewNum = null;
      target.tvOldNum = null;
      target.tvDealNum = null;
      target.foldline = null;

      // Removing the listener drops the anonymous class, which holds a reference to the activity.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
