package com.drarotec.hmapp.page;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * Binds the day's income card's figures.
 */
public class IncomeCardPage$$ViewBinder<T extends IncomeCardPage> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvDayReceive = finder.findRequiredViewAsType(source, R.id.tv_day_receive, "field 'tvDayReceive'", TextView.class);
    target.tvComeCount = finder.findRequiredViewAsType(source, R.id.tv_come_count, "field 'tvComeCount'", TextView.class);
    target.tvOldPerson = finder.findRequiredViewAsType(source, R.id.tv_old_person, "field 'tvOldPerson'", TextView.class);
    target.tvDeal = finder.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    return Unbinder.EMPTY;
  }
}
