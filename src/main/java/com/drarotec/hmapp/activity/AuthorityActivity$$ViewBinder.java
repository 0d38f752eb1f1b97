/*
 * Binds the views of an AuthorityActivity from a Finder source and routes clicks on six of them to
 * its onViewClicked through debounced listeners. The Binding constructor does all the work,
 * writing ten typed views into the activity's fields. It also keeps its own references to the six
 * clickable views, so that unbind can later detach their listeners. unbind nulls the activity
 * fields, removes the listeners and clears the target, so a binding can be unbound only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * bind only creates a Binding, whose constructor looks up every view, so a missing view fails
 * right away rather than at first use.
 */
public class AuthorityActivity$$ViewBinder<T extends AuthorityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AuthorityActivity$$ViewBinder.Binding<>(target, finder, source);
  }

  /**
   * Holds the target plus every view that received a click listener, because unbind needs those
   * views to remove the listeners again.
   */
  public static class Binding<T extends AuthorityActivity> implements Unbinder {
    public T target;

    public View etInterIp;

    public View etOutIp;

    public View chooseOutIp;

    public View chooseIp;

    public View chooseCode;

    public View scan;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The two address fields are both stored in the activity and given a click listener, so they
      // are looked up once and reused for both purposes; the description string names the field
      // and method in the failure raised when the view is absent.
      etInterIp = view = finder.findRequiredView(source, R.id.et_inter_ip, "field 'etInterIp' and method 'onViewClicked'");
      target.etInterIp = finder.castView(view, R.id.et_inter_ip, "field 'etInterIp'");
      // The debouncing listener lets one click through and drops further clicks in the same burst,
      // so onViewClicked runs once per burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      etOutIp = view = finder.findRequiredView(source, R.id.et_out_ip, "field 'etOutIp' and method 'onViewClicked'");
      target.etOutIp = finder.castView(view, R.id.et_out_ip, "field 'etOutIp'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These eight views get no listener, so the Binding keeps no reference to them; content is
      // kept as a plain View with no cast.
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      target.tvPhoneId = finder.findRequiredViewAsType(source, R.id.tv_phone_id, "field 'tvPhoneId'", TextView.class);
      target.content = finder.findRequiredView(source, R.id.root_rl, "field 'content'");
      target.btn = finder.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
      target.ivClearCode = finder.findRequiredViewAsType(source, R.id.iv_clear_code, "field 'ivClearCode'", ImageView.class);
      target.rbHttp = finder.findRequiredViewAsType(source, R.id.rb_http, "field 'rbHttp'", RadioButton.class);
      target.rbHttps = finder.findRequiredViewAsType(source, R.id.rb_https, "field 'rbHttps'", RadioButton.class);
      target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
      // The four icons have no activity field, so Binding's own fields are their only reference,
      // kept just so unbind can detach the listener.
      view = finder.findRequiredView(source, R.id.iv_choose_out_ip, "method 'onViewClicked'");
      chooseOutIp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_choose_ip, "method 'onViewClicked'");
      chooseIp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_choose_code, "method 'onViewClicked'");
      chooseCode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
      scan = view;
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
      // target is nulled at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.etInterIp = null;
      target.etOutIp = null;
      target.etCode = null;
      target.tvPhoneId = null;
      target.content = null;
      target.btn = null;
      target.ivClearCode = null;
      target.rbHttp = null;
      target.rbHttps = null;
      target.rg = null;

      // Removing the listeners drops the anonymous classes that capture the target, so the views
      // no longer reference the activity.
      etInterIp.setOnClickListener(null);
      etInterIp = null;
      etOutIp.setOnClickListener(null);
      etOutIp = null;
      chooseOutIp.setOnClickListener(null);
      chooseOutIp = null;
      chooseIp.setOnClickListener(null);
      chooseIp = null;
      chooseCode.setOnClickListener(null);
      chooseCode = null;
      scan.setOnClickListener(null);
      scan = null;

      this.target = null;
    }
  }
}
