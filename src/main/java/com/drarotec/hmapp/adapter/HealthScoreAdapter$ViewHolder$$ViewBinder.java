/*
 * Binds each view field of a HealthScoreAdapter.ViewHolder to its view in the item layout, and
 * clears the fields again later. bind only creates an InnerUnbinder, whose constructor does all
 * the lookups on the given source. unbind sets every bound field and the stored target to null, so
 * the bindings can be released only once.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.HealthBubbleProgressView;

public class HealthScoreAdapter$ViewHolder$$ViewBinder<T extends HealthScoreAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the view holder so that unbind can reach the same fields the constructor filled.
   */
  public static class InnerUnbinder<T extends HealthScoreAdapter.ViewHolder> implements Unbinder {
    public T target;

    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Butterknife's findRequiredViewAsType throws if the id is absent from the source or the
      // view has the wrong type. The quoted field name is only used in that error message.
      target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
      target.tvAddScore = finder.findRequiredViewAsType(source, R.id.tv_add_score, "field 'tvAddScore'", TextView.class);
      target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
      target.tvFirstNum = finder.findRequiredViewAsType(source, R.id.tv_first_num, "field 'tvFirstNum'", TextView.class);
      target.tvSecondMoney = finder.findRequiredViewAsType(source, R.id.tv_second_money, "field 'tvSecondMoney'", TextView.class);
      target.tvSecondNum = finder.findRequiredViewAsType(source, R.id.tv_second_num, "field 'tvSecondNum'", TextView.class);
      target.tvThirdMoney = finder.findRequiredViewAsType(source, R.id.tv_third_money, "field 'tvThirdMoney'", TextView.class);
      target.tvThirdNum = finder.findRequiredViewAsType(source, R.id.tv_third_num, "field 'tvThirdNum'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.bubbleProgressView = finder.findRequiredViewAsType(source, R.id.bubble_progress, "field 'bubbleProgressView'", HealthBubbleProgressView.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local first so that the null check and the field resets below
      // all work on the same reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvScore = null;
      target.tvAddScore = null;
      target.tvFirstMoney = null;
      target.tvFirstNum = null;
      target.tvSecondMoney = null;
      target.tvSecondNum = null;
      target.tvThirdMoney = null;
      target.tvThirdNum = null;
      target.ivHead = null;
      target.tvName = null;
      target.bubbleProgressView = null;

      // Clearing the target marks the bindings as released, so a second unbind fails at the check
      // above instead of running again silently.
      this.target = null;
    }
  }
}
