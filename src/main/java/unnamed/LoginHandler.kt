package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * What the cloud screens do when the server says the login no longer holds (NOLOGIN,
 * LOGINEXPIRE) or the app must be upgraded: the message is shown, and for a lost login the login
 * screen opens in place of every open screen.
 */
object LoginHandler {

    fun handle(message: String?, code: String?) {
        Handler(Looper.getMainLooper()).post {
            val app = AppContext.application ?: return@post
            Toast.makeText(app, message ?: "", Toast.LENGTH_SHORT).show()
            if (code.equals("APPVERSIONFORCEUPGRADEREQUIRED", ignoreCase = true)) return@post
            app.startActivity(
                Intent().setClassName(app, LoginInvalidDialog.LOGIN_SCREEN)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
