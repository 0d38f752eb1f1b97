/*
 * Routes text decoded from an album image the same way ScanActivity routes camera scans, keyed by
 * the type captured at construction.
 */
package com.drarotec.hmapp.base.scan;

import android.content.Intent;
import android.text.TextUtils;

import com.google.zxing.Result;

import unnamed.FlutterBridge;
import unnamed.ScanCallback;
import unnamed.ScanType;
import unnamed.ToastUtils;

public class ScanResultCallback implements ScanCallback {

    private final ScanActivity activity;
    private final String type;

    public ScanResultCallback(ScanActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCancelled() {
        // Shown when decoding fails; the activity is not finished, so scanning can continue.
        ToastUtils.show("该码无法识别");
    }

    @Override
    public void onResult(Result result) {
        if(TextUtils.equals(ScanType.ScanLightVerify.label, type)) {
            activity.handleScanResult(result.getText());
        } else if (TextUtils.equals(ScanType.ScanVerify.label, type)) {
            activity.finish();
            FlutterBridge.sendVerifyCode(activity.context, "cloudOrderVerifyPage", result.getText());
        } else {
            // For any other type, the raw text goes back to the caller under the extra scanResult
            // with result code 1002, and then the activity closes.
            Intent intent = new Intent();
            intent.putExtra("scanResult", result.getText());
            activity.setResult(1002, intent);
            activity.finish();
        }
    }

}
