package unnamed

import android.content.Context
import android.content.Intent
import com.drarotec.hmapp.cloud.view.scene.record.CloudRecordingService

/** The cloud AI face screen's hand-offs to its [CloudRecordingService]. */
object AiFaceHelper {
    /** Submits the triage's uploaded segments once the user accepts that its zero-second ones are left out. */
    fun handleTriage(context: Context, triageId: String) {
        context.startService(Intent(context, CloudRecordingService::class.java).setAction("ACTION_START_SUBMIT").putExtra("triageId", triageId))
    }
}
