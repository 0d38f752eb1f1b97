/*
 * Wires the authority screen's views into a NewAuthorityFragment instance and routes their clicks
 * to its onViewClicked. bind creates a FragmentUnbinder. Its constructor looks up each view by id
 * in source through the Finder, stores the cast view in the matching target field, and for
 * clickable ids installs a debounced listener that passes the clicked view to
 * target.onViewClicked. The unbinder keeps its own reference to each clicked view so that unbind
 * can remove the listeners later. unbind must run at most once per binding, because a second call
 * finds target already null and throws.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class NewAuthorityFragment$$ViewBinder<T extends NewAuthorityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the constructor, so the target's view fields are already set when
    // this returns, and the returned Unbinder is the only handle for undoing it.
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends NewAuthorityFragment> implements
      Unbinder {
    public T target;

    /**
     * The view* fields hold each view that got a click listener, separate from the target's
     * fields, because unbind nulls the target fields first and still needs these references to
     * clear the listeners.
     */
    public View viewLlLeftInner;

    public View viewLlLeftOut;

    public View viewEtInterIp;

    public View viewEtOutIp;

    public View viewBtn;

    public View viewIvChooseCode;

    public View viewIvChooseOutIp;

    public View viewIvChooseIp;

    public FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from source, and its description names the
      // field and method the view was needed for. A layout missing this id therefore stops binding
      // here instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.ll_left_inner, "field 'llLeftInner' and method 'onViewClicked'");
      target.llLeftInner = (LinearLayout) finder.castView(view, R.id.ll_left_inner, "field 'llLeftInner'");
      viewLlLeftInner = view;
      // DebouncingOnClickListener drops clicks that arrive in rapid succession, so repeated quick
      // taps produce a single onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_left_out, "field 'llLeftOut' and method 'onViewClicked'");
      target.llLeftOut = (LinearLayout) finder.castView(view, R.id.ll_left_out, "field 'llLeftOut'");
      viewLlLeftOut = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Views without a click handler are looked up and cast in one step and are not kept in the
      // unbinder, since there is no listener to remove later.
      target.tvInnerSuffix = finder.findRequiredViewAsType(source, R.id.tv_inner_suffix, "field 'tvInnerSuffix'", TextView.class);
      target.tvOutSuffix = finder.findRequiredViewAsType(source, R.id.tv_out_suffix, "field 'tvOutSuffix'", TextView.class);
      view = finder.findRequiredView(source, R.id.et_inter_ip, "field 'etInterIp' and method 'onViewClicked'");
      target.etInterIp = (EditText) finder.castView(view, R.id.et_inter_ip, "field 'etInterIp'");
      viewEtInterIp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.et_out_ip, "field 'etOutIp' and method 'onViewClicked'");
      target.etOutIp = (EditText) finder.castView(view, R.id.et_out_ip, "field 'etOutIp'");
      viewEtOutIp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearableEditText.class);
      target.tvPhoneId = finder.findRequiredViewAsType(source, R.id.tv_phone_id, "field 'tvPhoneId'", TextView.class);
      target.content = finder.findRequiredView(source, R.id.root_rl, "field 'content'");
      view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
      target.btn = (Button) finder.castView(view, R.id.btn, "field 'btn'");
      viewBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivArrowOut = finder.findRequiredViewAsType(source, R.id.iv_arrow_out, "field 'ivArrowOut'", ImageView.class);
      target.ivArrowInner = finder.findRequiredViewAsType(source, R.id.iv_arrow_inner, "field 'ivArrowInner'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_choose_code, "field 'ivChooseCode' and method 'onViewClicked'");
      target.ivChooseCode = (ImageView) finder.castView(view, R.id.iv_choose_code, "field 'ivChooseCode'");
      viewIvChooseCode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // These two image views only carry click listeners. The fragment has no field for them, so
      // the unbinder's own fields are the only references kept.
      view = finder.findRequiredView(source, R.id.iv_choose_out_ip, "method 'onViewClicked'");
      viewIvChooseOutIp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_choose_ip, "method 'onViewClicked'");
      viewIvChooseIp = view;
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
      // target doubles as the bound flag: it is nulled at the end of unbind, so a second call
      // throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture target and would otherwise keep the fragment reachable through its views.
      viewLlLeftInner.setOnClickListener(null);
      viewLlLeftInner = null;
      viewLlLeftOut.setOnClickListener(null);
      viewLlLeftOut = null;
      viewEtInterIp.setOnClickListener(null);
      viewEtInterIp = null;
      viewEtOutIp.setOnClickListener(null);
      viewEtOutIp = null;
      viewBtn.setOnClickListener(null);
      viewBtn = null;
      viewIvChooseCode.setOnClickListener(null);
      viewIvChooseCode = null;
      viewIvChooseOutIp.setOnClickListener(null);
      viewIvChooseOutIp = null;
      viewIvChooseIp.setOnClickListener(null);
      viewIvChooseIp = null;

      this.target = null;
    }
  }
}
