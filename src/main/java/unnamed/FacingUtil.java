package unnamed;

import android.content.Context;

public class FacingUtil {
    /** True while a face consultation records: the stored face status is "startFace". */
    public static boolean isFacing(Context context) {
        return "startFace".equals(SpUtils.getString(context, "faceStatus"));
    }
}
