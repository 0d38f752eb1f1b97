/*
 * Fills a TargetCardPage's view fields from the given source by resource id and connects the card
 * view's clicks to the page's onViewClicked. All lookups happen in the unbinder's constructor. The
 * unbinder keeps the target and the card view until unbind clears the fields and the listener. A
 * second unbind, after the target was nulled, throws IllegalStateException.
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

public class TargetCardPage$$ViewBinder<T extends TargetCardPage> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TargetCardPageUnbinder<>(target, finder, source);
  }

  /**
   * target is non-null exactly while the bindings are live; unbind tests it first and clears it
   * last.
   */
  public static class TargetCardPageUnbinder<T extends TargetCardPage> implements Unbinder {
    public T target;

    public View view;

    public TargetCardPageUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws with the field's name if the source lacks the id or holds a
      // view of another class.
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
      // Kept because unbind nulls target.cardView before it needs the view again to clear its
      // click listener.
      view = cardView;
      // The debouncing listener ignores clicks that arrive before the previous click has finished,
      // so rapid taps reach onViewClicked once.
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

      // Removing the listener prevents a tap after unbind from reaching a page whose views are
      // already null.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
