/*
 * Binds the fragment's date label, filter row, filter label and table views to its fields through
 * Butterknife. It attaches debounced click listeners on the filter row and the date row that both
 * call onViewClicked. unbind clears those fields and listeners again.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.widget.TableListView;

/**
 * bind builds the Binding immediately, so all lookups and listener registrations happen at that
 * call; the Binding returned is the only handle for undoing them.
 */
public class CloudDeptGoalFragment$$ViewBinder<T extends CloudDeptGoalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clicked views so unbind can detach the listeners after the
   * fragment's fields have been cleared.
   */
  public static class Binding<T extends CloudDeptGoalFragment> implements Unbinder {
    public T target;

    public View viewFilter;

    public View viewDate;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      View view;
      // The filter row serves twice: its view is cast into llFilter and also receives the click
      // listener, so one lookup feeds both.
      view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
      target.llFilter = (LinearLayout) finder.castView(view, R.id.ll_filter, "field 'llFilter'");
      viewFilter = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvFilter = finder.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
      target.tableListView = finder.findRequiredViewAsType(source, R.id.table_list_view, "field 'tableListView'", TableListView.class);
      // The date row is only looked up for its click listener; no fragment field receives it.
      view = finder.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
      viewDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag, so a second unbind throws instead of clearing views
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvDate = null;
      target.llFilter = null;
      target.tvFilter = null;
      target.tableListView = null;

      viewFilter.setOnClickListener(null);
      viewFilter = null;
      viewDate.setOnClickListener(null);
      viewDate = null;
    }
  }
}
