/*
 * Connects the birthday list screen's views to its fields and its click handler. bind wraps the
 * work in a BindingHolder, whose constructor looks up seven views by id and stores them on the
 * target. It then wires three clickable views (the type row, the back icon and the date row) to
 * target.onViewClicked. The holder keeps those clicked views so unbind can detach their listeners
 * and null every bound field, and unbind can run only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcNewBirthdayList2Activity$$ViewBinder<T extends HmcNewBirthdayList2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh holder, so views are looked up again against the given source every
    // time.
    return new HmcNewBirthdayList2Activity$$ViewBinder.BindingHolder<>(target, finder, source);
  }

  /**
   * Holds the target and the click-wired views for the life of one binding, and releases them in
   * unbind.
   */
  public static class BindingHolder<T extends HmcNewBirthdayList2Activity> implements Unbinder {
    public T target;

    /**
     * These three references exist so unbind can remove the listeners; iv_back and lly have no
     * field on the target, so this holder is their only handle.
     */
    public View viewLlType;

    public View viewIvBack;

    public View viewLly;

    public BindingHolder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing from source or the view has the wrong
      // type, so a layout lacking any of these views fails at bind time rather than later.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // ll_type is both a field and a click source, so it is found once as a plain View, cast for
      // the field, and that same View gets the listener.
      view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
      target.llType = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'llType'");
      viewLlType = view;
      // The debouncing listener drops clicks that arrive too soon after one another, so rapid taps
      // reach onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back and date views are bound only for clicks; all three share onViewClicked, which
      // tells them apart by view id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lly, "method 'onViewClicked'");
      viewLly = view;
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
      // A second unbind fails here because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.lv = null;
      target.swipe = null;
      target.tvTitle = null;
      target.tvDate = null;
      target.tvType = null;
      target.customStateLayout = null;
      target.llType = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks into the target.
      viewLlType.setOnClickListener(null);
      viewLlType = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewLly.setOnClickListener(null);
      viewLly = null;

      // Clearing target last marks this holder as unbound.
      this.target = null;
    }
  }
}
