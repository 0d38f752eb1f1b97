/* Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary, not served by a registry): the camera scanner is a device; no preview frames are decoded here. */
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

/** Opens and closes the scanner's camera; with no camera driver, open fails. */
public class CameraManager {
    private final Context context;
    private final ZxingConfig config;
    private boolean open;
    private boolean torch;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void open(SurfaceHolder holder) throws IOException {
        throw new IOException("No camera driver in this build");
    }

    public synchronized void close() {
        open = false;
        torch = false;
    }

    public synchronized void setTorch(boolean on) {
        torch = open && on;
    }

    /** Switches the torch and reports its state to the handler: 8 lit, 9 off. */
    public synchronized void switchFlashLight(CaptureActivityHandler handler) {
        setTorch(!torch);
        if (handler != null) {
            handler.sendEmptyMessage(torch ? 8 : 9);
        }
    }

    public ZxingConfig getConfig() {
        return config;
    }
}
