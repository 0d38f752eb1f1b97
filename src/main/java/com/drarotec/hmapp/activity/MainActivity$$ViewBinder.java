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
    public MainActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MainActivity$$ViewBinder.MainActivityUnbinder(target, finder, source);
    }

    public static class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
        public T target;
        public View viewDiary;
        public View viewMsg;
        public View viewWorkSpace;
        public View viewAudit;
        public View viewMe;

        public MainActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.ivWork = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
            target.tvWork = (TextView) finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
            target.ivMsg = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
            target.tvMsg = (TextView) finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
            target.ivAudit = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_audit, "field 'ivAudit'", ImageView.class);
            target.tvAudit = (TextView) finder.findRequiredViewAsType(source, R.id.tv_audit, "field 'tvAudit'", TextView.class);
            target.ivReport = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
            target.tvReport = (TextView) finder.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
            target.ivMe = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
            target.tvMe = (TextView) finder.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.diary, "method 'onViewClicked'");
            this.viewDiary = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.msg, "method 'onViewClicked'");
            this.viewMsg = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_work_space, "method 'onViewClicked'");
            this.viewWorkSpace = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.audit, "method 'onViewClicked'");
            this.viewAudit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.me, "method 'onViewClicked'");
            this.viewMe = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            MainActivity target = (MainActivity) this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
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
            this.viewDiary.setOnClickListener(null);
            this.viewDiary = null;
            this.viewMsg.setOnClickListener(null);
            this.viewMsg = null;
            this.viewWorkSpace.setOnClickListener(null);
            this.viewWorkSpace = null;
            this.viewAudit.setOnClickListener(null);
            this.viewAudit = null;
            this.viewMe.setOnClickListener(null);
            this.viewMe = null;
            this.target = null;
        }
    }
}
