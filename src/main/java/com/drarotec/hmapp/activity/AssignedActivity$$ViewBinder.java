/*
 * Connects an AssignedActivity to its layout. bind creates an AssignedBinding, whose constructor
 * looks up six views into the activity's fields and attaches debouncing click listeners to three
 * more views, each forwarding to the activity's onViewClicked. unbind reverses this by clearing
 * the fields and listeners, and it may run only once per binding.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AssignedActivity$$ViewBinder<T extends AssignedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh binding; the returned Unbinder is what later releases the views and
    // listeners.
    return new AssignedBinding<>(target, finder, source);
  }

  public static class AssignedBinding<T extends AssignedActivity> implements Unbinder {
    public T target;

    /**
     * The three click views are held here rather than on the activity so that unbind can detach
     * their listeners.
     */
    public View departView;

    public View backView;

    public View sureView;

    public AssignedBinding(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted strings only name the field or method in the finder's error report when a
      // required view id is missing from the layout.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
      target.cb = finder.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
      target.etPecent = finder.findRequiredViewAsType(source, R.id.et_pecent, "field 'etPecent'", EditText.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlyPercent = finder.findRequiredViewAsType(source, R.id.rly_percent, "field 'rlyPercent'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.lly_depart, "method 'onViewClicked'");
      departView = view;
      // All three listeners pass clicks to the same handler on the activity, which tells the views
      // apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
      sureView = view;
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
      // A null target marks a binding that was already unbound, so a second unbind fails instead
      // of touching nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.tvDepart = null;
      target.cb = null;
      target.etPecent = null;
      target.tvTitle = null;
      target.rlyPercent = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the activity.
      departView.setOnClickListener(null);
      departView = null;
      backView.setOnClickListener(null);
      backView = null;
      sureView.setOnClickListener(null);
      sureView = null;

      this.target = null;
    }
  }
}
