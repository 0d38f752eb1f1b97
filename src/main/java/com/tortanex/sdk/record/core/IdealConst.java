package com.tortanex.sdk.record.core;

public class IdealConst {

    public static final class RecorderErrorCode {

        public static final int RECORDER_EXCEPTION_OCCUR = 1000;

        public static final int RECORDER_READ_ERROR = 1001;

        /**
         * 录音权限异常
         */
        public static final int RECORDER_PERMISSION_ERROR = 1003;



    }
}
