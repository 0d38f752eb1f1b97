/*
 * Connects the views of HmcNoSlotActivity to its fields and its click handler. bind creates a
 * BindingHolder, and the holder's constructor looks up each view in the source by ID: nine go into
 * the activity's fields and six clickable views are wired to onViewClicked. unbind reverses all of
 * this, so it must be called once and only after bind.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

/**
 * Generic over the activity type so the same binder also serves a subclass of HmcNoSlotActivity.
 */
public class HmcNoSlotActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.HmcNoSlotActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All the work happens in the holder's constructor; the returned holder is the only handle for
    // undoing it.
    return new com.drarotec.hmapp.refactor2.activity.HmcNoSlotActivity$$ViewBinder.BindingHolder(target, finder, source);
  }

  /**
   * Holds the bound target and the six clickable views until unbind, which clears both so the
   * holder no longer refers to the activity.
   */
  public static class BindingHolder<T extends com.drarotec.hmapp.refactor2.activity.HmcNoSlotActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can detach this view's click listener; the other five view fields serve
     * the same purpose.
     */
    public View viewBack;

    public View viewNext;

    public View viewFirst;

    public View viewThird;

    public View viewKs;

    public View viewZs;

    public BindingHolder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required and typed, so a missing ID or a view of another class fails here
      // at bind time, not later on first use. The quoted text names the field in that failure
      // message.
      target.lv_menu = finder.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", RecyclerView.class);
      target.lv_content = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", GridView.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.tv_zs_name = finder.findRequiredViewAsType(source, R.id.tv_zs_name, "field 'tv_zs_name'", TextView.class);
      target.tv_ks_name = finder.findRequiredViewAsType(source, R.id.tv_ks_name, "field 'tv_ks_name'", TextView.class);
      target.tv_doc = finder.findRequiredViewAsType(source, R.id.tv_doc, "field 'tv_doc'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearableEditText.class);
      // The one local variable is reused for every clickable lookup, and the holder field keeps
      // each view.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      // ButterKnife's debouncing listener wraps every handler, and all six call the same
      // onViewClicked, which tells the views apart by ID.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      viewNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      viewFirst = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      viewThird = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_ks, "method 'onViewClicked'");
      viewKs = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_zs, "method 'onViewClicked'");
      viewZs = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // target is nulled at the end of this method, so a second unbind fails here instead of
      // touching views that were already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.lv_menu = null;
      this.target.lv_content = null;
      this.target.tvFirst = null;
      this.target.tvThird = null;
      this.target.tv_zs_name = null;
      this.target.tv_ks_name = null;
      this.target.tv_doc = null;
      this.target.tv_title = null;
      this.target.et_name = null;

      // Removing the listeners drops the anonymous classes that capture target.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewNext.setOnClickListener(null);
      viewNext = null;
      viewFirst.setOnClickListener(null);
      viewFirst = null;
      viewThird.setOnClickListener(null);
      viewThird = null;
      viewKs.setOnClickListener(null);
      viewKs = null;
      viewZs.setOnClickListener(null);
      viewZs = null;

      this.target = null;
    }
  }
}
