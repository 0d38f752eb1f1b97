/*
 * Looks up each view that ConsumeActivity needs by layout id and stores it in the activity's
 * fields. It also sends clicks on the back icon, the filter icon, the sign row and the sex row to
 * the activity's onViewClicked. bind creates a ConsumeActivityBinding, which does every lookup in
 * its constructor and keeps the four clicked views. unbind later clears the fields and detaches
 * those listeners, so it should run once for each bind.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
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

public class ConsumeActivity$$ViewBinder<T extends ConsumeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is the only handle for undoing this binding, so the caller has to keep
    // it until it calls unbind.
    return new ConsumeActivity$$ViewBinder.ConsumeActivityBinding<>(target, finder, source);
  }

  public static class ConsumeActivityBinding<T extends ConsumeActivity> implements Unbinder {
    public T target;

    /**
     * view2 to view5 hold the four click targets: the filter icon, back, the sign row and the sex
     * row. unbind needs them to remove their listeners.
     */
    public View view2;

    public View view3;

    public View view4;

    public View view5;

    public ConsumeActivityBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequired call throws an exception naming the quoted field or method if the id is
      // not in source, so a layout missing any of these ids stops binding at that point.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // iv_right is both a field and a click target, so it is looked up once, and the same view is
      // cast for the field and given the listener.
      View view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      view2 = view;
      // The debouncing listener lets one click through and drops repeats that arrive before it
      // resets, so rapid taps reach onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etSearch'", ClearableEditText.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'",
          CustomStateLayout.class);
      target.ivDown1 = finder.findRequiredViewAsType(source, R.id.iv_down1, "field 'ivDown1'", ImageView.class);
      target.ivDown2 = finder.findRequiredViewAsType(source, R.id.iv_down2, "field 'ivDown2'", ImageView.class);
      target.tvSign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      view3 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view4 = finder.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
      view4.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view5 = finder.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
      view5.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.swipe = null;
      target.ivRight = null;
      target.etSearch = null;
      target.customStateLayout = null;
      target.ivDown1 = null;
      target.ivDown2 = null;
      target.tvSign = null;
      target.tvSex = null;
      // Clearing the listeners drops the anonymous classes that refer to target, so the views stop
      // holding a reference to the activity.
      view2.setOnClickListener(null);
      view2 = null;

      view3.setOnClickListener(null);
      view3 = null;

      view4.setOnClickListener(null);
      view4 = null;

      view5.setOnClickListener(null);
      view5 = null;

      this.target = null;
    }
  }
}
