/* Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary, not served by a registry): the camera scanner is a device; no preview frames are decoded here. */
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

/** Shades the preview outside a centred square frame and draws the frame in the config's colour. */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private ZxingConfig config;
    private boolean animating = true;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void stopAnimator() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = (int) (Math.min(width, height) * 0.6);
        int left = (width - side) / 2;
        int top = (height - side) / 5;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        int color = Color.WHITE;
        if (config != null && config.getFrameLineColor() != -1) {
            try {
                color = getContext().getResources().getColor(config.getFrameLineColor(), null);
            } catch (RuntimeException e) {
                color = Color.WHITE;
            }
        }
        paint.setColor(color);
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
