package unnamed

import android.content.Context
import android.content.Intent
import com.drarotec.hmapp.cloud.view.scene.record.CloudRecordingService

/** Sends the cloud face-consult screen's commands to its [CloudRecordingService]. */
object RecordManager {
    fun startRecording(context: Context, orgId: String?, adviserId: String?, triageId: String?, customerId: String?, customerName: String?) {
        send(context, "START_RECORDING") {
            putExtra("orgId", orgId)
            putExtra("adviserId", adviserId)
            putExtra("triageId", triageId)
            putExtra("customerId", customerId)
            putExtra("customerName", customerName)
        }
    }

    fun pauseRecording(context: Context) = send(context, "PAUSE_RECORDING") {}

    fun resumeRecording(context: Context, triageId: String?) = send(context, "RESUME_RECORDING") { putExtra("triageId", triageId) }

    /** Ends the segment: the service saves it, uploads the triage's segments and submits them. */
    fun stopRecording(context: Context, triageId: String?, orgId: String?) {
        send(context, "STOP_RECORDING") {
            putExtra("triageId", triageId)
            putExtra("orgId", orgId)
        }
    }

    private fun send(context: Context, action: String, extras: Intent.() -> Unit) {
        context.startService(Intent(context, CloudRecordingService::class.java).setAction(action).apply(extras))
    }
}
