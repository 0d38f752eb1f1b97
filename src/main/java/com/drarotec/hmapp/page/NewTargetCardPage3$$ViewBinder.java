/*
 * Looks up the view fields of a NewTargetCardPage3 in the given source and wires the card view's
 * clicks to the page's onViewClicked. bind returns an unbinder that performs all lookups in its
 * constructor and remembers the target and the clicked view. Calling unbind nulls those fields and
 * removes the listener. unbind may run once per bind; after that the target is null and another
 * call throws IllegalStateException.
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

public class NewTargetCardPage3$$ViewBinder<T extends NewTargetCardPage3> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new NewTargetCardPage3Unbinder<>(target, finder, source);
  }

  /**
   * Its target field doubles as the "still bound" marker: unbind sets it to null at the end and
   * checks it at the start.
   */
  public static class NewTargetCardPage3Unbinder<T extends NewTargetCardPage3> implements Unbinder {
    public T target;

    public View view;

    public NewTargetCardPage3Unbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a view of the wrong class makes the required lookup throw with the field
      // name in its message, so the layout must contain every one of these ids.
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
      // Stored separately because target.cardView is cleared in unbind before the listener is
      // removed from this same view.
      view = cardView;
      // Clicks go through a debouncing listener that ignores a click arriving while the previous
      // one is still being processed.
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

      // Without removing the listener, a tap after unbind would call onViewClicked while the
      // page's view fields are null.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
