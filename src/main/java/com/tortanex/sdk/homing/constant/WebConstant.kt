/*
 * Bridge and cache name constants: the token cache keys used by GetAuthInfoMethod, and the JS
 * callback names that NoteAIManager also writes out as string literals.
 */
package com.tortanex.sdk.homing.constant

object WebConstant{
    object CacheKey{
        const val CACHE_TOKEN_KEY = "cache_token_key"
        const val CACHE_TOKEN_TIME_KEY = "cache_token_time_key"
    }
    object CallJsMethod{
        const val ON_AUDIO_RECORD_START = "onAudioRecordStart"
        const val ON_AUDIO_RECORD_PAUSE = "onAudioRecordPause"
        const val ON_AUDIO_RECORD_RESUME = "onAudioRecordResume"
        const val ON_AUDIO_RECORD_STOP = "onAudioRecordStop"
        const val ON_AUDIO_RECORD_ERROR = "onAudioRecordError"
    }
}
