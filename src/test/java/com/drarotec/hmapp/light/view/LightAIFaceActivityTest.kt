package com.drarotec.hmapp.light.view

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import com.drarotec.hmapp.testing.ServerRule
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.RecordCache
import java.time.Duration

/**
 * An upload that leaves a zero-second recording in the triage's list brings up the notice about
 * it. The screen runs on the main looper alone (no compose test rule), as on a device, where the
 * collected list catches up only after the broadcast has been handled.
 */
@RunWith(RobolectricTestRunner::class)
class LightAIFaceActivityTest {

    @get:Rule
    val server = ServerRule("lightHmc")

    @Test
    fun aZeroSecondRecordingAfterAnUploadShowsTheNotice() {
        server.signIn()
        val app = RuntimeEnvironment.getApplication()
        ActivityScenario.launch<LightAIFaceActivity>(
            Intent(app, LightAIFaceActivity::class.java).putExtra("facingTriageId", "T1")
        ).use {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertNull(ShadowDialog.getLatestDialog())
            RecordCache.save("T1", listOf(LightFaceRecordBean(triageId = "T1", audioName = "录音1", audioDuration = 0L)))
            app.sendBroadcast(Intent("ACTION_UPLOAD_FINISHED").setPackage(app.packageName))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        }
    }
}
