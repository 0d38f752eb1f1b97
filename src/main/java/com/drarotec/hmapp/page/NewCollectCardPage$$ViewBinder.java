/*
 * Attaches a NewCollectCardPage's view fields to the views found by id in a source, and later
 * detaches them. bind does no work itself. The unbinder's constructor performs every lookup and
 * puts a debounced click listener on the card view, which forwards clicks to the page's
 * onViewClicked. unbind nulls each field, removes that listener and clears the unbinder's own
 * references. A second unbind therefore throws.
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

public class NewCollectCardPage$$ViewBinder<T extends NewCollectCardPage> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup happens inside this constructor, so a required view that is absent from the
        // source fails during bind.
        return new CollectCardUnbinder<>(target, finder, source);
    }

    public static class CollectCardUnbinder<T extends NewCollectCardPage> implements Unbinder {
        /**
         * Null after unbind; unbind checks this to reject a repeated call.
         */
        public T target;
        /**
         * Holds the card view so unbind can detach the click listener it was given.
         */
        public View view;

        public CollectCardUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType throws when the id is missing or the view has another type;
            // the quoted text names the field in that error.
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
            // Found as a plain View and cast afterwards, because the same instance is both stored
            // in the field and given the listener; the text names both uses for the error.
            view = finder.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
            target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
            this.view = view;
            // The debouncing listener drops rapid repeat taps, so a double tap does not open two
            // screens.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View clicked) {
                    // Passes the tapped view on, so onViewClicked can switch on its id.
                    target.onViewClicked(clicked);
                }

            });
        }

        @Override
        public void unbind() {
            // Copied to a local so the null check and the field clearing use the same reference.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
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

            // Detaching the listener stops a later tap from calling into a page whose fields are
            // now null.
            view.setOnClickListener(null);
            view = null;
            this.target = null;
        }
    }
}
