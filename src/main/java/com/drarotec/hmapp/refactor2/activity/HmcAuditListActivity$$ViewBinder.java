/*
 * Wires the audit list screen's views into the activity's fields and sends clicks from five views
 * to its onViewClicked, then undoes all of it on unbind. bind creates an ActivityBinding. Its
 * constructor looks up each required view by id from the source, casts it to the field's type and
 * assigns it, and keeps the clickable views in its own fields so their listeners can be removed
 * later. unbind nulls the activity's fields, clears those listeners and drops the activity, and a
 * second call throws IllegalStateException.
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
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

/**
 * The bound T may be the activity or any subclass, so inherited fields are filled the same way.
 */
public class HmcAuditListActivity$$ViewBinder<T extends HmcAuditListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep the returned Unbinder, because it is the only handle that can release
    // these views and listeners.
    return new ActivityBinding<>(target, finder, source);
  }

  public static class ActivityBinding<T extends HmcAuditListActivity> implements Unbinder {
    public T activity;

    /**
     * These View fields exist only so unbind can detach the click listeners set below; the
     * activity's own llSecond field is nulled separately.
     */
    public View llSecondView;

    public View ivBackView;

    public View llFirstView;

    public View llFourthView;

    public View llThirdView;

    public ActivityBinding(final T activity, Finder finder, Object source) {
      this.activity = activity;

      // A required lookup reports the quoted field description when the id is missing or of the
      // wrong type, so a layout mismatch surfaces at bind time rather than on first use.
      activity.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      activity.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      activity.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      View view;
      // ll_second both fills a field and gets a click handler, so it is found once as a plain View
      // and then cast.
      view = finder.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onViewClicked'");
      activity.llSecond = (LinearLayout) finder.castView(view, R.id.ll_second, "field 'llSecond'");
      llSecondView = view;
      // The debouncing listener ignores further taps until the current click has been handled, so
      // a rapid double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.onViewClicked(v);
        }
      });
      activity.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      activity.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      activity.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      activity.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // iv_back has no activity field; only the click handler is attached, so ivBackView is the
      // sole reference kept to it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      llFirstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      llFourthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      llThirdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T activity = this.activity;
      // Binding and unbinding must pair one to one; a repeated unbind fails here instead of
      // dereferencing null views.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      activity.lv = null;
      activity.swipe = null;
      activity.tvFirst = null;
      activity.llSecond = null;
      activity.tvSecond = null;
      activity.tvThird = null;
      activity.editText = null;
      activity.customStateLayout = null;

      // Each listener is removed before its reference is dropped, so the views no longer hold
      // listeners that capture the activity.
      llSecondView.setOnClickListener(null);
      llSecondView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llFirstView.setOnClickListener(null);
      llFirstView = null;
      llFourthView.setOnClickListener(null);
      llFourthView = null;
      llThirdView.setOnClickListener(null);
      llThirdView = null;

      this.activity = null;
    }
  }
}
