/*
 * Binds the activity's layout views to its fields and sends four views' clicks to its
 * onViewClicked, using ButterKnife's Finder to look up each view by id. bind returns an
 * ActivityBinder, whose constructor does all the lookups and listener wiring in one pass. The
 * binder keeps its own references to the four clickable views so that unbind can detach their
 * listeners. unbind clears the activity's fields and the binder's references; a second call throws
 * because the activity reference is already null.
 */
package com.drarotec.hmapp.refactor.activity;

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

public class CreateTreatPhotoActivity$$ViewBinder<T extends CreateTreatPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new ActivityBinder, and the caller must keep it in order to unbind later.
    return new ActivityBinder<>(target, finder, source);
  }

  public static class ActivityBinder<T extends CreateTreatPhotoActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled only by unbind, so a null value marks a binder that has
     * already been cleared.
     */
    public T activity;

    /**
     * This field and the next three hold the clickable views only so that unbind can remove their
     * listeners; three of them have no field on the activity.
     */
    public View compareView;

    public View photoView;

    public View projectView;

    public View backView;

    public ActivityBinder(final T activity, Finder finder, Object source) {
      this.activity = activity;

      // The required lookups fail with an exception if the id is not in the layout, and the quoted
      // description names the field in that error.
      activity.frameContent = finder.findRequiredViewAsType(source, R.id.frameContent, "field 'frameContent'", FrameLayout.class);
      activity.iv_project = finder.findRequiredView(source, R.id.iv_project, "field 'iv_project'");
      activity.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      activity.iv_photo = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
      activity.tv_photo = finder.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
      // tv_compare is looked up once, then used both for the activity field and for the click
      // wiring; castView checks that it is a TextView.
      View view = finder.findRequiredView(source, R.id.tv_compare, "field 'tv_compare' and method 'onViewClicked'");
      activity.tv_compare = (TextView) finder.castView(view, R.id.tv_compare, "field 'tv_compare'");
      compareView = view;
      // The debouncing listener stops a rapid repeat click from reaching onViewClicked, which
      // picks the action by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.onViewClicked(view);
        }
      });
      activity.tv_project = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
      activity.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
      activity.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      activity.rvHistory = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
      activity.ll_history = finder.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
      // iv_back, ll_photo and ll_project are only wired for clicks and are not stored on the
      // activity.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
      photoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_project, "method 'onViewClicked'");
      projectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T activity = this.activity;
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      activity.frameContent = null;
      activity.iv_project = null;
      activity.tv_name = null;
      activity.iv_photo = null;
      activity.tv_photo = null;
      activity.tv_compare = null;
      activity.tv_project = null;
      activity.tv_number = null;
      activity.llContent = null;
      activity.rvHistory = null;
      activity.ll_history = null;

      // Removing the listeners drops the anonymous listeners, which hold the activity, from views
      // that may outlive the binding.
      compareView.setOnClickListener(null);
      compareView = null;
      photoView.setOnClickListener(null);
      photoView = null;
      projectView.setOnClickListener(null);
      projectView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.activity = null;
    }
  }
}
