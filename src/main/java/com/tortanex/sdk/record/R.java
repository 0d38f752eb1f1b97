package com.tortanex.sdk.record;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e00ba;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int audio_record_notification_title = 0x7f11009a;

        private string() {
        }
    }
}
