/*
 * Binds the order record detail screen's views into the activity's fields and routes clicks on the
 * back icon to the activity's handler. bind only creates an InnerUnbinder, whose constructor does
 * every lookup through the Finder against the given source. The returned Unbinder undoes the same
 * set of fields and the one listener, and it can be used only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class OrderRecordDetailActivity$$ViewBinder <T extends OrderRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup work happens in the constructor, so a missing view fails here at bind time rather
    // than later.
    return new OrderRecordDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the back view, so unbind can undo exactly what the constructor set.
   */
  public static class InnerUnbinder<T extends OrderRecordDetailActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can remove the click listener it receives.
     */
    public View backView;

    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires the id to exist with the given view type; the quoted text names the
      // field in the failure message.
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
      target.ll_project_name = finder.findRequiredViewAsType(source, R.id.ll_project_name, "field 'll_project_name'", LinearLayout.class);
      // Looked up as a plain View because only a click listener is attached, and no activity field
      // is set from it.
      backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ((View) backView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call throws here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
      target.ll_project_name = null;

      ((View) backView).setOnClickListener(null);
      backView = null;

      // Cleared last; this null is what marks the binding as released.
      this.target = null;
    }
  }
}
