/*
 * Full-screen QR scanner built on ZXing's CaptureManager and DecoratedBarcodeView. The intent's
 * "type" extra decides what happens to a decoded text: for two ScanType labels it is routed to
 * Flutter pages, either through the NativeFlutterEntity jump methods or the cloud verify bridge,
 * and for other types the decode started by CaptureManager applies. Images picked from the album
 * are decoded and routed the same way through ScanResultCallback. When the permission is missing,
 * a rationale dialog and a runtime request come before the picker. The torch button reads torchOn,
 * which only the TorchListener callbacks change.
 */
package com.drarotec.hmapp.base.scan;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.NativeFlutterEntity;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.FlutterBridge;
import unnamed.NoticeDialog;
import unnamed.PermissionUtils3;
import unnamed.QrDecodeTask;
import unnamed.ScanType;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UriPathUtils;

public class ScanActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {

    public AppCompatImageView backImageView;
    public AppCompatImageView flashLightImageView;
    public LinearLayoutCompat flashLightLayout;
    public LinearLayoutCompat albumLayout;
    public DecoratedBarcodeView barcodeView;
    public CaptureManager capture;
    public ActivityResultLauncher<Intent> albumLauncher;
    /**
     * Holds the torch state last reported through onTorchOn/onTorchOff, not the last button press;
     * starts false.
     */
    public boolean torchOn = false;
    /**
     * Same object as this, kept so lambdas and ScanResultCallback can use the activity as a
     * Context.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is absent; null matches neither ScanType label, so no custom
        // decode callback is installed and album results take ScanResultCallback's fallback
        // branch.
        String type = getIntent().getStringExtra("type");
        new StringBuilder().append("--------2-----").append(type);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scan);
        context = this;
        backImageView = findViewById(R.id.backIv);
        flashLightImageView = findViewById(R.id.flashLightIv);
        flashLightLayout = findViewById(R.id.flashLightLayout);
        albumLayout = findViewById(R.id.albumLayout);
        RelativeLayout titlelLayout = findViewById(R.id.rl_top);
        barcodeView = findViewById(R.id.dbv_custom);
        barcodeView.setStatusText("");
        // Registering this activity as TorchListener is what keeps torchOn in step with the
        // barcode view.
        barcodeView.setTorchListener(this);
        DisplayUtils2.initStatusBar(this);
        // Pushes the title bar below the status bar. Example: a 24 px status bar and dp_10
        // resolving to 30 px give a top padding of 54 px.
        titlelLayout.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        // Created only after the barcode view is found. initializeFromIntent reads scan options
        // from the launching intent and any saved state, and decode starts a single-shot decode
        // with the manager's own result handling.
        capture = new CaptureManager(this, barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        // For these two types a second decodeSingle call installs this activity's callback for the
        // scan; a null result is ignored.
        if (TextUtils.equals(ScanType.ScanLightVerify.label, type)) {
            barcodeView.decodeSingle(scanResult -> {
                if (scanResult != null) {
                    handleScanResult(scanResult.getText());
                }
            });
        } else if (TextUtils.equals(ScanType.ScanVerify.label, type)) {
            barcodeView.decodeSingle(scanResult -> {
                if (scanResult != null) {
                    // The activity finishes before the code is sent to the cloud verify page;
                    // context still refers to this finishing activity.
                    finish();
                    FlutterBridge.sendVerifyCode(context, "cloudOrderVerifyPage", scanResult.getText());
                }
            });
        }
        // 检测设备是否有闪光灯功能
        if (!hasFlashFeature()) {
            // 设备没有闪光灯功能，隐藏切换按钮
            flashLightImageView.setVisibility(View.GONE);
        }
        //闪关灯
        flashLightLayout.setOnClickListener(this::toggleFlash);
        // AndroidX requires registration before the activity is started, so it happens here in
        // onCreate; the lambda captures type so album picks are routed like camera scans.
        albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleAlbumResult(type, result));

        //相册选择二维码
        albumLayout.setOnClickListener(this::onAlbumClick);
        //返回
        backImageView.setOnClickListener(this::onBackClick);
    }

    /**
     * 判断手机是否拥有闪光灯
     */
    public final boolean hasFlashFeature() {
        // Checks the FEATURE_CAMERA_FLASH system feature through the application's PackageManager.
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // CaptureManager needs these lifecycle calls to resume, pause and tear down the barcode
        // view.
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, @Nullable PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both overloads forward so CaptureManager's state ends up in the savedInstanceState that
        // initializeFromIntent receives on recreation.
        capture.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    private static String albumPermission() {
        // API 33 (TIRAMISU) and newer use READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE.
        // Example: SDK_INT 34 gives READ_MEDIA_IMAGES, 30 gives READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? permission.READ_MEDIA_IMAGES : permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at the key; when it returns true, the default
        // activity handling is skipped.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * 开灯
     */
    @Override
    public void onTorchOn() {
        torchOn = true;
    }

    /**
     * 关灯
     */
    @Override
    public void onTorchOff() {
        torchOn = false;
    }

    public final void toggleFlash(View view) {
        // Chooses from the listener-driven flag. Example: with torchOn false, the lit icon is set
        // and the torch is turned on, and the listener then sets torchOn true so the next tap
        // turns it off.
        if (torchOn) {
            flashLightImageView.setImageResource(R.mipmap.icon_flash_close);
            barcodeView.setTorchOff();
        } else {
            flashLightImageView.setImageResource(R.mipmap.icon_flash);
            barcodeView.setTorchOn();
        }
    }

    /**
     * 相册选取
     */
    public final void onAlbumClick(View view) {
        // Checks the same version-specific permission that is requested later; when granted, the
        // picker opens at once and its result reaches handleAlbumResult through albumLauncher.
        if (ContextCompat.checkSelfPermission(context, albumPermission()) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            // 图片的类型
            intent.setType("image/*");
            // 启动
            albumLauncher.launch(intent);
        } else {
            // Without the permission, an explanatory dialog comes first; it is not closed by an
            // outside touch, and only confirming leads to requestAlbumPermission.
            NoticeDialog readStorageDialog = new NoticeDialog(this);
            readStorageDialog.setTitle("权限使用说明");
            readStorageDialog.setDesc(" \"健康助手\"需要开启读写权限，访问相册，您是否允许?");
            readStorageDialog.setSureText("同意");
            readStorageDialog.setCancelable2(false);
            readStorageDialog.setCanceledOnTouchOutside(false);
            readStorageDialog.setOnConfirmListener(this::requestAlbumPermission);
            readStorageDialog.setOnCancelListener(ScanActivity::doNothing);
            readStorageDialog.show();
        }
    }

    /**
     * No-op cancel handler: declining means no permission request and no picker.
     */
    public static void doNothing() {
    }

    /**
     * 申请权限
     */
    public final void requestAlbumPermission() {
        // Requests the single version-specific permission; the picker is launched only from
        // onGranted, and onAllGranted is left empty.
        PermissionUtils3.request(this, albumPermission(), new PermissionUtils3.PermissionCallback() {
            @Override
            public void onAllGranted() {

            }

            @Override
            public void onGranted(List<String> permissions) {
                // 打开相册选择器
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                // 图片的类型
                intent.setType("image/*");
                // 启动
                albumLauncher.launch(intent);
            }

            @Override
            public void deny() {
                ToastUtils.show(getString(R.string.deny_permission_notice));
            }

            @Override
            public void onNeverAskAgain() {
                // A permanent denial shows write_permission_notice, while a plain denial shows
                // deny_permission_notice.
                ToastUtils.show(getString(R.string.write_permission_notice));
            }
        });
    }

    public final void onBackClick(View view) {
        // No setResult is called, so the caller receives RESULT_CANCELED.
        finish();
    }


    /**
     * Finishes first, then opens a Flutter page: text containing both substrings "code" and "type"
     * goes to the scan-login route, and anything else, including null, goes to order verify.
     * Example: {"code":"x","type":"y"} goes to login, "ABC123" goes to order verify.
     */
    public final void handleScanResult(String text) {
        finish();
        if (text != null && text.contains("code") && text.contains("type")) {
            jumpToLightScanLogin(text);
        } else {
            jumpToLightOrderVerify(text);
        }
    }

    public final void handleAlbumResult(String type, ActivityResult result) {
        // A cancelled pick returns no data, so nothing happens and the scanner stays open.
        if (result != null && result.getData() != null) {
            Uri selectedImage = result.getData().getData();
            // The Uri is turned into a file path, and that path is what QrDecodeTask receives; the
            // callback routes by the same type as camera scans.
            String decodeContent = UriPathUtils.getPath(this, selectedImage);
            QrDecodeTask scanResultRunnable2 = new QrDecodeTask(decodeContent, new ScanResultCallback(this, type));
            // run is called directly here rather than handed to another thread.
            scanResultRunnable2.run();
        }
    }


    /**
     * 跳转到轻互联扫码登录页面
     */
    public final void jumpToLightScanLogin(String data) {
        // serializeNulls keeps unset fields in the JSON, so a null data is sent as "data":null
        // instead of being dropped.
        Gson gson = new GsonBuilder().serializeNulls().create();
        NativeFlutterEntity entity = new NativeFlutterEntity();
        entity.setRouteUrl("/lightScanLoginPage");
        // The base URL comes from the stored value under key baseUrl.
        entity.setUrlPath(SpUtils.getString(context, "baseUrl"));
        entity.setSystemType("lightHmc");
        entity.setPageId("lightScanLoginPage");
        entity.setData(data);
        String params = gson.toJson(entity);
        // The whole entity travels to the Flutter side as a single JSON string.
        AndroidFlutterActivity.startWithRoute(context, params);
    }

    /**
     * 跳转到轻互联扫描校验页面
     */
    public final void jumpToLightOrderVerify(String data) {
        // Builds the same payload as jumpToLightScanLogin except for the route and page id; keep
        // both in step when changing fields.
        Gson gson = new GsonBuilder().serializeNulls().create();
        NativeFlutterEntity entity = new NativeFlutterEntity();
        entity.setRouteUrl("/lightOrderVerifyPage");
        entity.setUrlPath(SpUtils.getString(context, "baseUrl"));
        entity.setSystemType("lightHmc");
        entity.setPageId("lightOrderVerifyPage");
        entity.setData(data);
        String params = gson.toJson(entity);
        AndroidFlutterActivity.startWithRoute(context, params);
    }
}
