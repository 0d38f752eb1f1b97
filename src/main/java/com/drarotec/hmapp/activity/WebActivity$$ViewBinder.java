package com.drarotec.hmapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new WebActivity$$ViewBinder.WebBinding<T>(target, finder, source);
    }

    public static class WebBinding<T extends WebActivity> implements Unbinder {
        public T target;

        public View viewBack;

        public WebBinding(final T target, Finder finder, Object source) {
            this.target = target;
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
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
            target.tvTitle = null;
            target.webView = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            this.target = null;
        }
    }
}
