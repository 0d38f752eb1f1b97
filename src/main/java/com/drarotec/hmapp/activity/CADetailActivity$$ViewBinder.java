/*
 * Wires CADetailActivity's views for ButterKnife. bind returns a holder whose constructor finds
 * each view by id in source, stores it in the matching target field and, for seven clickable
 * views, attaches a listener that forwards to target.onViewClicked. The holder keeps those seven
 * views in its own fields so that unbind can detach their listeners after nulling every bound
 * field on target. unbind may run only once per holder, because it clears target and a second call
 * finds null.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;

/**
 * Holds no state; each bind call creates an independent holder for the given target and source.
 */
public class CADetailActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.CADetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinderHolder<>(target, finder, source);
  }

  /**
   * Owns one binding: target is non-null from construction until unbind, and the view fields keep
   * exactly the views that received click listeners.
   */
  public static class ViewBinderHolder<T extends com.drarotec.hmapp.activity.CADetailActivity> implements Unbinder {
    public T target;

    public View viewThismonth;

    public View viewThisyear;

    public View viewDefine;

    public View viewAllQudao;

    /**
     * The back, lose and pay-rank views are referenced only here, since target has no fields for
     * them; without these references their listeners could not be cleared.
     */
    public View viewBack;

    public View viewLose;

    public View viewPayRank;

    /**
     * findRequiredView throws when an id is missing from source, with the quoted text naming the
     * field or method involved, so a layout lacking any of these ids aborts binding partway,
     * leaving the fields bound so far set.
     */
    public ViewBinderHolder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that is both a field and a click target is fetched once; castView then checks it
      // against the field's declared type, and the same View object gets the listener.
      view = finder.findRequiredView(source, R.id.tv_thismonth, "field 'tvThismonth' and method 'onViewClicked'");
      target.tvThismonth = finder.castView(view, R.id.tv_thismonth, "field 'tvThismonth'");
      viewThismonth = view;
      // DebouncingOnClickListener filters rapid repeat clicks; doClick passes the view on so
      // onViewClicked can dispatch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_thisyear, "field 'tvThisyear' and method 'onViewClicked'");
      target.tvThisyear = finder.castView(view, R.id.tv_thisyear, "field 'tvThisyear'");
      viewThisyear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_define, "field 'tvDefine' and method 'onViewClicked'");
      target.tvDefine = finder.castView(view, R.id.tv_define, "field 'tvDefine'");
      viewDefine = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Views without click handling use findRequiredViewAsType, which finds and type-checks in
      // one call.
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvCusNum = finder.findRequiredViewAsType(source, R.id.tv_cus_num, "field 'tvCusNum'", TextView.class);
      target.tvAddNum = finder.findRequiredViewAsType(source, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
      target.tvLoseNum = finder.findRequiredViewAsType(source, R.id.tv_lose_num, "field 'tvLoseNum'", TextView.class);
      target.cardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
      view = finder.findRequiredView(source, R.id.tv_all_qudao, "field 'tvAllQudao' and method 'onViewClicked'");
      target.tvAllQudao = finder.castView(view, R.id.tv_all_qudao, "field 'tvAllQudao'");
      viewAllQudao = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.cav1 = finder.findRequiredViewAsType(source, R.id.cav1, "field 'cav1'", CustomerAnalyticsView.class);
      target.tvQudao1 = finder.findRequiredViewAsType(source, R.id.tv_qudao1, "field 'tvQudao1'", TextView.class);
      target.cav2 = finder.findRequiredViewAsType(source, R.id.cav2, "field 'cav2'", CustomerAnalyticsView.class);
      target.tvQudao2 = finder.findRequiredViewAsType(source, R.id.tv_qudao2, "field 'tvQudao2'", TextView.class);
      target.cav3 = finder.findRequiredViewAsType(source, R.id.cav3, "field 'cav3'", CustomerAnalyticsView.class);
      target.tvQudao3 = finder.findRequiredViewAsType(source, R.id.tv_qudao3, "field 'tvQudao3'", TextView.class);
      target.tvComeNum = finder.findRequiredViewAsType(source, R.id.tv_come_num, "field 'tvComeNum'", TextView.class);
      target.tvNewNum = finder.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
      target.tvOldNum = finder.findRequiredViewAsType(source, R.id.tv_old_num, "field 'tvOldNum'", TextView.class);
      target.tvAverage = finder.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
      target.tvRevenue = finder.findRequiredViewAsType(source, R.id.tv_revenue, "field 'tvRevenue'", TextView.class);
      target.tvDealNum = finder.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
      target.lly1 = finder.findRequiredViewAsType(source, R.id.lly1, "field 'lly1'", LinearLayout.class);
      target.lly2 = finder.findRequiredViewAsType(source, R.id.lly2, "field 'lly2'", LinearLayout.class);
      target.lly3 = finder.findRequiredViewAsType(source, R.id.lly3, "field 'lly3'", LinearLayout.class);
      // Only a listener is attached here; nothing is stored on target.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_lose, "method 'onViewClicked'");
      viewLose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pay_rank, "method 'onViewClicked'");
      viewPayRank = view;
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
      // A repeated unbind fails here, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls all 24 bound fields so target no longer references its views.
      target.tvThismonth = null;
      target.tvThisyear = null;
      target.tvDefine = null;
      target.tvTime = null;
      target.tvCusNum = null;
      target.tvAddNum = null;
      target.tvLoseNum = null;
      target.cardView = null;
      target.tvAllQudao = null;
      target.cav1 = null;
      target.tvQudao1 = null;
      target.cav2 = null;
      target.tvQudao2 = null;
      target.cav3 = null;
      target.tvQudao3 = null;
      target.tvComeNum = null;
      target.tvNewNum = null;
      target.tvOldNum = null;
      target.tvAverage = null;
      target.tvRevenue = null;
      target.tvDealNum = null;
      target.lly1 = null;
      target.lly2 = null;
      target.lly3 = null;

      // Removing each listener drops the anonymous listener that holds target, so the views stop
      // calling onViewClicked after unbinding.
      viewThismonth.setOnClickListener(null);
      viewThismonth = null;
      viewThisyear.setOnClickListener(null);
      viewThisyear = null;
      viewDefine.setOnClickListener(null);
      viewDefine = null;
      viewAllQudao.setOnClickListener(null);
      viewAllQudao = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewLose.setOnClickListener(null);
      viewLose = null;
      viewPayRank.setOnClickListener(null);
      viewPayRank = null;

      this.target = null;
    }
  }
}
