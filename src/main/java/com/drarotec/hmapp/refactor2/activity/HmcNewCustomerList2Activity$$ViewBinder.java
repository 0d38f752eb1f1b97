/*
 * Attaches the activity's eight view fields to views looked up by id in a source, and detaches
 * them again. bind hands the work to an ActivityUnbinder whose constructor does every lookup at
 * once; its unbind nulls the same fields and may be called only once per binding.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.CircleImageView;
import com.drarotec.hmapp.ui.ClearableEditText;

public class HmcNewCustomerList2Activity$$ViewBinder<T extends HmcNewCustomerList2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new HmcNewCustomerList2Activity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends HmcNewCustomerList2Activity> implements Unbinder {
    public T target;

    public ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type fails at bind time; the
      // quoted text names the field in that error.
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearableEditText.class);
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
      target.ll_source = finder.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
      target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a second call lands here and
      // throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv = null;
      target.ivHead = null;
      target.tvName = null;
      target.tvCode = null;
      target.etName = null;
      target.tv_phone = null;
      target.ll_source = null;
      target.tv_age = null;

      // Dropping the reference keeps the unbinder from holding the activity alive after its views
      // are released.
      this.target = null;
    }
  }
}
