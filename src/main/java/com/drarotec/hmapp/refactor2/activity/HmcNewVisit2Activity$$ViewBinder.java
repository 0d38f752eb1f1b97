/*
 * Adds click handling for six views of HmcNewVisit2Activity on top of the list-screen binding
 * inherited from HmcBaseList2Activity$$ViewBinder. bind creates a Binding. The Binding constructor
 * first lets the parent bind its views, then looks up each view here and routes its clicks to
 * target.onViewClicked. unbind undoes this in the same order: the parent unbinds first, then each
 * listener is cleared and its view reference dropped.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class HmcNewVisit2Activity$$ViewBinder<T extends HmcNewVisit2Activity> extends HmcBaseList2Activity$$ViewBinder<T> {
  /**
   * The returned Binding is the Unbinder; the caller must keep it so it can call unbind later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Keeps one field per view it binds, so unbind can find each view again and detach its listener.
   */
  public static class Binding<T extends HmcNewVisit2Activity> extends HmcBaseList2Activity$$ViewBinder.ViewUnbinder<T> {
    public View view2131296878;

    public View view2131297000;

    public View view2131297160;

    public View view2131297267;

    public View view2131297299;

    public View view2131297165;

    public Binding(final T target, Finder finder, Object source) {
      // The parent binding runs first, so the base list views are bound before these click
      // targets.
      super(target, finder, source);

      View view;
      // findRequiredView fails with an exception naming this description if the layout lacks the
      // view, so each of these ids must exist in the inflated layout.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296878 = view;
      // The debouncing listener lets only the first of rapid repeated taps reach doClick, so one
      // tap cannot, for example, finish the screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      view2131297000 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      view2131297160 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      view2131297267 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      view2131297299 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      view2131297165 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    /**
     * Expects the constructor to have completed, so every field is set. Clearing each listener
     * stops the views from keeping the anonymous listeners, which capture target, alive after
     * unbinding.
     */
    @Override public void unbind() {
      super.unbind();
      view2131296878.setOnClickListener(null);
      view2131296878 = null;
      view2131297000.setOnClickListener(null);
      view2131297000 = null;
      view2131297160.setOnClickListener(null);
      view2131297160 = null;
      view2131297267.setOnClickListener(null);
      view2131297267 = null;
      view2131297299.setOnClickListener(null);
      view2131297299 = null;
      view2131297165.setOnClickListener(null);
      view2131297165 = null;
    }
  }
}
