package com.drarotec.hmapp.cloud.view.scene.record

/** The recording services' state as the screens and the float button show it. */
enum class RecordState { IDLE, RECORDING, PAUSE_MANUAL, PAUSE_INTERRUPT }
