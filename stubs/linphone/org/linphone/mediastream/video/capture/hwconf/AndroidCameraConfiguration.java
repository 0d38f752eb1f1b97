/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.mediastream.video.capture.hwconf;

import android.hardware.Camera;

/** Lists the device's cameras through android.hardware.Camera. */
public class AndroidCameraConfiguration {
    public static AndroidCamera[] retrieveCameras() {
        int count = Camera.getNumberOfCameras();
        AndroidCamera[] cameras = new AndroidCamera[count];
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            cameras[i] = new AndroidCamera(i, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, info.orientation);
        }
        return cameras;
    }

    public static class AndroidCamera {
        public final int id;
        public final boolean frontFacing;
        public final int orientation;

        public AndroidCamera(int id, boolean frontFacing, int orientation) {
            this.id = id;
            this.frontFacing = frontFacing;
            this.orientation = orientation;
        }
    }
}
