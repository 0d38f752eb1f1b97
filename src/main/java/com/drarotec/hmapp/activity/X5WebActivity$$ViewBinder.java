package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.X5WebView;

public class X5WebActivity$$ViewBinder<T extends X5WebActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new X5WebActivity$$ViewBinder.X5WebBinding<T>(target, finder, source);
    }

    public static class X5WebBinding<T extends X5WebActivity> implements Unbinder {
        public T target;

        public View viewBack;

        public X5WebBinding(final T target, Finder finder, Object source) {
            this.target = target;
            target.webView = finder.findRequiredViewAsType(source, R.id.wv, "field 'webView'", X5WebView.class);
            target.progressBar = finder.findRequiredViewAsType(source, R.id.myProgressBar, "field 'progressBar'", ProgressBar.class);
            viewBack = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
            viewBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onBack();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.webView = null;
            target.progressBar = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            this.target = null;
        }
    }
}
