/*
 * Connects a NewOperationListFragment to its inflated layout: bind hands the work to
 * FragmentUnbinder, whose constructor writes ten required views into the fragment's fields and
 * routes clicks on four container views to the fragment's onViewClicked. The unbinder keeps the
 * target and those four views so that unbind can later null the fields and detach the listeners.
 * unbind may run only once per bind.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class NewOperationListFragment$$ViewBinder<T extends NewOperationListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the constructor, so the returned object is the only handle that can
    // undo them.
    return new FragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus the four clickable views, which unbind needs because the fragment
   * keeps no reference to them.
   */
  public static class FragmentUnbinder<T extends NewOperationListFragment> implements Unbinder {
    public T target;

    public View viewFirst;

    public View viewSecond;

    public View viewThird;

    public View viewFourth;

    public FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the finder fails here if the id is missing or the view is not of
      // the given class, and the quoted text names the field in that failure.
      target.rvOperation = finder.findRequiredViewAsType(source, R.id.rv, "field 'rvOperation'", RecyclerView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvType'", TextView.class);
      target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvStatus'", TextView.class);
      target.tvDoctor = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvDoctor'", TextView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etSearch'", ClearableEditText.class);
      target.ivDown1 = finder.findRequiredViewAsType(source, R.id.iv_down1, "field 'ivDown1'", ImageView.class);
      target.ivDown2 = finder.findRequiredViewAsType(source, R.id.iv_down2, "field 'ivDown2'", ImageView.class);
      target.ivDown3 = finder.findRequiredViewAsType(source, R.id.iv_down3, "field 'ivDown3'", ImageView.class);
      // All four regions call the same onViewClicked, which tells them apart by view id; the
      // debouncing listener drops clicks that arrive too soon after one it has just passed on.
      viewFirst = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      viewFirst.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewSecond = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      viewSecond.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewThird = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      viewThird.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewFourth = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      viewFourth.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding, so a second call fails instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvOperation = null;
      target.tvType = null;
      target.ivFourth = null;
      target.tvStatus = null;
      target.tvDoctor = null;
      target.swipeRefreshLayout = null;
      target.etSearch = null;
      target.ivDown1 = null;
      target.ivDown2 = null;
      target.ivDown3 = null;

      // Listeners are removed before the references are dropped, so views that outlive the
      // fragment no longer call back into it.
      viewFirst.setOnClickListener(null);
      viewFirst = null;
      viewSecond.setOnClickListener(null);
      viewSecond = null;
      viewThird.setOnClickListener(null);
      viewThird = null;
      viewFourth.setOnClickListener(null);
      viewFourth = null;

      this.target = null;
    }
  }
}
