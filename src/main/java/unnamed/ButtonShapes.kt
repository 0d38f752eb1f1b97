package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Corner shapes of buttons: square() slightly rounded corners (as the form fields), rounded() a pill. */
object ButtonShapes {
    @JvmStatic
    fun square(): RoundedCornerShape = RoundedCornerShape(6.dp)

    @JvmStatic
    fun rounded(): RoundedCornerShape = RoundedCornerShape(50)
}
