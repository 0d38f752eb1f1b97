/*
 * Hosts a web page, passed as the intent extra url, in an X5WebView under the title 客户签名.
 * initWebView must run after onCreate has looked up the views, since it sets the user agent,
 * long-click handling and a WebChromeClient before loading the page. The client asks the user
 * before granting a page's permission requests and drives the progress bar. The system back key
 * walks the page's history before closing the activity.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import unnamed.DisplayUtils2;

public class HmcRecordSignActivity extends AppCompatActivity {
    public X5WebView webView;
    public ProgressBar progressBar;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        DisplayUtils2.setStatusBarColor(this, R.color.withe);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        webView = findViewById(R.id.wv);
        progressBar = findViewById(R.id.myProgressBar);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("客户签名");
        initWebView();
    }

    public final void initWebView() {
        webView.getUrl();
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        // The page receives the stock user agent string with " app_embed" appended.
        webSettings.setUserAgentString(ua + " app_embed");
        webView.setOnLongClickListener(this::onWebViewLongClick);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(HmcRecordSignActivity.this);
                builder.setMessage("网站请求访问您的相机权限");
                builder.setPositiveButton("允许", (dialog, which) -> {
                    // Allow grants every resource the page requested, not only the camera named in
                    // the message.
                    request.grant(request.getResources());
                    request.getOrigin();
                });
                builder.setNegativeButton("拒绝", (dialog, which) -> request.deny());
                builder.create().show();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Returning false leaves the alert to the web view's default handling.
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again with that progress, so
                // a later navigation brings it back.
                if (newProgress == 100) {
                    // 加载完成，隐藏进度条
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 加载中，显示进度条并更新进度
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        webView.loadUrl(url);
    }

    public final boolean onWebViewLongClick(View v) {
        webView.getHitTestResult();
        // Returning false leaves the long click unconsumed, so the web view's own long-press
        // behaviour still runs.
        return false;
    }

    public final void onBackClick(View v) {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's history and finishes the activity only when there is
        // nothing left to go back to. The toolbar button wired to onBackClick closes the activity
        // straight away.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
