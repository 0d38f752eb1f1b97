/*
 * Binds the views of CusPayBangActivity's layout into its fields and wires its click handling,
 * then undoes that on request. bind creates an unbinder whose constructor looks up each view by id
 * in source through the Finder and assigns it to the matching field on the target. For five
 * clickable views it also keeps its own reference and sets a debounced listener that forwards to
 * target.onViewClicked. unbind nulls the target's view fields, removes those five listeners and
 * drops the target, so a second unbind throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

public class CusPayBangActivity$$ViewBinder<T extends CusPayBangActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder that holds this target until its unbind runs.
    return new CusPayBangActivity$$ViewBinder.CusPayBangActivityUnbinder<>(target, finder, source);
  }

  public static class CusPayBangActivityUnbinder<T extends CusPayBangActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled as the last step of unbind; a null here is how unbind
     * detects that bindings were already cleared.
     */
    public T target;

    /**
     * Kept apart from target.tvRage so unbind can still reach the view to remove its listener
     * after the target's fields are nulled.
     */
    public View tvRageView;

    public View ivFourthView;

    public View llCountView;

    /**
     * iv_back and ll_money have no field on the target, so these references are the handles unbind
     * uses to clear their listeners.
     */
    public View ivBackView;

    public View llMoneyView;

    public CusPayBangActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view is not of the
      // given class; the quoted text names the field in that error.
      target.dbRecycler = finder.findRequiredViewAsType(source, R.id.db_recycler, "field 'dbRecycler'", LoadRecyclerView.class);
      target.ivGold = finder.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
      target.tvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
      target.ivAg = finder.findRequiredViewAsType(source, R.id.iv_ag, "field 'ivAg'", ImageView.class);
      target.tvAg = finder.findRequiredViewAsType(source, R.id.tv_ag, "field 'tvAg'", TextView.class);
      target.ivCu = finder.findRequiredViewAsType(source, R.id.iv_cu, "field 'ivCu'", ImageView.class);
      target.tvCu = finder.findRequiredViewAsType(source, R.id.tv_cu, "field 'tvCu'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // For views that are both a field and a click target, the view is found once, cast for the
      // field, then reused for the listener.
      view = finder.findRequiredView(source, R.id.tv_rage, "field 'tvRage' and method 'onViewClicked'");
      target.tvRage = (TextView) finder.castView(view, R.id.tv_rage, "field 'tvRage'");
      tvRageView = view;
      // The debouncing listener ignores further clicks until the main thread re-enables it, so a
      // quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvTest = finder.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
      target.kcv = finder.findRequiredViewAsType(source, R.id.kcv, "field 'kcv'", KPITimeChooseView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // The layout id iv_fourth feeds the field named iVSelect.
      view = finder.findRequiredView(source, R.id.iv_fourth, "field 'iVSelect' and method 'onViewClicked'");
      target.iVSelect = (ImageView) finder.castView(view, R.id.iv_fourth, "field 'iVSelect'");
      ivFourthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ll_sort = finder.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
      target.iv_icon_1 = finder.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
      target.iv_icon_2 = finder.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
      target.iv_icon_3 = finder.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'iv_icon_3'", ImageView.class);
      target.iv_icon_4 = finder.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'iv_icon_4'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_count, "field 'll_count' and method 'onViewClicked'");
      target.ll_count = (LinearLayout) finder.castView(view, R.id.ll_count, "field 'll_count'");
      llCountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The message names just the method because this view is bound for clicks and not stored on
      // the target.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
      llMoneyView = view;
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
      // Guards against a second unbind on the same unbinder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.dbRecycler = null;
      target.ivGold = null;
      target.tvGold = null;
      target.ivAg = null;
      target.tvAg = null;
      target.ivCu = null;
      target.tvCu = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.tvRage = null;
      target.tvTime = null;
      target.tvTest = null;
      target.kcv = null;
      target.swipe = null;
      target.iVSelect = null;
      target.ll_sort = null;
      target.iv_icon_1 = null;
      target.iv_icon_2 = null;
      target.iv_icon_3 = null;
      target.iv_icon_4 = null;
      target.ll_count = null;

      // Listeners are removed so the views no longer point at the anonymous classes, which capture
      // the target.
      tvRageView.setOnClickListener(null);
      tvRageView = null;
      ivFourthView.setOnClickListener(null);
      ivFourthView = null;
      llCountView.setOnClickListener(null);
      llCountView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llMoneyView.setOnClickListener(null);
      llMoneyView = null;

      this.target = null;
    }
  }
}
