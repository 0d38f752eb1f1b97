/*
 * Looks up nine views of a CloudGroupHomeFragment into its fields and routes clicks on the title
 * and the settings icon to onViewClicked. The holder returned by bind undoes this in unbind.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.viewpager.WrapContentHeightViewPager;

public class CloudGroupHomeFragment$$ViewBinder<T extends CloudGroupHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind creates a new holder that remembers the target and the two clickable views.
    return new CloudGroupHomeFragment$$ViewBinder.ViewBinderHolder<>(target, finder, source);
  }

  public static class ViewBinderHolder<T extends CloudGroupHomeFragment> implements Unbinder {
    public T target;

    /**
     * Kept only so that unbind can remove the click listeners again.
     */
    public View viewTitle;

    public View viewSetting;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here rather than
     * leaving a null field.
     */
    public ViewBinderHolder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      View view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
      target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      viewTitle = view;
      // The debouncing listener drops further clicks until the current one has been handled, so
      // rapid taps do not open two screens.
      view.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.vpCard = finder.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", WrapContentHeightViewPager.class);
      target.llBoard = finder.findRequiredViewAsType(source, R.id.ll_board, "field 'llBoard'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
      // The settings icon has no field in the fragment; it is looked up only to attach the
      // listener.
      view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
      viewSetting = view;
      view.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected, because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the fragment tell whether its view is still bound, as
      // onLoadMoreDone does with llBoard.
      target.rootView = null;
      target.llTop = null;
      target.swipe = null;
      target.tvTitle = null;
      target.vpCard = null;
      target.llBoard = null;
      target.scrollView = null;
      target.llContent = null;
      target.llEmpty = null;

      viewTitle.setOnClickListener(null);
      viewTitle = null;
      viewSetting.setOnClickListener(null);
      viewSetting = null;

      this.target = null;
    }
  }
}
