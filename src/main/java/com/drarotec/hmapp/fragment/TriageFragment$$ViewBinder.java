/*
 * Binds the triage fragment's views in the ButterKnife manner: bind creates a ViewBindings that
 * looks up each required view by id in source, stores most of them in the fragment's fields, and
 * attaches debouncing click listeners that all forward to onViewClicked. The views that carry
 * listeners are also kept in this holder so that unbind can detach them. unbind nulls the fragment
 * fields and then the holder's own references, and a second call throws.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

/**
 * Entry point the binding library uses for TriageFragment; each call returns a fresh ViewBindings,
 * so each bind needs its own unbind.
 */
public class TriageFragment$$ViewBinder<T extends TriageFragment>  implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBindings<>(target, finder, source);
  }

  public static class ViewBindings<T extends TriageFragment> implements Unbinder {
    public T target;

    /**
     * Each viewIv* field holds a view whose click listener this holder set, so unbind can remove
     * it; viewIvAdd and viewIvScroll are the only references to their views because the fragment
     * has no field for them.
     */
    public View viewIvNew;

    public View viewIvOrderAdd;

    public View viewIvSaomaAdd;

    public View viewIvAdd;

    public View viewIvScroll;

    public ViewBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType looks up the id in source and casts the view to the given class;
      // the quoted description names the field in the error raised when the view is absent.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
      target.tvFst = finder.findRequiredViewAsType(source, R.id.tv_fst, "field 'tvFst'", TextView.class);
      target.tvFid = finder.findRequiredViewAsType(source, R.id.tv_fid, "field 'tvFid'", TextView.class);
      target.tvThr = finder.findRequiredViewAsType(source, R.id.tv_thr, "field 'tvThr'", TextView.class);
      target.tvAgain = finder.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
      target.tvOther = finder.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_new, "field 'ivNew' and method 'onViewClicked'");
      target.ivNew = view;
      viewIvNew = view;
      // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick; all five
      // buttons share the fragment's single handler, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_order_add, "field 'ivOrderAdd' and method 'onViewClicked'");
      target.ivOrderAdd = view;
      viewIvOrderAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_saoma_add, "field 'ivSaomaAdd' and method 'onViewClicked'");
      target.ivSaomaAdd = view;
      viewIvSaomaAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
      // Bound only for its click method, so the description names no field and nothing is assigned
      // on the target.
      view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
      viewIvAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_scroll, "method 'onViewClicked'");
      viewIvScroll = view;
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
      // target is set to null at the end of unbind, so this check makes a second call fail before
      // it touches listener fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields lets the fragment's network callbacks see that the view is gone by
      // checking lv or swipe for null.
      target.lv = null;
      target.tvDate = null;
      target.swipe = null;
      target.tvTotal = null;
      target.tvFst = null;
      target.tvFid = null;
      target.tvThr = null;
      target.tvAgain = null;
      target.tvOther = null;
      target.ivNew = null;
      target.ivOrderAdd = null;
      target.ivSaomaAdd = null;
      target.scrollView = null;

      viewIvNew.setOnClickListener(null);
      viewIvNew = null;
      viewIvOrderAdd.setOnClickListener(null);
      viewIvOrderAdd = null;
      viewIvSaomaAdd.setOnClickListener(null);
      viewIvSaomaAdd = null;
      viewIvAdd.setOnClickListener(null);
      viewIvAdd = null;
      viewIvScroll.setOnClickListener(null);
      viewIvScroll = null;

      // Cleared last, so the guard above treats this holder as used up.
      this.target = null;
    }
  }
}
