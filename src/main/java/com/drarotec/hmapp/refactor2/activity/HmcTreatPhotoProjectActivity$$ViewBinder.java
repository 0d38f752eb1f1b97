/*
 * Binds the activity's views to its fields by resource id and sends clicks on four of those views
 * to its onViewClicked method. bind does no lookups itself; it returns an ActivityUnbinder whose
 * constructor finds every view and attaches the click listeners. The unbinder keeps the clicked
 * views so unbind can detach their listeners and clear every bound field. unbind may run only once
 * per binding, because a second call throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcTreatPhotoProjectActivity$$ViewBinder<T extends HmcTreatPhotoProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Finder resolves each id against source, which is the activity or its root view.
    return new ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends HmcTreatPhotoProjectActivity> implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    public T target;

    /**
     * These four references exist only so unbind can remove the click listeners it attached.
     */
    public View viewLlPhoto;

    public View viewIvBack;

    public View viewTvCompare;

    public View viewLlProject;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequired lookups throw an exception that includes the quoted description if the id is
      // missing, so a layout without any of these views fails at bind time rather than later.
      target.frameContent = finder.findRequiredViewAsType(source, R.id.frameContent, "field 'frameContent'", FrameLayout.class);
      target.iv_project = finder.findRequiredView(source, R.id.iv_project, "field 'iv_project'");
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.iv_photo = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
      target.tv_photo = finder.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
      // tv_compare is both a field and a click target, so it is looked up once and then cast for
      // the field.
      view = finder.findRequiredView(source, R.id.tv_compare, "field 'tv_compare' and method 'onViewClicked'");
      target.tv_compare = finder.castView(view, R.id.tv_compare, "field 'tv_compare'");
      viewTvCompare = view;
      // The debouncing listener means a quick double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tv_project = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
      target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.rvHistory = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
      target.ll_history = finder.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
      // iv_back has no field and is bound only for its click.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
      viewLlPhoto = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_project, "method 'onViewClicked'");
      viewLlProject = view;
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
      // A second unbind reaches this check with target already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.frameContent = null;
      target.iv_project = null;
      target.tv_name = null;
      target.iv_photo = null;
      target.tv_photo = null;
      target.tv_compare = null;
      target.tv_project = null;
      target.tv_number = null;
      target.llContent = null;
      target.rvHistory = null;
      target.ll_history = null;

      // Removing the listeners drops the anonymous classes that capture target, so these views no
      // longer reach the activity.
      viewTvCompare.setOnClickListener(null);
      viewTvCompare = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewLlPhoto.setOnClickListener(null);
      viewLlPhoto = null;
      viewLlProject.setOnClickListener(null);
      viewLlProject = null;

      this.target = null;
    }
  }
}
