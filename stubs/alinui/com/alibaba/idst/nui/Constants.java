/* Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui, not served by a registry): a speech-recognition engine; none runs here, so initialization reports that it is unavailable. */
package com.alibaba.idst.nui;

public class Constants {
    /** The engine answers this when it is not available. */
    public static final int NUI_ERROR_NOT_AVAILABLE = 240999;

    public enum NuiEvent {
        EVENT_VAD_START, EVENT_VAD_END, EVENT_WUW, EVENT_WUW_END, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT,
        EVENT_ASR_ERROR, EVENT_DIALOG_ACTION, EVENT_DIALOG_EX, EVENT_WUW_TRUSTED, EVENT_WUW_CONFIRMED,
        EVENT_WUW_REJECTED, EVENT_MIC_ERROR, EVENT_SENTENCE_START, EVENT_SENTENCE_END,
        EVENT_SENTENCE_SEMANTICS, EVENT_TRANSCRIBER_COMPLETE
    }

    public enum AudioState {
        STATE_OPEN, STATE_PAUSE, STATE_CLOSE
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE
    }

    public enum NuiVprEvent {
        EVENT_VPR_REGISTER_DONE, EVENT_VPR_REGISTER_FAILED, EVENT_VPR_UPDATE_DONE, EVENT_VPR_UPDATE_FAILED
    }

    public enum VadMode {
        TYPE_VAD, TYPE_P2T, TYPE_KWS, TYPE_KWSVAD
    }
}
