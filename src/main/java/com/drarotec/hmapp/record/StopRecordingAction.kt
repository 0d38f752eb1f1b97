/*
 * Binds a view model and context into a callback that stops recording.
 */
package com.drarotec.hmapp.record

import android.content.Context

class StopRecordingAction(private val model:RecordingViewModel,private val context:Context):Function0<Unit>{
    override fun invoke(){
        model.stopRecording(context)
    }
}
