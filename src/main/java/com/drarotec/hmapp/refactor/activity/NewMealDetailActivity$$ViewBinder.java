/*
 * Connects NewMealDetailActivity to its layout through ButterKnife. The Binding constructor fills
 * nine package-private view fields of the activity. It also points three clickable views (back,
 * minus and plus) at the activity's single onViewClicked, which tells them apart by view id. The
 * Binding keeps those three views so that unbind can remove their listeners and clear every field
 * it set.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewMealDetailActivity$$ViewBinder<T extends NewMealDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends NewMealDetailActivity> implements Unbinder {
    public T target;

    public View ivHasBackView;

    public View tvSubtractionView;

    public View tvIncreaseView;

    /**
     * findRequiredView and findRequiredViewAsType fail with the quoted field or method text when
     * the id is missing from the layout, so every id here must exist in activity_new_meal_detail.
     */
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.tvMealName = finder.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvMealName'", TextView.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.tvModifyNum = finder.findRequiredViewAsType(source, R.id.tv_modify_num, "field 'tvModifyNum'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
      target.tvSelectText = finder.findRequiredViewAsType(source, R.id.tv_select_text, "field 'tvSelectText'", TextView.class);
      target.tvMealTitle = finder.findRequiredViewAsType(source, R.id.tv_meal_title, "field 'tvMealTitle'", TextView.class);
      // One view variable is reused for all three clicks. Each gets its own
      // DebouncingOnClickListener, which drops a repeat tap that comes before the previous one is
      // handled.
      View view;
      view = finder.findRequiredView(source, R.id.iv_has_back, "method 'onViewClicked'");
      ivHasBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_subtraction, "method 'onViewClicked'");
      tvSubtractionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_increase, "method 'onViewClicked'");
      tvIncreaseView = view;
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
      // A second unbind throws, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llTop = null;
      target.tvMealName = null;
      target.tvRemark = null;
      target.tvModifyNum = null;
      target.flow = null;
      target.llContent = null;
      target.tvSure = null;
      target.tvSelectText = null;
      target.tvMealTitle = null;

      // Removing each listener drops the view's reference to the activity, and clearing the field
      // lets go of the view.
      ivHasBackView.setOnClickListener(null);
      ivHasBackView = null;
      tvSubtractionView.setOnClickListener(null);
      tvSubtractionView = null;
      tvIncreaseView.setOnClickListener(null);
      tvIncreaseView = null;

      this.target = null;
    }
  }
}
