/* Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary, not served by a registry): the camera scanner is a device; no preview frames are decoded here. */
package com.yzq.zxinglibrary.android;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

/** The scanner screen's base: subclasses supply the camera, handler and view, and take the result. */
public abstract class CaptureActivity extends AppCompatActivity {
    public void drawViewfinder() {
        ViewfinderView view = getViewfinderView();
        if (view != null) {
            view.drawViewfinder();
        }
    }

    public abstract CameraManager getCameraManager();

    public abstract Handler getHandler();

    public abstract ViewfinderView getViewfinderView();

    public abstract void handleDecode(Result rawResult);

    public void switchFlashImg(int flashState) {
    }
}
