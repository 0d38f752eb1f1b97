/*
 * Shows a verification web page in an X5WebView. onCreate reads the page address and a
 * transactionId from the launching intent, then initWebView installs a chrome client and loads the
 * page. The chrome client turns the page's permission requests into an allow-or-deny dialog and
 * drives the progress bar from load progress. In-page back navigation and the back icon each post
 * an EventMessage with code 1003 that carries the transactionId. Once there is no page history,
 * the system back key leaves without posting.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import unnamed.EventMessage;
import unnamed.EventBusHelper;
import unnamed.DisplayUtils2;

/**
 * 实名认证
 */
public class RealNameAuthActivity extends Activity {


    /**
     * Static accessor the anonymous chrome client uses to reach the enclosing activity's
     * progressBar.
     */
    public static ProgressBar getProgressBar(RealNameAuthActivity activity) {
        return activity.progressBar;
    }

    @Override
    public void onBackPressed() {
        // While the page has history, back steps within the web view and the activity stays open.
        if (webView.canGoBack()) {
            webView.goBack();
            EventBusHelper.postEvent(new EventMessage<>(1003, transactionId));
            return;
        }
        super.onBackPressed();
    }

    public X5WebView webView;
    public ProgressBar progressBar;

    public String verificationUrl;
    public String transactionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        DisplayUtils2.setStatusBarColor(this, R.color.withe);
        verificationUrl = getIntent().getStringExtra("verificationUrl");
        // If the extra is absent this is null, and the posted events then carry a null id.
        transactionId = getIntent().getStringExtra("transactionId");
        findViewById(R.id.iv_back).setOnClickListener(this::onBackButtonClick);
        webView = findViewById(R.id.wv);
        progressBar = findViewById(R.id.myProgressBar);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the web view's resources before the activity finishes tearing down.
            webView.destroy();
        }
        super.onDestroy();
    }

    public final void initWebView() {
        String url = webView.getUrl();
        webView.setOnLongClickListener(this::onWebLongClick);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s1, String s2) {

            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Returning false leaves the alert to the web view's default handling.
                return false;
            }


            /**
             * 网页请求权限时弹窗让用户允许或拒绝
             */
            @Override
            public void onPermissionRequest(final PermissionRequest request) {

                // Allow grants every resource listed in the request; Deny refuses the request as a
                // whole.
                AlertDialog.Builder builder = new AlertDialog.Builder(RealNameAuthActivity.this);
                builder.setMessage("网站请求访问您的相机权限");
                builder.setPositiveButton("允许", (dialog, which) -> {
                    request.grant(request.getResources());
                    request.getOrigin();
                });
                builder.setNegativeButton("拒绝", (dialog, which) -> {
                    request.deny();
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, for example 40, makes it visible and
                // sets it to 40.
                if (newProgress == 100) {
                    getProgressBar(RealNameAuthActivity.this).setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    getProgressBar(RealNameAuthActivity.this).setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    getProgressBar(RealNameAuthActivity.this).setProgress(newProgress);//设置进度值
                }
            }
        });
        // The page loads only after the chrome client is set, so progress and permission callbacks
        // for this first load reach that client.
        webView.loadUrl(verificationUrl);
    }

    public final boolean onWebLongClick(View view) {
        WebView.HitTestResult result = webView.getHitTestResult();

        return false;
    }

    public final void onBackButtonClick(View view) {
        // The activity is finished first and the event is posted after. Both happen on this click
        // whatever the web history.
        finish();
        EventBusHelper.postEvent(new EventMessage<>(1003, transactionId));
    }
}
