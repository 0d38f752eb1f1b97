/*
 * Runs a camera barcode and QR scan screen on top of the zxing library's CaptureActivity and
 * passes the decoded text to the rest of the app as an EventBus message. start puts a ZxingConfig
 * and a notice type into the intent. onCreate reads them and sets up the views, beep and
 * inactivity timer. onResume then builds a fresh CameraManager and opens the camera, either at
 * once or when surfaceCreated reports the preview surface. After that, a CaptureActivityHandler
 * decodes frames and calls handleDecode, which posts an event whose code depends on noticeType and
 * closes the screen; an image picked from the album takes the same handleDecode path. onPause
 * stops the handler and closes the camera, while hasSurface, cameraManager and captureHandler
 * carry state between these lifecycle calls.
 */
package com.drarotec.hmapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drarotec.hmapp.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

import unnamed.UriPathUtils;
import com.yzq.zxinglibrary.android.BeepManager;
import com.google.zxing.Result;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import unnamed.DisplayUtils2;
import unnamed.ExitListener;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeImgCallback;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import unnamed.EventBusHelper;
import unnamed.EventMessage;

/**
 * Implementing SurfaceHolder.Callback lets the preview surface's lifecycle decide when the camera
 * opens, and the click listener serves the back, flash, album and preview views wired in
 * initViews.
 */
public class ScanCodeActivity extends CaptureActivity implements
        SurfaceHolder.Callback, View.OnClickListener {
    public static final String TAG = CaptureActivity.class.getSimpleName();

    static {
        // Runs once when the class loads and switches on AppCompat's support for vector drawable
        // resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Set by initCamera once the camera opens and cleared in onResume and onPause, so getHandler
     * returns null until the camera has been opened in the current resume.
     */
    public CaptureActivityHandler captureHandler;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;

    public CameraManager cameraManager;
    public SurfaceView previewView;
    public SurfaceHolder surfaceHolder;
    public ViewfinderView viewfinderView;
    public AppCompatImageView flashLightIcon;
    public TextView flashLightText;
    public LinearLayoutCompat flashLightLayout;
    public LinearLayoutCompat albumLayout;
    public LinearLayoutCompat bottomLayout;
    public AppCompatImageView backIv;
    public TextView noticeText;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    public boolean hasSurface;

    /**
     * Comes from the intent extra or, failing that, a default instance; it drives the viewfinder,
     * the bottom, flash and album visibility, the beep and vibrate flags, and each CameraManager
     * built in onResume.
     */
    public ZxingConfig zxingConfig;
    // 扫码来源类型，决定扫码结果发送的事件码
    public int noticeType = 1;

    /**
     * Both the exit button and cancelling the dialog go through ExitListener, so either way of
     * leaving it is handled alike.
     */
    private void showCameraErrorDialog() {
        // 相机打开出错，提示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(ScanCodeActivity.this);
        builder.setTitle("扫一扫");
        builder.setMessage("相机被占用或没有相机权限，请检查");
        builder.setPositiveButton("退出", new ExitListener(this));

        builder.setOnCancelListener(new ExitListener(this));
        builder.show();
    }

    /**
     * Requires a non-null holder and does nothing if the camera is already open. The handler is
     * only created when none exists, and onResume clears it, so one handler serves each resume.
     * Any IOException or RuntimeException from opening the camera or building the handler turns
     * into the error dialog instead of a crash.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.open(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager);
            }

        } catch (IOException | RuntimeException ioe) {

            showCameraErrorDialog();

        }
    }

    /**
     * Must run after setContentView, because it looks up views, and after zxingConfig is set,
     * because the viewfinder and visibility calls read it.
     */
    private void initViews() {
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(zxingConfig);
        backIv = (AppCompatImageView) findViewById(R.id.backIv);
        backIv.setOnClickListener(this);
        flashLightIcon = (AppCompatImageView) findViewById(R.id.flashLightIv);
        flashLightText = (TextView) findViewById(R.id.flashLightTv);
        flashLightLayout = (LinearLayoutCompat) findViewById(R.id.flashLightLayout);
        flashLightLayout.setOnClickListener(this);
        albumLayout = (LinearLayoutCompat) findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(this);
        bottomLayout = (LinearLayoutCompat) findViewById(R.id.bottomLayout);
        // 扫描提示文字
        noticeText = (TextView) findViewById(R.id.tv_notice);
        // A missing extra gives 1. Types 1 and 3 set the same hint; any other value keeps the text
        // the layout defines.
        noticeType = getIntent().getIntExtra("notice", 1);
        if(noticeType==1){
            noticeText.setText("将二维码放入框中，即可自动扫描");
        }
        if (noticeType == 3) {
            noticeText.setText("将二维码放入框中，即可自动扫描");
        }
        // 将提示文字放到扫描框下方
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) noticeText.getLayoutParams();
        android.view.WindowManager wm = (android.view.WindowManager) this.getSystemService(android.content.Context.WINDOW_SERVICE);
        android.view.Display display = wm.getDefaultDisplay();
        android.graphics.Point screenResolution = new Point(display.getWidth(), display.getHeight());
        // The scan frame is taken as 60% of the screen width and placed a fifth of the leftover
        // height from the top, and the hint goes 10dp below it. Example: on 1080 by 1920, width is
        // 648, margin is (1920 - 648) / 5 = 254 after integer division, and topMargin is 254 + 648
        // + 10dp in pixels.
        int width = (int) (screenResolution.x * 0.6);
        int margin=(screenResolution.y-width)/5;
        layoutParams.topMargin=margin+width+ DisplayUtils2.dp2px(10);
        noticeText.setLayoutParams(layoutParams);
        setViewVisible(bottomLayout, zxingConfig.isShowBottomLayout());
        setViewVisible(flashLightLayout, zxingConfig.isShowFlashLight());
        setViewVisible(albumLayout, zxingConfig.isShowAlbum());

        // 判断是否有闪光灯功能
        if (hasFlashFeature(getPackageManager())) {
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            flashLightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否有闪光灯功能
     */
    public static boolean hasFlashFeature(PackageManager pm) {
        if (pm != null) {
            final FeatureInfo[] featuresList = pm.getSystemAvailableFeatures(); //获取设备特性列表
            if (featuresList != null) {
                for (FeatureInfo f : featuresList) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void setViewVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the scanner with a fixed config (beep, vibration, barcode decoding, blue frame, scan
     * line and corners, no full-screen scan) and passes type as the "notice" extra, which becomes
     * noticeType and picks the event code in handleDecode.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        ZxingConfig zxingConfig = new ZxingConfig();
        zxingConfig.setPlayBeep(true);
        zxingConfig.setShake(true);
        zxingConfig.setDecodeBarCode(true);
        // The colour setters receive color resource ids, not resolved colour values.
        zxingConfig.setReactColor(R.color.colorMainBlue);
        zxingConfig.setFrameLineColor(R.color.colorMainBlue);
        zxingConfig.setScanLineColor(R.color.colorMainBlue);
        zxingConfig.setFullScreenScan(false);
        intent.putExtra("notice", type);
        intent.putExtra("zxingConfig", zxingConfig);
        //设置启动模式 singleTop 如果当前栈顶是扫码Activity则不创建新的Activity,复用当前的Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Returns null until initCamera has built a handler in the current resume, and again after
     * onPause.
     */
    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Called by the decode handler for camera frames and by the album decoder in onActivityResult;
     * it resets the inactivity timer, reports the text and always closes the screen.
     */
    @Override
    public void handleDecode(Result result) {
        inactivityTimer.onActivity();
        String message = "-----------扫码-------" + result;
        // noticeType picks the event code: 1 posts 113, 2 posts 114 and 3 posts 121, each with the
        // decoded text and a beep or vibration. Any other type posts nothing and gives no feedback
        // but still reaches finish.
        if (noticeType == 1) {
            beepManager.playBeepSoundAndVibrate();
            EventMessage<String> event = new EventMessage<>(113, result.getText());
            EventBusHelper.post(event);
        } else if (noticeType == 2) {
            beepManager.playBeepSoundAndVibrate();
            EventMessage<String> event = new EventMessage<>(114, result.getText());
            EventBusHelper.post(event);
        } else if (noticeType == 3) {
            beepManager.playBeepSoundAndVibrate();
            EventMessage<String> event = new EventMessage<>(121, result.getText());
            EventBusHelper.post(event);
        }
        this.finish();
    }


    /**
     * A state of 8 shows the lit icon with the turn-off label; every other value shows the closed
     * icon with the turn-on label.
     */
    @Override
    public void switchFlashImg(int state) {
        if (state == 8) {
            flashLightIcon.setImageResource(R.mipmap.icon_flash);
            flashLightText.setText("关闭闪光灯");
        } else {
            flashLightIcon.setImageResource(R.mipmap.icon_flash_close);
            flashLightText.setText("打开闪光灯");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or any request code other than 10, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 10 matches the album pick in onClick. A decoded image goes through
                // handleDecode, so it posts the same event and closes the screen like a camera scan.
                case 10:
                    // The picked content URI is turned into the file path that the decoder reads.
                    String imgPath = UriPathUtils.getPath(this, data.getData());
                    new DecodeImgThread(imgPath, new DecodeImgCallback() {
                        @Override
                        public void onImageDecodeFailed() {
                            // On failure only a toast shows, and the screen stays open for another
                            // try.
                            Toast.makeText(ScanCodeActivity.this, "图片解析失败，换个图片试试.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onImageDecodeSuccess(Result result) {
                            handleDecode(result);
                        }

                    }).run();

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the preview surface matches none of these ids and does nothing.
        int id = v.getId();
        if (id == R.id.flashLightLayout) {
            cameraManager.switchFlashLight(captureHandler);
        } else if (id == R.id.albumLayout) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 10 is the one onActivityResult checks for.
            startActivityForResult(intent, 10);
        } else if (id == R.id.backIv) {
            finish();
        }
    }

    /**
     * The config is loaded first because initViews and the BeepManager setup both read it; the
     * camera itself is opened later, in onResume.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // 保持Activity处于唤醒状态
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 如果Android版本大于等于21，则将状态栏颜色设置黑色。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.BLACK);
        }
        //通过Intent传递参数
        try {
            // If the extra is missing or unreadable, this falls back to a default ZxingConfig. That
            // must happen before initViews, which reads zxingConfig.
            zxingConfig = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception ex) {
            String error = ex.toString();
        }
        if (zxingConfig == null) {
            zxingConfig = new ZxingConfig();
        }
        setContentView(R.layout.activity_scan_code);
        initViews();
        // Stays false until surfaceCreated reports the preview surface.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(zxingConfig.isPlayBeep());
        beepManager.setVibrate(zxingConfig.isShake());
    }

    @Override
    public void onDestroy() {
        // Shuts down the inactivity timer and stops the viewfinder animation before the base class
        // tears down.
        inactivityTimer.shutdown();
        viewfinderView.stopAnimator();
        super.onDestroy();
    }

    /**
     * The decode handler is stopped and dropped before the camera closes, and dropping it lets the
     * next initCamera build a fresh one.
     */
    @Override
    public void onPause() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.close();

        // onResume adds the callback only when no surface exists, so it is removed in that same
        // case.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager is built on every resume with the current config, and the viewfinder
        // is pointed at it before the camera opens.
        cameraManager = new CameraManager(getApplication(), zxingConfig);
        viewfinderView.setCameraManager(cameraManager);
        captureHandler = null;
        surfaceHolder = previewView.getHolder();
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
        }

        // Reloads the beep settings and restarts the inactivity timer after the camera setup.
        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera at once.
        hasSurface = false;
    }

    /**
     * Size and format changes need no handling here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

}
