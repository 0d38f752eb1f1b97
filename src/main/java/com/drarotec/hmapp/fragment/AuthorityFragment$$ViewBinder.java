/*
 * Wires AuthorityFragment's layout views into its fields and click handling through ButterKnife's
 * ViewBinder contract. bind creates a ViewBinding, whose constructor looks up each required view
 * in the source by resource id, casts it into the matching target field and, for eight clickable
 * views, attaches a DebouncingOnClickListener that forwards to target.onViewClicked. The binding
 * keeps its own references to those eight clickable views, so unbind can detach their listeners
 * after clearing the target's fields. unbind works once: a second call finds target null and
 * throws.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class AuthorityFragment$$ViewBinder<T extends AuthorityFragment> implements ViewBinder<T> {
  /**
   * All lookups happen in the ViewBinding constructor, so a missing required view makes this call
   * fail instead of failing on a later access.
   */
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  public static class ViewBinding<T extends AuthorityFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value marks the binding as already cleared.
     */
    public T target;

    /**
     * These View fields are kept apart from the target's fields so unbind can still remove each
     * view's click listener after the target's own references are nulled.
     */
    public View llLeftInnerView;

    public View llLeftOutView;

    public View etInterIpView;

    public View etOutIpView;

    public View btnView;

    public View ivChooseCodeView;

    public View ivChooseOutIpView;

    public View ivChooseIpView;

    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only appears in the lookup's failure message, naming the field and
      // the method that needed this id.
      view = finder.findRequiredView(source, R.id.ll_left_inner, "field 'llLeftInner' and method 'onViewClicked'");
      target.llLeftInner = finder.castView(view, R.id.ll_left_inner, "field 'llLeftInner'");
      llLeftInnerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_left_out, "field 'llLeftOut' and method 'onViewClicked'");
      target.llLeftOut = finder.castView(view, R.id.ll_left_out, "field 'llLeftOut'");
      llLeftOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // Views bound only to fields get no click listener, so the binding keeps no View reference
      // for them.
      target.tvInnerSuffix = finder.findRequiredViewAsType(source, R.id.tv_inner_suffix, "field 'tvInnerSuffix'", TextView.class);
      target.tvOutSuffix = finder.findRequiredViewAsType(source, R.id.tv_out_suffix, "field 'tvOutSuffix'", TextView.class);
      view = finder.findRequiredView(source, R.id.et_inter_ip, "field 'etInterIp' and method 'onViewClicked'");
      target.etInterIp = finder.castView(view, R.id.et_inter_ip, "field 'etInterIp'");
      etInterIpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.et_out_ip, "field 'etOutIp' and method 'onViewClicked'");
      target.etOutIp = finder.castView(view, R.id.et_out_ip, "field 'etOutIp'");
      etOutIpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearableEditText.class);
      target.tvPhoneId = finder.findRequiredViewAsType(source, R.id.tv_phone_id, "field 'tvPhoneId'", TextView.class);
      // content is declared as a plain View, so no cast to a narrower type is needed.
      target.content = finder.findRequiredView(source, R.id.root_rl, "field 'content'");
      view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
      target.btn = finder.castView(view, R.id.btn, "field 'btn'");
      btnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.ivArrowOut = finder.findRequiredViewAsType(source, R.id.iv_arrow_out, "field 'ivArrowOut'", ImageView.class);
      target.ivArrowInner = finder.findRequiredViewAsType(source, R.id.iv_arrow_inner, "field 'ivArrowInner'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_choose_code, "field 'ivChooseCode' and method 'onViewClicked'");
      target.ivChooseCode = finder.castView(view, R.id.iv_choose_code, "field 'ivChooseCode'");
      ivChooseCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // iv_choose_out_ip and iv_choose_ip fill no target field; this View reference is the only
      // handle unbind has for detaching their listeners.
      view = finder.findRequiredView(source, R.id.iv_choose_out_ip, "method 'onViewClicked'");
      ivChooseOutIpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_choose_ip, "method 'onViewClicked'");
      ivChooseIpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind ends here, because the first one cleared this.target as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the fragment drop its view references once the bindings are
      // cleared.
      target.llLeftInner = null;
      target.llLeftOut = null;
      target.tvInnerSuffix = null;
      target.tvOutSuffix = null;
      target.etInterIp = null;
      target.etOutIp = null;
      target.etCode = null;
      target.tvPhoneId = null;
      target.content = null;
      target.btn = null;
      target.ivArrowOut = null;
      target.ivArrowInner = null;
      target.ivChooseCode = null;

      // Each anonymous listener captures target, so it is detached here; otherwise the views would
      // keep the fragment reachable.
      llLeftInnerView.setOnClickListener(null);
      llLeftInnerView = null;
      llLeftOutView.setOnClickListener(null);
      llLeftOutView = null;
      etInterIpView.setOnClickListener(null);
      etInterIpView = null;
      etOutIpView.setOnClickListener(null);
      etOutIpView = null;
      btnView.setOnClickListener(null);
      btnView = null;
      ivChooseCodeView.setOnClickListener(null);
      ivChooseCodeView = null;
      ivChooseOutIpView.setOnClickListener(null);
      ivChooseOutIpView = null;
      ivChooseIpView.setOnClickListener(null);
      ivChooseIpView = null;

      this.target = null;
    }
  }
}
