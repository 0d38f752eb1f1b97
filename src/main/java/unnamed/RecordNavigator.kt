package unnamed

import android.content.Context
import android.content.Intent
import com.drarotec.hmapp.light.view.scene.record.RecordingService

/** The light AI face screen's hand-off to its [RecordingService] once the zero-second segments are left out. */
object RecordNavigator {
    /** Submits the triage's uploaded segments. */
    fun open(context: Context, triageId: String) {
        context.startService(Intent(context, RecordingService::class.java).setAction("ACTION_START_SUBMIT").putExtra("triageId", triageId))
    }
}
