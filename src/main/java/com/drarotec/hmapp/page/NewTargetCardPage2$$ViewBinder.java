/*
 * Binds a NewTargetCardPage2's view fields by resource id from the given source and routes clicks
 * on the card view to the page's onViewClicked. bind creates the unbinder, whose constructor does
 * every lookup at once and keeps the target and the card view. unbind later nulls every field and
 * detaches the click listener. It works once per bind; a second call throws IllegalStateException.
 */
package com.drarotec.hmapp.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewTargetCardPage2$$ViewBinder<T extends NewTargetCardPage2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new NewTargetCardPage2Unbinder<>(target, finder, source);
  }

  /**
   * Holds the state shared by binding and unbinding; target becomes null once unbind has run,
   * which is how a repeated unbind is detected.
   */
  public static class NewTargetCardPage2Unbinder<T extends NewTargetCardPage2> implements Unbinder {
    public T target;

    public View view;

    public NewTargetCardPage2Unbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with an exception naming the field if the id is absent from the
      // source or the view has another type, so a layout missing any of these ids cannot be bound.
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
      target.tvMaxProgress = finder.findRequiredViewAsType(source, R.id.tv_max_progress, "field 'tvMaxProgress'", TextView.class);
      target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
      target.tvSqtitle1 = finder.findRequiredViewAsType(source, R.id.tv_sqtitle1, "field 'tvSqtitle1'", TextView.class);
      target.tvMonthIncome = finder.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
      target.llySqure1 = finder.findRequiredViewAsType(source, R.id.lly_squre1, "field 'llySqure1'", LinearLayout.class);
      target.tvSqtitle2 = finder.findRequiredViewAsType(source, R.id.tv_sqtitle2, "field 'tvSqtitle2'", TextView.class);
      target.tvGoalMoney = finder.findRequiredViewAsType(source, R.id.tv_goal_money, "field 'tvGoalMoney'", TextView.class);
      target.llySqure2 = finder.findRequiredViewAsType(source, R.id.lly_squre2, "field 'llySqure2'", LinearLayout.class);
      View cardView = finder.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
      target.cardView = (CardView) finder.castView(cardView, R.id.card_view, "field 'cardView'");
      // Kept apart from target.cardView because unbind clears that field first and still needs the
      // view to remove its listener.
      view = cardView;
      // The debouncing listener drops a click that arrives while an earlier one is still being
      // handled, so a quick double tap reaches onViewClicked once.
      cardView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivLogo = null;
      target.tvTitle = null;
      target.tvProgress = null;
      target.tvMaxProgress = null;
      target.pb = null;
      target.tvSqtitle1 = null;
      target.tvMonthIncome = null;
      target.llySqure1 = null;
      target.tvSqtitle2 = null;
      target.tvGoalMoney = null;
      target.llySqure2 = null;
      target.cardView = null;

      // Detaching the listener stops a later click from calling onViewClicked on a page whose view
      // fields are already null.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
