/*
 * Binds the views of the card and board settings screen into the activity's fields and routes
 * clicks on its cancel and save views to onViewClicked. bind returns a Finder1Binding whose
 * constructor looks up each view in source and assigns it to target. unbind reverses this: it
 * clears the fields, detaches the two click listeners and marks the binding as cleared.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.NestedScrollRecyclerView;

public class CloudGroupCardActivity$$ViewBinder<T extends CloudGroupCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CloudGroupCardActivity$$ViewBinder.Finder1Binding<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clicked views so that unbind can detach their listeners later. A
   * null target means the binding has already been cleared.
   */
  public static class Finder1Binding<T extends CloudGroupCardActivity> implements Unbinder {
    public T target;

    public View viewCancel;

    public View viewSave;

    public Finder1Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required, so a missing or mistyped view raises an error whose message names
      // the quoted field.
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.llSettingContent = finder.findRequiredViewAsType(source, R.id.ll_setting_content, "field 'llSettingContent'", LinearLayout.class);
      target.llAll = finder.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", NestedScrollRecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
      viewCancel = view;
      // The debouncing listener ignores a rapid repeat click, so a double tap on cancel or save
      // reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
      viewSave = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second unbind call throws instead of
      // failing on the null view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llTop = null;
      target.llSettingContent = null;
      target.llAll = null;
      target.tvEmpty = null;
      target.tvTitle = null;
      target.tvDesc = null;
      target.ivSetting = null;
      target.mRecyclerView = null;

      // Detaching the listeners stops these views from holding the anonymous listeners, which
      // reference target.
      viewCancel.setOnClickListener(null);
      viewCancel = null;
      viewSave.setOnClickListener(null);
      viewSave = null;

      this.target = null;
    }
  }
}
