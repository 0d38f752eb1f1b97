/*
 * Binds the views of NewHisOrderDetailActivity and wires its click handling, in the pattern
 * ButterKnife uses for generated binders. bind() only creates a ViewUnbinder. The ViewUnbinder
 * constructor looks up every required view in source through the Finder and stores it straight
 * into the activity's package-visible fields. It also attaches debouncing click listeners to four
 * views, and all of them forward to the single onViewClicked method. unbind() reverses this: it
 * nulls the activity fields, detaches those four listeners and clears the stored target, so the
 * same unbinder cannot be unbound twice.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * Returns a fresh ViewUnbinder whose constructor does all the work. The caller must keep the
 * returned Unbinder if it wants to release the views later.
 */
public class NewHisOrderDetailActivity$$ViewBinder<T extends NewHisOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus handles to the clickable views, which is the state unbind() needs to
   * undo the binding.
   */
  public static class ViewUnbinder<T extends NewHisOrderDetailActivity> implements Unbinder {
    public T target;

    /**
     * Only views that received click listeners are kept here, so unbind() can detach their
     * listeners. Plain field bindings need no handle because they live on the target.
     */
    public View viewLlInfoBtn;

    public View viewLlContentBtn;

    public View viewIvBack;

    public View viewIvCopy;

    /**
     * findRequiredView and findRequiredViewAsType throw if the id is absent from source, and the
     * AsType variant also throws if the view is not the given class. The quoted text names the
     * field or method in that error. The layout must therefore contain every id listed below.
     */
    public ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each of the four click lookups, and each value is copied into its
      // field before the next lookup overwrites it.
      View view;
      target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
      target.ll_info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
      target.tvInfoName = finder.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
      target.tvContentName = finder.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
      target.lineInfo = finder.findRequiredView(source, R.id.line_info, "field 'lineInfo'");
      target.lineContent = finder.findRequiredView(source, R.id.line_content, "field 'lineContent'");
      target.rvData = finder.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
      target.tv_success_time = finder.findRequiredViewAsType(source, R.id.tv_success_time, "field 'tv_success_time'", TextView.class);
      target.tv_end_date = finder.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
      target.tv_order_time = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
      target.tv_left_time = finder.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tv_left_time'", TextView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_discount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
      target.tv_money1 = finder.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
      target.tv_money2 = finder.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
      target.tv_money3 = finder.findRequiredViewAsType(source, R.id.tv_money3, "field 'tv_money3'", TextView.class);
      target.tv_money4 = finder.findRequiredViewAsType(source, R.id.tv_money4, "field 'tv_money4'", TextView.class);
      target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
      target.tv_emp = finder.findRequiredViewAsType(source, R.id.tv_emp, "field 'tv_emp'", TextView.class);
      target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_money9 = finder.findRequiredViewAsType(source, R.id.tv_money9, "field 'tv_money9'", TextView.class);
      target.tv_money10 = finder.findRequiredViewAsType(source, R.id.tv_money10, "field 'tv_money10'", TextView.class);
      target.tv_money6 = finder.findRequiredViewAsType(source, R.id.tv_money6, "field 'tv_money6'", TextView.class);
      target.tv_depart = finder.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      // DebouncingOnClickListener drops repeat taps that arrive before the previous click has been
      // handled. The raw view is forwarded so onViewClicked can dispatch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_info_btn, "method 'onViewClicked'");
      viewLlInfoBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_content_btn, "method 'onViewClicked'");
      viewLlContentBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
      viewIvCopy = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local and checking it for null makes a second unbind() fail with
      // IllegalStateException instead of touching views that are already released.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_content = null;
      target.ll_info = null;
      target.tvInfoName = null;
      target.tvContentName = null;
      target.lineInfo = null;
      target.lineContent = null;
      target.rvData = null;
      target.tv_success_time = null;
      target.tv_end_date = null;
      target.tv_order_time = null;
      target.tv_left_time = null;
      target.tv_price = null;
      target.tv_discount = null;
      target.tv_money1 = null;
      target.tv_money2 = null;
      target.tv_money3 = null;
      target.tv_money4 = null;
      target.tv_remark = null;
      target.tvName = null;
      target.tvCode = null;
      target.tv_emp = null;
      target.tv_status = null;
      target.tv_type = null;
      target.tv_money9 = null;
      target.tv_money10 = null;
      target.tv_money6 = null;
      target.tv_depart = null;

      // Listeners are detached before the references are dropped, because the views can outlive
      // this object and would otherwise keep calling into the activity.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewLlInfoBtn.setOnClickListener(null);
      viewLlInfoBtn = null;
      viewLlContentBtn.setOnClickListener(null);
      viewLlContentBtn = null;
      viewIvCopy.setOnClickListener(null);
      viewIvCopy = null;

      // Clearing target last is what the null check at the top relies on to detect an earlier
      // unbind.
      this.target = null;
    }
  }
}
