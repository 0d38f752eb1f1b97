/*
 * Binds the customer list fragment's views and click handlers by resource id, and later undoes
 * that binding. bind hands all the work to FragmentUnbinder. Its constructor assigns each required
 * view into the fragment's fields and wires four row views to the fragment's onViewClicked. unbind
 * must then run once to drop those references and listeners.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewCustomerListFragment$$ViewBinder<T extends NewCustomerListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens entirely in the unbinder's constructor, so the returned object already holds
    // the finished binding.
    return new FragmentUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the four clickable views so that unbind can detach exactly the listeners
   * the constructor attached.
   */
  public static class FragmentUnbinder<T extends NewCustomerListFragment> implements Unbinder {
    public T target;

    public View view;

    public View view1;

    public View view2;

    public View view3;

    /**
     * Each findRequired call fails, naming the given field or method description, when the id is
     * missing from source. A layout without one of these ids therefore stops binding instead of
     * leaving a null field behind.
     */
    public FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.empty_page = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'empty_page'", RelativeLayout.class);
      target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      // The debouncing wrapper suppresses rapid repeat clicks. All four rows share the same
      // onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view1 = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view2 = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view3 = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      view3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already set to null by the first one and throws here, before
      // touching the cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvTotal = null;
      target.lv = null;
      target.swipe = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.tvThird = null;
      target.ivFourth = null;
      target.editText = null;
      target.customStateLayout = null;
      target.empty_page = null;
      target.ll_content = null;

      // Listeners are removed before the references are dropped, so these views can no longer call
      // back into the fragment.
      view.setOnClickListener(null);
      view = null;
      view1.setOnClickListener(null);
      view1 = null;
      view2.setOnClickListener(null);
      view2 = null;
      view3.setOnClickListener(null);
      view3 = null;

      this.target = null;
    }
  }
}
