/*
 * Binds EvaluateActivity's views. It looks up the content container and the commit text view,
 * stores them on the activity, and sends clicks on the commit and back views to onViewClicked.
 * unbind clears those fields and listeners and throws if called a second time.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new EvaluateBinding<>(target, finder, source);
  }

  public static class EvaluateBinding<T extends EvaluateActivity> implements Unbinder {
    public T target;

    public View backView;

    public View commitView;

    public EvaluateBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      // The commit view is looked up once and used both as the tvCommit field, cast to TextView,
      // and as a click target, so a missing or mistyped id fails both uses.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvCommit' and method 'onViewClicked'");
      target.tvCommit = (TextView) finder.castView(view, R.id.tv_right, "field 'tvCommit'");
      // Kept on the binding because unbind sets tvCommit on the activity to null before it removes
      // this listener.
      commitView = view;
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also marks that the bindings are still live, which is why it is cleared last.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llContent = null;
      target.tvCommit = null;

      commitView.setOnClickListener(null);
      commitView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
