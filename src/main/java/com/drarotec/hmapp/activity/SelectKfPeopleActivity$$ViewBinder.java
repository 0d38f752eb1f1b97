/*
 * Connects SelectKfPeopleActivity's views to its fields and click handling, and undoes that link.
 * bind returns a Binding whose constructor looks up each required view in source through the
 * Finder. It fills six fields on the target and puts a DebouncingOnClickListener on six views,
 * each forwarding to target.onViewClicked, which picks the action by view id. The Binding keeps
 * the clickable views so unbind can detach their listeners.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class SelectKfPeopleActivity$$ViewBinder<T extends SelectKfPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the Binding constructor, so the returned Unbinder is the only handle
    // for undoing this bind.
    return new SelectKfPeopleActivity$$ViewBinder.Binding<>(target, finder, source);
  }

  public static class Binding<T extends SelectKfPeopleActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a second call.
     */
    public T target;

    /**
     * Same view as target.tvSelected, held separately because unbind clears that target field
     * before it removes the listener.
     */
    public View viewTvSelected;

    /**
     * The ll_second, iv_back, tv_sure, ll_first and ll_fourth views get listeners but no target
     * field, so these references are the only way unbind can reach them.
     */
    public View viewLlSecond;

    public View viewIvBack;

    public View viewTvSure;

    public View viewLlFirst;

    public View viewLlFourth;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup takes a description of what it fills, which appears in the error
      // raised when the id is absent from source.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvDepart'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvStatus'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
      // castView converts the view already found to the field's type, so one lookup serves both
      // the field and the listener below.
      target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
      viewTvSelected = view;
      // Debouncing drops a click that follows another too quickly; every listener here calls the
      // same onViewClicked, so routing depends only on p0's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      viewLlSecond = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
      viewTvSure = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      viewLlFirst = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      viewLlFourth = view;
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
      // A second unbind fails here because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.lv = null;
      target.tvDepart = null;
      target.tvStatus = null;
      target.editText = null;
      target.tvTitle = null;
      target.tvSelected = null;

      // Removing the listeners stops the views from holding anonymous classes that capture target.
      viewTvSelected.setOnClickListener(null);
      viewTvSelected = null;
      viewLlSecond.setOnClickListener(null);
      viewLlSecond = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewTvSure.setOnClickListener(null);
      viewTvSure = null;
      viewLlFirst.setOnClickListener(null);
      viewLlFirst = null;
      viewLlFourth.setOnClickListener(null);
      viewLlFourth = null;

      this.target = null;
    }
  }
}
