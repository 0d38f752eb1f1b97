package unnamed

import android.content.Context
import android.content.Intent
import com.drarotec.hmapp.light.view.scene.record.RecordingService

/** Sends the light face-consult screen's commands to its [RecordingService]. */
object RecordingController {
    fun start(context: Context, orgId: String?, adviserId: String?, triageId: String?, customerId: String?, customerName: String?) {
        send(context, "START_RECORDING") {
            putExtra("orgId", orgId)
            putExtra("adviserId", adviserId)
            putExtra("triageId", triageId)
            putExtra("customerId", customerId)
            putExtra("customerName", customerName)
        }
    }

    fun pause(context: Context) = send(context, "PAUSE_RECORDING") {}

    fun resume(context: Context) = send(context, "RESUME_RECORDING") {}

    /** Ends the consult: the service stops, uploads the segments and submits them. */
    fun openRecordPage(context: Context, triageId: String?, orgId: String?) {
        send(context, "ACTION_FINISH_RECORDING") {
            putExtra("triageId", triageId)
            putExtra("orgId", orgId)
        }
    }

    private fun send(context: Context, action: String, extras: Intent.() -> Unit) {
        context.startService(Intent(context, RecordingService::class.java).setAction(action).apply(extras))
    }
}
