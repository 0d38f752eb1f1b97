package unnamed

import android.app.Activity

/** A tap on the face-consult float button, with the activity it floats over. */
interface OnFloatingButtonClickListener {
    fun onClick(currentActivity: Activity)
}
