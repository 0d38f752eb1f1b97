/*
 * Binds the customer detail activity's layout to its fields and click handling. bind hands back a
 * CustomerDetailBinding, whose constructor looks up each view by resource id in the source and
 * stores it into an activity field. It also attaches click listeners, all of which forward to the
 * activity's single onViewClicked method. The binding keeps its own references to the clicked
 * views so that unbind can later detach those listeners and null every field it set. The binding
 * is built once and unbind may run at most once, since a second call throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.TextScrollView;
import com.drarotec.hmapp.view.custom.CustInfoArcView;
import com.drarotec.hmapp.view.custom.HorizontalRectView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Receives the finder, the activity and the root to search, and only creates the binding object,
 * so every lookup and listener happens inside this one call.
 */
public class HmcCustomerDetailActivity$$ViewBinder<T extends HmcCustomerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for releasing these views, so the caller has to
    // keep it until teardown.
    return new CustomerDetailBinding<T>(target, finder, source);
  }

  /**
   * Holds the activity plus one reference per view that got a click listener. unbind needs these
   * references because the four views also stored on the activity are nulled there first, and the
   * other fifteen have no activity field at all.
   */
  public static class CustomerDetailBinding<T extends HmcCustomerDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null here marks the binding as
     * already released.
     */
    public T target;

    /**
     * Same object as target.iv_sex, kept separately so its listener can still be removed after
     * that field is nulled.
     */
    public View viewIvSex;

    public View viewLlRealName;

    public View viewIvCall;

    public View viewTvBill;

    /**
     * A click-only view with no activity field; this reference is the only way unbind can reach it
     * to clear its listener.
     */
    public View viewLlPay;

    public View viewLlJzInfo;

    public View viewIvBack;

    public View viewLlItem4;

    public View viewLlItem5;

    public View viewTvAddTag;

    public View viewLlItem7;

    public View viewLlItem8;

    public View viewLlItem9;

    public View viewLlVisit;

    public View viewLlItem1;

    public View viewTvDetail;

    public View viewLlCustDetail;

    public View viewLlRelation;

    public View viewLlPhone;

    /**
     * Every lookup uses the required variants. A missing id in the inflated layout, or a view of
     * the wrong class, stops binding with an exception whose message includes the quoted
     * description, instead of leaving a null field.
     */
    public CustomerDetailBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener, so the view is found once and
      // then cast and wired.
      View view;
      target.tv_time1 = finder.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
      target.tv_time2 = finder.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
      target.tv_vr_code = finder.findRequiredViewAsType(source, R.id.tv_vr_code, "field 'tv_vr_code'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
      // The description names both the field and the method, so a lookup failure points at either
      // use of this view.
      view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex' and method 'onViewClicked'");
      // The cast is separate from the lookup because the raw View is still needed below to attach
      // the listener; it fails with a descriptive exception if iv_sex is not an ImageView.
      target.iv_sex = (ImageView)finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
      viewIvSex = view;
      // DebouncingOnClickListener drops clicks that arrive before its debounce resets, so a fast
      // double tap normally reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener in this constructor calls the same method with the clicked view, so the
          // activity has to tell them apart by the view's id. The captured target is the final
          // constructor parameter.
          target.onViewClicked(p0);
        }
      });
      target.ll_type = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
      target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_real_name, "field 'llRealName' and method 'onViewClicked'");
      target.llRealName = (LinearLayout)finder.castView(view, R.id.ll_real_name, "field 'llRealName'");
      viewLlRealName = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Field names and ids cross over here: scrollView comes from R.id.nestScrollview as a
      // NestedScrollView, while textScrollView comes from R.id.scrollView. Renaming either id must
      // keep this mapping.
      target.scrollView = finder.findRequiredViewAsType(source, R.id.nestScrollview, "field 'scrollView'", NestedScrollView.class);
      target.textScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'textScrollView'", TextScrollView.class);
      target.ll_top = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
      target.flow_label = finder.findRequiredViewAsType(source, R.id.flow_label, "field 'flow_label'", FlowLayout.class);
      target.tvItem1 = finder.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
      target.tvItem2 = finder.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
      target.tvItem3 = finder.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
      target.tvItem4 = finder.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
      target.tvItem5 = finder.findRequiredViewAsType(source, R.id.tv_item5, "field 'tvItem5'", TextView.class);
      target.tvItem6 = finder.findRequiredViewAsType(source, R.id.tv_item6, "field 'tvItem6'", TextView.class);
      target.tv_sex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
      target.arcView = finder.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", CustInfoArcView.class);
      target.rectView = finder.findRequiredViewAsType(source, R.id.rectView, "field 'rectView'", HorizontalRectView.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
      target.ll_detail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
      target.tv_zx_project = finder.findRequiredViewAsType(source, R.id.tv_zx_project, "field 'tv_zx_project'", TextView.class);
      target.tv_zx_name = finder.findRequiredViewAsType(source, R.id.tv_zx_name, "field 'tv_zx_name'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onViewClicked'");
      target.iv_call = (ImageView)finder.castView(view, R.id.iv_call, "field 'iv_call'");
      viewIvCall = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_project_remark is bound from R.id.reEdit and is typed only as TextView, so any TextView
      // subclass in the layout passes the cast.
      target.tv_project_remark = finder.findRequiredViewAsType(source, R.id.reEdit, "field 'tv_project_remark'", TextView.class);
      target.frBill = finder.findRequiredViewAsType(source, R.id.fr_bill, "field 'frBill'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.tvBill, "field 'tvBill' and method 'onViewClicked'");
      target.tvBill = (TextView)finder.castView(view, R.id.tvBill, "field 'tvBill'");
      viewTvBill = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tv_consult_type = finder.findRequiredViewAsType(source, R.id.tv_consult_type, "field 'tv_consult_type'", TextView.class);
      target.ivPay = finder.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
      target.tvRealName = finder.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
      // From here on the views get listeners only; the activity has no field for them, so each one
      // is held solely by this binding.
      view = finder.findRequiredView(source, R.id.ll_pay, "method 'onViewClicked'");
      viewLlPay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_jz_info, "method 'onViewClicked'");
      viewLlJzInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back button is routed through onViewClicked like every other click here, so its
      // behaviour lives in the activity's dispatch on the view id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item4, "method 'onViewClicked'");
      viewLlItem4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item5, "method 'onViewClicked'");
      viewLlItem5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_tag, "method 'onViewClicked'");
      viewTvAddTag = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item7, "method 'onViewClicked'");
      viewLlItem7 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item8, "method 'onViewClicked'");
      viewLlItem8 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item9, "method 'onViewClicked'");
      viewLlItem9 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_visit, "method 'onViewClicked'");
      viewLlVisit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item1, "method 'onViewClicked'");
      viewLlItem1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
      viewTvDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_cust_detail, "method 'onViewClicked'");
      viewLlCustDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_relation, "method 'onViewClicked'");
      viewLlRelation = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Last of the nineteen click targets. Any new one needs a field above and a matching
      // clear-and-null step in unbind.
      view = finder.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
      viewLlPhone = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Releases the activity's views and removes the listeners, because each listener holds the
     * activity through its captured target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A repeated call fails fast, because target was set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls exactly the 35 fields the constructor assigned, in the same order. A field added to
      // the constructor must be added here too, or the activity keeps that view.
      target.tv_time1 = null;
      target.tv_time2 = null;
      target.tv_vr_code = null;
      target.tvName = null;
      target.tv_type = null;
      target.tv_age = null;
      target.iv_sex = null;
      target.ll_type = null;
      target.tv_code = null;
      target.llRealName = null;
      target.scrollView = null;
      target.textScrollView = null;
      target.ll_top = null;
      target.flow_label = null;
      target.tvItem1 = null;
      target.tvItem2 = null;
      target.tvItem3 = null;
      target.tvItem4 = null;
      target.tvItem5 = null;
      target.tvItem6 = null;
      target.tv_sex = null;
      target.arcView = null;
      target.rectView = null;
      target.tvEmpty = null;
      target.ll_detail = null;
      target.tv_zx_project = null;
      target.tv_zx_name = null;
      target.iv_call = null;
      target.tv_project_remark = null;
      target.frBill = null;
      target.tvBill = null;
      target.swipe = null;
      target.tv_consult_type = null;
      target.ivPay = null;
      target.tvRealName = null;

      // Listeners are removed through this binding's own references, which still hold the four
      // shared views even though the activity's fields were just nulled; each reference is then
      // dropped.
      viewIvSex.setOnClickListener(null);
      viewIvSex = null;
      viewLlRealName.setOnClickListener(null);
      viewLlRealName = null;
      viewIvCall.setOnClickListener(null);
      viewIvCall = null;
      viewTvBill.setOnClickListener(null);
      viewTvBill = null;
      viewLlPay.setOnClickListener(null);
      viewLlPay = null;
      viewLlJzInfo.setOnClickListener(null);
      viewLlJzInfo = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewLlItem4.setOnClickListener(null);
      viewLlItem4 = null;
      viewLlItem5.setOnClickListener(null);
      viewLlItem5 = null;
      viewTvAddTag.setOnClickListener(null);
      viewTvAddTag = null;
      viewLlItem7.setOnClickListener(null);
      viewLlItem7 = null;
      viewLlItem8.setOnClickListener(null);
      viewLlItem8 = null;
      viewLlItem9.setOnClickListener(null);
      viewLlItem9 = null;
      viewLlVisit.setOnClickListener(null);
      viewLlVisit = null;
      viewLlItem1.setOnClickListener(null);
      viewLlItem1 = null;
      viewTvDetail.setOnClickListener(null);
      viewTvDetail = null;
      viewLlCustDetail.setOnClickListener(null);
      viewLlCustDetail = null;
      viewLlRelation.setOnClickListener(null);
      viewLlRelation = null;
      viewLlPhone.setOnClickListener(null);
      viewLlPhone = null;

      // Cleared last so the null check above can detect a repeated call.
      this.target = null;
    }
  }
}
