/*
 * Butter Knife binding for NewOrderRecordDetailActivity. bind hands off to a ViewBinding whose
 * constructor looks up fourteen views by id in source and stores each one straight into the
 * matching activity field. unbind later clears those same fields. Because the fields are assigned
 * directly, they must stay non-private and keep the exact types requested here.
 */
package com.drarotec.hmapp.refactor.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewOrderRecordDetailActivity$$ViewBinder<T extends NewOrderRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new NewOrderRecordDetailActivity$$ViewBinder.ViewBinding<>(target, finder, source);
  }

  /**
   * One binding covers one activity and can be unbound only once, because target doubles as the
   * "still bound" flag.
   */
  public static class ViewBinding<T extends NewOrderRecordDetailActivity> implements Unbinder {
    public T target;

    public ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from source or the view is not of the
      // requested class; the quoted text names the field in that error. Every view is assigned
      // before bind returns.
      target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
      target.tv_dj_time = finder.findRequiredViewAsType(source, R.id.tv_dj_time, "field 'tv_dj_time'", TextView.class);
      target.tv_doctor = finder.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tv_doctor'", TextView.class);
      target.tv_ear_name = finder.findRequiredViewAsType(source, R.id.tv_ear_name, "field 'tv_ear_name'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_admin = finder.findRequiredViewAsType(source, R.id.tv_admin, "field 'tv_admin'", TextView.class);
      target.ll_project = finder.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
      target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
      target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.rl_id = finder.findRequiredViewAsType(source, R.id.rl_id, "field 'rl_id'", RelativeLayout.class);
      target.tv_emp = finder.findRequiredViewAsType(source, R.id.tv_emp, "field 'tv_emp'", TextView.class);
      target.tv_dpt = finder.findRequiredViewAsType(source, R.id.tv_dpt, "field 'tv_dpt'", TextView.class);
      target.tv_room = finder.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing each field drops the activity's references to the views; this list must mirror
      // the constructor's assignments, field for field.
      target.tv_remark = null;
      target.tv_dj_time = null;
      target.tv_doctor = null;
      target.tv_ear_name = null;
      target.tv_time = null;
      target.tv_admin = null;
      target.ll_project = null;
      target.tv_code = null;
      target.tv_status = null;
      target.tv_type = null;
      target.rl_id = null;
      target.tv_emp = null;
      target.tv_dpt = null;
      target.tv_room = null;

      this.target = null;
    }
  }
}
