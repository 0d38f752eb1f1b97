/*
 * Receives the finished-recording broadcast and hands the file path it carries to the view model
 * for saving.
 */
package com.drarotec.hmapp.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RecordingFinishedReceiver(private val viewModel: RecordingViewModel):BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "RECORDING_FINISHED" -> {
                val path = intent.getStringExtra("file_path")
                // A broadcast without a file_path extra is ignored, so nothing is saved.
                path?.let {
                    viewModel.saveRecording(it)
                }
            }
        }
    }
}
