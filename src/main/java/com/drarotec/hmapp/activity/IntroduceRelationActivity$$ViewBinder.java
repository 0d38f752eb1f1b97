/*
 * Connects IntroduceRelationActivity to its layout through ButterKnife. bind returns an unbinder
 * whose constructor finds six views and stores them in the activity's fields, then sends clicks on
 * the back and right icons to the activity's onViewClicked. unbind undoes this by clearing those
 * fields and removing both click listeners, and it can run only once for each binding.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class IntroduceRelationActivity$$ViewBinder<T extends IntroduceRelationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new IntroduceRelationActivity$$ViewBinder.IntroduceRelationActivityUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views so that unbind can later remove exactly the
   * listeners that were set here.
   */
  public static class IntroduceRelationActivityUnbinder<T extends IntroduceRelationActivity> implements Unbinder {
    public T target;

    public View backView;

    public View rightView;

    public IntroduceRelationActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is missing from the source or the view is not of the given
      // class, and the quoted text names the field in that error.
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.horizontalScrollView = finder.findRequiredViewAsType(source, R.id.recycle, "field 'horizontalScrollView'", HorizontalScrollView.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener ignores further clicks until the main thread has handled the
      // current one, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Both icons call the same onViewClicked, and the activity tells them apart by view id.
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      rightView = view;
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

      target.llTop = null;
      target.llContent = null;
      target.horizontalScrollView = null;
      target.lv = null;
      target.swipe = null;
      target.customStateLayout = null;

      // Removing the listeners drops the anonymous classes, which hold a reference to the
      // activity.
      backView.setOnClickListener(null);
      backView = null;
      rightView.setOnClickListener(null);
      rightView = null;

      this.target = null;
    }
  }
}
