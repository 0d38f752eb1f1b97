package com.drarotec.hmapp.refactor.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewShadowUrlInfo;

/**
 * 智能报告: shows the customer's diagnostic report page. The "shadow" argument holds the server's
 * report parameters (NewShadowUrlInfo); the page is its DiagnosticReportUrl with the channel, store
 * and customer ("uid") as query parameters.
 */
public class NewCheckReportFragment extends BaseFragment {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_report;
    }

    @Override
    public void initViews() {
        FrameLayout container = stateLayout.findViewById(R.id.fly_content);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        container.addView(webView);
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        if (arguments == null || TextUtils.isEmpty(arguments.getString("shadow"))) {
            return;
        }
        NewShadowUrlInfo info = new Gson().fromJson(arguments.getString("shadow"), NewShadowUrlInfo.class);
        if (info == null || info.getData() == null || TextUtils.isEmpty(info.getData().getDiagnosticReportUrl())) {
            return;
        }
        NewShadowUrlInfo.Data data = info.getData();
        String url = Uri.parse(data.getDiagnosticReportUrl()).buildUpon()
                .appendQueryParameter("app_id", data.getApp_id())
                .appendQueryParameter("channel_id", data.getChannel_id())
                .appendQueryParameter("store_id", data.getStore_id())
                .appendQueryParameter("uid", arguments.getString("uid"))
                .build().toString();
        webView.loadUrl(url);
    }
}
