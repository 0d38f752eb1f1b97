/* Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary, not served by a registry): the camera scanner is a device; no preview frames are decoded here. */
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yzq.zxinglibrary.camera.CameraManager;

/** Would run the preview-and-decode loop; with no frames it only waits to be quit. */
public class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;
    private final CameraManager cameraManager;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.switchFlashImg(msg.what);
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
