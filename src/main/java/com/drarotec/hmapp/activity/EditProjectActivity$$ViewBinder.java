package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * Binds the title, list, total, buttons, records and empty text of EditProjectActivity, and its
 * back, add, confirm, refuse and revoke clicks.
 */
public class EditProjectActivity$$ViewBinder<T extends EditProjectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends EditProjectActivity> implements Unbinder {
    public T target;

    public View backView;

    public View addView;

    public View confirmView;

    public View refuseView;

    public View revokeView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
      target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
      target.tvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
      target.tvRefuse = finder.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
      target.tvRevoke = finder.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tvRevoke'", TextView.class);
      target.tvRecords = finder.findRequiredViewAsType(source, R.id.tv_records, "field 'tvRecords'", TextView.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
      backView = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
      addView = finder.findRequiredView(source, R.id.tv_add, "method 'onAdd'");
      addView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAdd();
        }
      });
      confirmView = finder.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
      confirmView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConfirm();
        }
      });
      refuseView = finder.findRequiredView(source, R.id.tv_refuse, "method 'onRefuse'");
      refuseView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRefuse();
        }
      });
      revokeView = finder.findRequiredView(source, R.id.tv_revoke, "method 'onRevoke'");
      revokeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRevoke();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.lv = null;
      target.tvTotal = null;
      target.tvConfirm = null;
      target.tvRefuse = null;
      target.tvRevoke = null;
      target.tvRecords = null;
      target.tvEmpty = null;
      backView.setOnClickListener(null);
      backView = null;
      addView.setOnClickListener(null);
      addView = null;
      confirmView.setOnClickListener(null);
      confirmView = null;
      refuseView.setOnClickListener(null);
      refuseView = null;
      revokeView.setOnClickListener(null);
      revokeView = null;
      this.target = null;
    }
  }
}
