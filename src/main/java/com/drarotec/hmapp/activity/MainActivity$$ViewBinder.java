package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    public T target;

    public View diaryView;

    public View msgView;

    public View workSpaceView;

    public View auditView;

    public View meView;

    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivWork = finder.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
      target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
      target.ivMsg = finder.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
      target.tvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
      target.ivAudit = finder.findRequiredViewAsType(source, R.id.iv_audit, "field 'ivAudit'", ImageView.class);
      target.tvAudit = finder.findRequiredViewAsType(source, R.id.tv_audit, "field 'tvAudit'", TextView.class);
      target.ivReport = finder.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
      target.tvReport = finder.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
      target.ivMe = finder.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
      target.tvMe = finder.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
      view = finder.findRequiredView(source, R.id.diary, "method 'onViewClicked'");
      diaryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.msg, "method 'onViewClicked'");
      msgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_work_space, "method 'onViewClicked'");
      workSpaceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.audit, "method 'onViewClicked'");
      auditView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.me, "method 'onViewClicked'");
      meView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivWork = null;
      target.tvWork = null;
      target.ivMsg = null;
      target.tvMsg = null;
      target.ivAudit = null;
      target.tvAudit = null;
      target.ivReport = null;
      target.tvReport = null;
      target.ivMe = null;
      target.tvMe = null;

      diaryView.setOnClickListener(null);
      diaryView = null;
      msgView.setOnClickListener(null);
      msgView = null;
      workSpaceView.setOnClickListener(null);
      workSpaceView = null;
      auditView.setOnClickListener(null);
      auditView = null;
      meView.setOnClickListener(null);
      meView = null;

      this.target = null;
    }
  }
}
