/*
 * Assigns the views of an HmcScrawlPage to its fields and routes card taps to its onViewClicked.
 * bind hands back a Binding whose constructor finds each required view by id in the source,
 * failing fast if one is missing or of the wrong class. The Binding holds the page and the card
 * view until unbind, which nulls the page's fields, removes the listener and refuses to run twice.
 */
package com.drarotec.hmapp.refactor2.page;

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

public class HmcScrawlPage$$ViewBinder<T extends HmcScrawlPage> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every call yields a separate Binding, and only that Binding can undo it.
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends HmcScrawlPage> implements Unbinder {
    /**
     * Nulled by unbind, which then treats a null value as already cleared.
     */
    public T target;

    /**
     * Stored so that the listener can be removed from the card in unbind.
     */
    public View view;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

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
      // One lookup serves both the cardView field and the click target, so the view is cast only
      // for the field.
      view = finder.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
      target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
      // Quick repeated taps are dropped by the debouncing listener, so the handler fires once.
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
      // Throws on a repeated unbind rather than touching the nulled view.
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

      // The listener is detached so that the card no longer holds the page through the anonymous
      // class.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
