package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Carries the float icon's "call ended, go on recording" to the consult recording service, which
 * resumes a recording that was paused (RESUME_RECORDING); a service that records nothing ignores it.
 */
public class CallRecordRouter {

    public static final CallRecordRouter INSTANCE = new CallRecordRouter();

    public static final String RECORDING_SERVICE = "com.drarotec.hmapp.light.view.scene.record.RecordingService";

    public void resumeRecord(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, RECORDING_SERVICE);
        intent.setAction("RESUME_RECORDING");
        activity.startService(intent);
    }
}
