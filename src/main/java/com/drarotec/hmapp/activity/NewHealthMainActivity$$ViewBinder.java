/*
 * Binds the views of NewHealthMainActivity's layout to that activity's fields and routes clicks on
 * seven of them to its onViewClicked method, then undoes all of it on request. bind hands the
 * activity, the Finder and the source to a new ViewBinding, whose constructor does every lookup at
 * once, so each id must exist in the layout when bind is called. ViewBinding keeps the activity
 * and each clickable view in its own fields. unbind uses them to null the activity's view fields,
 * detach the listeners and drop the target, after which a second unbind throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;

public class NewHealthMainActivity$$ViewBinder<T extends NewHealthMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing these bindings; the caller must keep
    // it and call unbind when the views go away.
    return new ViewBinding<>(target, finder, source);
  }

  /**
   * Its fields are public and are cleared by unbind; target also serves as the marker for whether
   * the bindings are still live.
   */
  public static class ViewBinding<T extends NewHealthMainActivity> implements Unbinder {
    public T target;

    /**
     * Each view* field holds a view that got a click listener so unbind can remove it; the
     * activity's own fields cannot serve, since iv_back and iv_right have no field there.
     */
    public View viewSetTarget;

    public View viewRage;

    public View viewTime;

    public View viewListTime;

    public View viewScore;

    public View viewBack;

    public View viewRight;

    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted text names the field in that error message.
      target.tvMonthDealMoney = finder.findRequiredViewAsType(source, R.id.tv_month_deal_money, "field 'tvMonthDealMoney'", TextView.class);
      target.tvMonthReceiveMoney = finder.findRequiredViewAsType(source, R.id.tv_month_receive_money, "field 'tvMonthReceiveMoney'", TextView.class);
      target.tvUnAuditMoney = finder.findRequiredViewAsType(source, R.id.tv_un_audit_money, "field 'tvUnAuditMoney'", TextView.class);
      target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
      target.tvFirstNum = finder.findRequiredViewAsType(source, R.id.tv_first_num, "field 'tvFirstNum'", TextView.class);
      target.tvSecondMoney = finder.findRequiredViewAsType(source, R.id.tv_second_money, "field 'tvSecondMoney'", TextView.class);
      target.tvSecondNum = finder.findRequiredViewAsType(source, R.id.tv_second_num, "field 'tvSecondNum'", TextView.class);
      target.tvThirdMoney = finder.findRequiredViewAsType(source, R.id.tv_third_money, "field 'tvThirdMoney'", TextView.class);
      target.tvThirdNum = finder.findRequiredViewAsType(source, R.id.tv_third_num, "field 'tvThirdNum'", TextView.class);
      // A view that is both a field and a click target is found once as a plain View, cast for the
      // field, then kept and given a listener; the longer description appears in the error if the
      // id is missing.
      view = finder.findRequiredView(source, R.id.tv_set_target, "field 'tvSetTarget' and method 'onViewClicked'");
      target.tvSetTarget = finder.castView(view, R.id.tv_set_target, "field 'tvSetTarget'");
      viewSetTarget = view;
      // DebouncingOnClickListener drops rapid repeat clicks; doClick passes the clicked view to
      // onViewClicked, which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_rage, "field 'tvRage' and method 'onViewClicked'");
      target.tvRage = finder.castView(view, R.id.tv_rage, "field 'tvRage'");
      viewRage = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
      target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
      viewTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_list_time, "field 'tvListTime' and method 'onViewClicked'");
      target.tvListTime = finder.castView(view, R.id.tv_list_time, "field 'tvListTime'");
      viewListTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Not clickable, so only the field is set and no view is kept for unbind.
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", EditText.class);
      view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onViewClicked'");
      target.llScore = finder.castView(view, R.id.ll_score, "field 'llScore'");
      viewScore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_score, "field 'recyclerView'", RecyclerView.class);
      target.gSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'gSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
      // iv_back and iv_right are looked up only for their click listener; nothing is stored on the
      // activity for them.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      viewRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local first lets the null check reject a second call before any
      // field is touched.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields drops its references to the views, so they can be released
      // even if the activity lives on.
      target.tvMonthDealMoney = null;
      target.tvMonthReceiveMoney = null;
      target.tvUnAuditMoney = null;
      target.tvFirstMoney = null;
      target.tvFirstNum = null;
      target.tvSecondMoney = null;
      target.tvSecondNum = null;
      target.tvThirdMoney = null;
      target.tvThirdNum = null;
      target.tvSetTarget = null;
      target.tvRage = null;
      target.tvTime = null;
      target.tvListTime = null;
      target.editText = null;
      target.llScore = null;
      target.recyclerView = null;
      target.gSwipeRefreshLayout = null;
      target.appBarLayout = null;

      // The listeners reach the activity through target, so removing them breaks that link; the
      // constructor either sets all seven view fields or throws, so none is null here.
      viewSetTarget.setOnClickListener(null);
      viewSetTarget = null;
      viewRage.setOnClickListener(null);
      viewRage = null;
      viewTime.setOnClickListener(null);
      viewTime = null;
      viewListTime.setOnClickListener(null);
      viewListTime = null;
      viewScore.setOnClickListener(null);
      viewScore = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewRight.setOnClickListener(null);
      viewRight = null;

      // Clearing target last marks the binding as spent for the check at the top.
      this.target = null;
    }
  }
}
