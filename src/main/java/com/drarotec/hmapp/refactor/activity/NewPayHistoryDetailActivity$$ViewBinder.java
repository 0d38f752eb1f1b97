/*
 * Binds the views of NewPayHistoryDetailActivity's layout to the activity's fields and click
 * handler. bind() creates a Binding, whose constructor looks up each id in source and assigns the
 * typed view to the matching target field. For four ids it also attaches debounced click listeners
 * that forward to target.onViewClicked. It keeps those four clickable views in its own fields so
 * that unbind() can detach their listeners. unbind() then nulls the target's fields and finally
 * its own target reference, so a second call fails.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewPayHistoryDetailActivity$$ViewBinder<T extends NewPayHistoryDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Binding is the handle the caller keeps; views are looked up eagerly in its
    // constructor.
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views for the lifetime of one binding; target being
   * non-null marks the binding as live.
   */
  public static class Binding<T extends NewPayHistoryDetailActivity> implements Unbinder {
    public T target;

    /**
     * These four view fields exist only so unbind() can remove the click listeners; they are not
     * exposed on the activity except where a matching target field is also set.
     */
    public View tvSignView;

    public View tvRightView;

    public View ivBackView;

    public View tvSeeRecordView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the given description when the id is absent from source
      // or has another type, so a layout missing any of these ids cannot bind at all.
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvOrganization = finder.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
      target.tvThisAccount = finder.findRequiredViewAsType(source, R.id.tv_this_account, "field 'tvThisAccount'", TextView.class);
      target.tvReceiveAccount = finder.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
      target.tvReceivedAccount = finder.findRequiredViewAsType(source, R.id.tv_received_account, "field 'tvReceivedAccount'", TextView.class);
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.llProjectBill = finder.findRequiredViewAsType(source, R.id.ll_project_bill, "field 'llProjectBill'", LinearLayout.class);
      target.llItemContent = finder.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
      target.llPayRecord = finder.findRequiredViewAsType(source, R.id.ll_pay_record, "field 'llPayRecord'", LinearLayout.class);
      target.ivCleared = finder.findRequiredViewAsType(source, R.id.iv_cleared, "field 'ivCleared'", ImageView.class);
      target.ivResultMark = finder.findRequiredViewAsType(source, R.id.iv_result_mark, "field 'ivResultMark'", ImageView.class);
      target.ivCustomerSign = finder.findRequiredViewAsType(source, R.id.iv_customer_sign, "field 'ivCustomerSign'", ImageView.class);
      target.tvResultTip = finder.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
      target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
      target.tvPayTime = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
      // tv_sign is both a field and a click target, so it is fetched untyped, cast separately for
      // the field, and the raw view is kept for unbind().
      view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
      target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
      tvSignView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession; every listener
      // here calls the same onViewClicked, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      // iv_back has no activity field, only a click handler, so it is kept solely in ivBackView.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_see_record, "method 'onViewClicked'");
      tvSeeRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against double unbind: target is nulled at the end, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvOrganization = null;
      target.tvThisAccount = null;
      target.tvReceiveAccount = null;
      target.tvReceivedAccount = null;
      target.llContent = null;
      target.llProjectBill = null;
      target.llItemContent = null;
      target.llPayRecord = null;
      target.ivCleared = null;
      target.ivResultMark = null;
      target.ivCustomerSign = null;
      target.tvResultTip = null;
      target.tvOrderNum = null;
      target.tvPayTime = null;
      target.tvSign = null;
      target.tvRight = null;
      target.llBottom = null;
      target.swipe = null;

      // Clearing listeners drops the anonymous classes that capture target, so the views stop
      // referencing the activity.
      tvSignView.setOnClickListener(null);
      tvSignView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvSeeRecordView.setOnClickListener(null);
      tvSeeRecordView = null;

      // Cleared last so the guard above trips only after all fields have been released.
      this.target = null;
    }
  }
}
