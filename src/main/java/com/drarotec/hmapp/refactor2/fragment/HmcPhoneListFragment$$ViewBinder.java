/*
 * Binds the phone list fragment's layout views to its fields and routes clicks on four rows to its
 * onViewClicked. bind does the lookups right away by creating a FragmentUnbinder. The unbinder
 * keeps the target and the four clicked views so that unbind can null the fields and detach the
 * listeners later. unbind can run only once, because target is cleared last and a second call
 * throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HmcPhoneListFragment$$ViewBinder<T extends HmcPhoneListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder, which the caller keeps so it can release these bindings
    // later.
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends HmcPhoneListFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how unbind detects that it was already called.
     */
    public T target;

    /**
     * These four views are kept only so unbind can remove their click listeners; ll_first and
     * ll_second have no field on the target.
     */
    public View llThirdView;

    public View llFourthView;

    public View llFirstView;

    public View llSecondView;

    public FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails when the id is absent from source; the quoted string names the
      // field or method for that error message.
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
      // ll_third and ll_fourth need both a target field and a click handler, so the view is looked
      // up once and then cast for the field.
      view = finder.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onViewClicked'");
      target.llThird = (LinearLayout) finder.castView(view, R.id.ll_third, "field 'llThird'");
      llThirdView = view;
      // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
      // has been handled, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth' and method 'onViewClicked'");
      target.llFourth = (LinearLayout) finder.castView(view, R.id.ll_fourth, "field 'llFourth'");
      llFourthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      // ll_first and ll_second only need the click handler, so the plain View is kept without a
      // cast.
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      llFirstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      llSecondView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFirst = null;
      target.tvSecond = null;
      target.tvThird = null;
      target.ivFourth = null;
      target.llThird = null;
      target.llFourth = null;
      target.llInfo = null;
      target.lv = null;
      target.swipe = null;
      target.customStateLayout = null;
      target.editText = null;

      // Clearing the listeners stops these views from holding the target through the anonymous
      // click classes.
      llThirdView.setOnClickListener(null);
      llThirdView = null;
      llFourthView.setOnClickListener(null);
      llFourthView = null;
      llFirstView.setOnClickListener(null);
      llFirstView = null;
      llSecondView.setOnClickListener(null);
      llSecondView = null;

      this.target = null;
    }
  }
}
