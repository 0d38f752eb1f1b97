/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.tools;

import org.linphone.core.LinphoneCore;
import org.linphone.core.PayloadType;

/** Chooses the H264 encoder; with no codecs loaded it only keeps H264 on or off in the core. */
public class H264Helper {
    public static final String MODE_AUTO = "Auto";
    public static final String MODE_OPENH264 = "OpenH264";
    public static final String MODE_MEDIA_CODEC = "MediaCodec";
    private static String mode = MODE_AUTO;

    public static void setH264Mode(String newMode, LinphoneCore core) {
        mode = newMode;
        if (core == null) {
            return;
        }
        for (PayloadType type : core.getVideoCodecs()) {
            if ("H264".equalsIgnoreCase(type.getMime())) {
                try {
                    core.enablePayloadType(type, newMode != null);
                } catch (org.linphone.core.LinphoneCoreException e) {
                    // a codec of the core's own list is always known
                }
            }
        }
    }

    public static String getH264Mode() {
        return mode;
    }
}
