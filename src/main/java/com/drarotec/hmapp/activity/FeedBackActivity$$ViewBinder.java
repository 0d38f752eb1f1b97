/*
 * Binds FeedBackActivity's views by id into its fields and sends clicks on the back and next views
 * to onViewClicked. bind only creates a FeedBackUnbinder, whose constructor does all the lookups
 * through the Finder; a required view that is missing makes the Finder fail there. The unbinder
 * keeps the two clickable views so unbind can detach their listeners later. unbind may run once
 * only: it clears target last, so a second call throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FeedBackUnbinder<>(target, finder, source);
  }

  public static class FeedBackUnbinder<T extends FeedBackActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can remove the click listener set on the back view.
     */
    public View ivBackView;

    /**
     * Kept for the same reason as ivBackView, for the next view.
     */
    public View tvNextView;

    public FeedBackUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
      target.llOther = finder.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
      target.etOtherProblem = finder.findRequiredViewAsType(source, R.id.et_other_problem, "field 'etOtherProblem'", EditText.class);
      target.etProblem = finder.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", EditText.class);
      target.etConnect = finder.findRequiredViewAsType(source, R.id.et_connect, "field 'etConnect'", EditText.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.tvOtherCount = finder.findRequiredViewAsType(source, R.id.tv_other_count, "field 'tvOtherCount'", TextView.class);
      // Both clickable views get a DebouncingOnClickListener that calls the same onViewClicked,
      // which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      tvNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Copying to a local lets the null check and the field clearing below use one value.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.gridView = null;
      target.llOther = null;
      target.etOtherProblem = null;
      target.etProblem = null;
      target.etConnect = null;
      target.tvCount = null;
      target.tvOtherCount = null;

      // Listeners are detached before the view references are dropped, so the views stop holding a
      // callback into the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvNextView.setOnClickListener(null);
      tvNextView = null;

      // Cleared last, which makes any repeat call hit the already-cleared check above.
      this.target = null;
    }
  }
}
