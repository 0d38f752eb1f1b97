/*
 * Generated Butter Knife binder for the detail activity. bind() builds an ActivityUnbinder, and
 * its constructor looks up fourteen TextViews in the source by resource id and stores them in the
 * activity's package-private fields. unbind() sets those same fields to null and drops the
 * activity reference. The fields are usable only between these two calls, and unbind may run only
 * once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcNewDwZxDetailActivity$$ViewBinder<T extends HmcNewDwZxDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Views are looked up eagerly in the constructor, so the returned unbinder already holds every
    // binding when bind returns.
    return new ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends HmcNewDwZxDetailActivity> implements
      Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings were already
     * cleared.
     */
    public T activity;

    public ActivityUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      // Butter Knife throws if a required id is absent or not a TextView, and puts the quoted
      // field description in that error, so a layout missing any of these ids fails here.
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
      target.tv_doc_name = finder.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = activity;
      // A second unbind call throws here, because the first call cleared activity at its end.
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
      target.tv_doc_name = null;

      // Cleared last, after every view field, so a failed second call changes nothing.
      this.activity = null;
    }
  }
}
