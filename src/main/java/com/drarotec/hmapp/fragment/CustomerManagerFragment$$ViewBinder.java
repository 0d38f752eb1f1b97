/*
 * Binds CustomerManagerFragment's annotated view fields and click handler to the inflated layout,
 * in Butter Knife's generated form. bind creates a FragmentUnbinder, whose constructor looks up
 * every view from source through the Finder, assigns the fragment's fields and attaches debouncing
 * click listeners that all forward to fragment.onViewClicked. The unbinder keeps its own
 * references to the six clicked views so that unbind can detach their listeners after nulling the
 * fragment's fields. unbind can succeed only once per binding.
 */
package com.drarotec.hmapp.fragment;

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

/**
 * <p> Generated class from Butter Knife. Do not modify! </p>
 */
public class CustomerManagerFragment$$ViewBinder<T extends com.drarotec.hmapp.fragment.CustomerManagerFragment> implements ViewBinder<T> {
  /**
   * Every lookup happens in the FragmentUnbinder constructor, so a missing required view fails
   * during bind rather than at first use.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the six clicked views; the fragment field also serves as the
   * still-bound flag that unbind checks.
   */
  public static class FragmentUnbinder<T extends com.drarotec.hmapp.fragment.CustomerManagerFragment> implements Unbinder {
    public T fragment;

    /**
     * Kept only so that unbind can clear the click listener on this view.
     */
    public View viewLlThird;

    public View viewLlFourth;

    public View viewEt;

    public View viewEmptyPage;

    /**
     * ll_first and ll_second have no fragment field, so these references are the only handle
     * unbind has on their listeners.
     */
    public View viewLlFirst;

    public View viewLlSecond;

    public FragmentUnbinder(final T fragment, Finder finder, Object source) {
      this.fragment = fragment;

      // findRequiredViewAsType looks up the id and casts it to the given class; the quoted
      // description goes into Butter Knife's error when the view is absent or has another type.
      fragment.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      fragment.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      fragment.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      fragment.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
      // A view that has both a field and a click handler is looked up once as a plain View and
      // then cast for the field, so the listener lands on the same instance the fragment holds.
      View llThirdView = finder.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onViewClicked'");
      fragment.llThird = (LinearLayout) finder.castView(llThirdView, R.id.ll_third, "field 'llThird'");
      viewLlThird = llThirdView;
      // DebouncingOnClickListener drops taps that arrive in quick succession before it calls
      // doClick.
      llThirdView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onViewClicked(p0);
          }
        });
      View llFourthView = finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth' and method 'onViewClicked'");
      fragment.llFourth = (LinearLayout) finder.castView(llFourthView, R.id.ll_fourth, "field 'llFourth'");
      viewLlFourth = llFourthView;
      llFourthView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onViewClicked(p0);
          }
        });
      fragment.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      fragment.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // The et view goes into the field named editText; the field name does not have to match the
      // id.
      View etView = finder.findRequiredView(source, R.id.et, "field 'editText' and method 'onViewClicked'");
      fragment.editText = (ClearableEditText) finder.castView(etView, R.id.et, "field 'editText'");
      viewEt = etView;
      etView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onViewClicked(p0);
          }
        });
      fragment.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
      fragment.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      fragment.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      fragment.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      View emptyPageView = finder.findRequiredView(source, R.id.empty_page, "field 'empty_page' and method 'onViewClicked'");
      fragment.empty_page = (RelativeLayout) finder.castView(emptyPageView, R.id.empty_page, "field 'empty_page'");
      viewEmptyPage = emptyPageView;
      emptyPageView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onViewClicked(p0);
          }
        });
      fragment.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
      // These two views only take clicks and are stored here rather than in the fragment.
      viewLlFirst = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      viewLlFirst.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onViewClicked(p0);
          }
        });
      viewLlSecond = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      viewLlSecond.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.onViewClicked(p0);
          }
        });
    }

    @Override
    public void unbind() {
      T fragment = this.fragment;
      // this.fragment is nulled at the end of unbind, so a second call reaches this check and
      // throws.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
      // After this the fragment no longer holds views of the old layout; fragment code that runs
      // later sees these fields as null.
      fragment.tvFirst = null;
      fragment.tvSecond = null;
      fragment.tvThird = null;
      fragment.ivFourth = null;
      fragment.llThird = null;
      fragment.llFourth = null;
      fragment.lv = null;
      fragment.swipe = null;
      fragment.editText = null;
      fragment.tvTotal = null;
      fragment.tvDate = null;
      fragment.customStateLayout = null;
      fragment.tvTitle = null;
      fragment.empty_page = null;
      fragment.ll_content = null;

      // The anonymous listeners capture the fragment, so they are detached here as well as the
      // references being dropped.
      viewLlThird.setOnClickListener(null);
      viewLlThird = null;
      viewLlFourth.setOnClickListener(null);
      viewLlFourth = null;
      viewEt.setOnClickListener(null);
      viewEt = null;
      viewEmptyPage.setOnClickListener(null);
      viewEmptyPage = null;
      viewLlFirst.setOnClickListener(null);
      viewLlFirst = null;
      viewLlSecond.setOnClickListener(null);
      viewLlSecond = null;

      this.fragment = null;
    }
  }
}
