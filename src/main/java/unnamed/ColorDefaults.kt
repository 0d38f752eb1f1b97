package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The Compose screens' palette: theme roles for the light and dark schemes, and the colours
 * that tell states apart (success green, failure red, warning orange, info blue, neutral grey).
 */
object ColorDefaults {
    private val Blue = Color(0xFF1A8FFD)
    private val Green = Color(0xFF26B36B)
    private val Red = Color(0xFFE8453C)
    private val Orange = Color(0xFFED7B2F)
    private val Purple = Color(0xFF8A5CF5)
    private val Grey = Color(0xFF999999)
    private val Text = Color(0xFF333333)

    val amountColor = Orange

    fun primary() = Blue
    fun primaryColor() = Blue
    fun onPrimary() = Color.White
    fun secondary() = Color(0xFF4CA6FF)
    fun tertiary() = Color(0xFF20B2AA)
    fun accent() = Color(0xFFE8F3FF)
    fun error() = Red
    fun onError() = Color.White
    fun success() = Green
    fun failure() = Red
    fun warning() = Orange
    fun danger() = Red
    fun successColor() = Green
    fun errorColor() = Red
    fun warningColor() = Orange
    fun failColor() = Red
    fun positiveColor() = Green
    fun negativeColor() = Red
    fun textColor() = Text
    fun tagColor() = Blue
    fun onGrey() = Grey
    fun green() = Green
    fun orange() = Orange
    fun purple() = Purple
    fun starColor() = Color(0xFFFFB400)
    fun requiredColor() = Red
    fun requiredMarkColor() = Red
    fun progressColor() = Blue
    fun gradientStart() = Color(0xFF4CA6FF)
    fun gradientEnd() = Blue
    fun lowLevelColor() = Green
    fun highLevelColor() = Red
    fun visitedColor() = Green
    fun notVisitedColor() = Grey
    fun inUseColor() = Green
    fun stoppedColor() = Grey
    fun uploadingColor() = Blue
    fun onlineColor() = Green
    fun offlineColor() = Grey
    fun newStateColor() = Blue
    fun confirmedStateColor() = Green
    fun verifiedTitleColor() = Green
    fun initialConsultColor() = Blue
    fun revisitConsultColor() = Purple
    fun repeatConsumeColor() = Orange
    fun recheckColor() = Purple
    fun oralColor() = Color(0xFF20B2AA)
    fun plasticColor() = Purple

    fun lightContent() = Text
    fun lightBackground() = Color(0xFFF5F6F8)
    fun lightSurface() = Color.White
    fun lightSurfaceVariant() = Color(0xFFF0F2F5)
    fun lightOutline() = Color(0xFFDDDDDD)
    fun lightOnSecondary() = Color.White
    fun lightOnTertiary() = Color.White

    fun darkContent() = Color(0xFFEEEEEE)
    fun darkBackground() = Color(0xFF121212)
    fun darkSurface() = Color(0xFF1E1E1E)
    fun darkSurfaceVariant() = Color(0xFF2A2A2A)
    fun darkSurfaceTint() = Blue
    fun darkOutline() = Color(0xFF444444)
    fun darkOnSecondary() = Color.Black
    fun darkOnTertiary() = Color.Black
}
