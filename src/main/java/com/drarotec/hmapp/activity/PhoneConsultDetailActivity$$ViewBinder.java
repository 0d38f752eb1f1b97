/*
 * Binds the consultation detail screen's fields to views from its layout and clears them again.
 * bind wraps the target in a Binding whose constructor looks up each required view by id and casts
 * it to its declared type, so a missing or mistyped view fails at bind time with the quoted field
 * name. unbind nulls every field and drops the target, so it may run only once per Binding.
 */
package com.drarotec.hmapp.activity;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PhoneConsultDetailActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.PhoneConsultDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds the bound target until unbind; a null target marks the bindings as already cleared.
   */
  public static class Binding<T extends com.drarotec.hmapp.activity.PhoneConsultDetailActivity> implements Unbinder {
    public T target;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup must succeed; the quoted string names the field in the error raised when the
      // id is absent from source or the view has the wrong type.
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
      target.tv_man = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
      target.tv_order_time = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
      target.tv_order_tel = finder.findRequiredViewAsType(source, R.id.tv_order_tel, "field 'tv_order_tel'", TextView.class);
      target.tv_tools = finder.findRequiredViewAsType(source, R.id.tv_tools, "field 'tv_tools'", TextView.class);
      target.tv_order_type = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
      target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
      target.tv_emp_name = finder.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tv_emp_name'", TextView.class);
      target.tv_ear_name = finder.findRequiredViewAsType(source, R.id.tv_ear_name, "field 'tv_ear_name'", TextView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches here with target already null and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_name = null;
      target.tv_type = null;
      target.tv_status = null;
      target.tv_time = null;
      target.tv_id = null;
      target.tv_man = null;
      target.tv_order_time = null;
      target.tv_order_tel = null;
      target.tv_tools = null;
      target.tv_order_type = null;
      target.tv_remark = null;
      target.tv_emp_name = null;
      target.tv_ear_name = null;
      target.swipe = null;

      // Dropping the reference lets the activity be collected and arms the guard above.
      this.target = null;
    }
  }
}
