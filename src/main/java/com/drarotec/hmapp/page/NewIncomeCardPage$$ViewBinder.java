/*
 * Attaches a NewIncomeCardPage's view fields to the views found by id in a source, and clears them
 * on unbind. bind only builds the unbinder, whose constructor does every lookup. Unlike the other
 * cards' binders, it adds no click listener, so it keeps no view reference. unbind nulls each
 * field and then the target, which makes a second call throw.
 */
package com.drarotec.hmapp.page;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewIncomeCardPage$$ViewBinder<T extends NewIncomeCardPage> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A required view missing from the source makes this constructor, and so bind, fail.
        return new IncomeCardUnbinder<>(target, finder, source);
    }

    public static class IncomeCardUnbinder<T extends NewIncomeCardPage> implements Unbinder {
        /**
         * Cleared at the end of unbind; a null here marks the bindings as already released.
         */
        public T target;

        public IncomeCardUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if the id is absent or the view has another type; the quoted text
            // names the field for that error.
            target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
            target.tvDayReceive = finder.findRequiredViewAsType(source, R.id.tv_day_receive, "field 'tvDayReceive'", TextView.class);
            target.tvSqtitle1 = finder.findRequiredViewAsType(source, R.id.tv_sqtitle1, "field 'tvSqtitle1'", TextView.class);
            target.tvComeCount = finder.findRequiredViewAsType(source, R.id.tv_come_count, "field 'tvComeCount'", TextView.class);
            target.llySqure1 = finder.findRequiredViewAsType(source, R.id.lly_squre1, "field 'llySqure1'", LinearLayout.class);
            target.tvSqtitle2 = finder.findRequiredViewAsType(source, R.id.tv_sqtitle2, "field 'tvSqtitle2'", TextView.class);
            target.tvOldPerson = finder.findRequiredViewAsType(source, R.id.tv_old_person, "field 'tvOldPerson'", TextView.class);
            target.llySqure2 = finder.findRequiredViewAsType(source, R.id.lly_squre2, "field 'llySqure2'", LinearLayout.class);
            target.tvSqtitle3 = finder.findRequiredViewAsType(source, R.id.tv_sqtitle3, "field 'tvSqtitle3'", TextView.class);
            target.tvDeal = finder.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
            target.llySqure3 = finder.findRequiredViewAsType(source, R.id.lly_squre3, "field 'llySqure3'", LinearLayout.class);
            // The card view is bound only by type and gets no click listener, so tapping this card
            // runs no page code.
            target.cardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        }

        @Override
        public void unbind() {
            // A local copy is checked first, so a repeated unbind throws before it touches any
            // field.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ivLogo = null;
            target.tvTitle = null;
            target.tvIncome = null;
            target.tvDayReceive = null;
            target.tvSqtitle1 = null;
            target.tvComeCount = null;
            target.llySqure1 = null;
            target.tvSqtitle2 = null;
            target.tvOldPerson = null;
            target.llySqure2 = null;
            target.tvSqtitle3 = null;
            target.tvDeal = null;
            target.llySqure3 = null;
            target.cardView = null;

            // Dropping the target reference makes any further unbind fail the check above.
            this.target = null;
        }
    }
}
