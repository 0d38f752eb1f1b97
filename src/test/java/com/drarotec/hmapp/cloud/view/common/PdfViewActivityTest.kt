package com.drarotec.hmapp.cloud.view.common

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.pay.CloudCertificateActivity
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A PDF certificate of a bill opens the PDF viewer, which names it and fetches the file from its link. */
@RunWith(RobolectricTestRunner::class)
class PdfViewActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aPdfCertificateIsFetchedAndNamed() {
        server.signIn()
        val link = server.server.url() + "/certificates/receipt.pdf"
        server.server.store.insert("pidnoCertificates", JsonObject().apply {
            addProperty("h_Id", "CF1")
            addProperty("pid_Id", "PID1")
            addProperty("pid_imgUrl", "2026/receipt.pdf")
            addProperty("pid_imgUrl_link", link)
        })
        // As a bill's certificate button opens the bill's certificates.
        val certificates = Intent(RuntimeEnvironment.getApplication(), CloudCertificateActivity::class.java).putExtra("pidId", "PID1")
        var intent: Intent? = null
        ActivityScenario.launch<CloudCertificateActivity>(certificates).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("receipt.pdf")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("receipt.pdf").performClick()
            scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        }
        assertEquals(PdfViewActivity::class.java.name, intent!!.component!!.className)
        ActivityScenario.launch<PdfViewActivity>(intent).use { scenario ->
            scenario.onActivity { assertEquals(link, it.findViewById<TextView>(R.id.tv_title).text.toString()) }
            for (i in 0 until 100) {
                if (server.server.store.all("certificateDownloads").isNotEmpty()) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals("receipt.pdf", server.server.store.all("certificateDownloads")[0].get("name").asString)
        }
    }
}
