package com.drarotec.hmapp.cloud.view.pay

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The receipt certificates (nothing in the app starts the list; it takes no extras): the list shows
 * the stored bill, whose button opens the bill's certificates.
 */
@RunWith(RobolectricTestRunner::class)
class CloudReceiveCertificateActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aBillOpensItsCertificates() {
        server.signIn()
        server.server.store.insert("pidnos", JsonObject().apply {
            addProperty("h_Id", "PID1")
            addProperty("pid_ctmname", "张三")
            addProperty("pid_ctmcode", "K001")
        })
        server.server.store.insert("pidnoCertificates", JsonObject().apply {
            addProperty("h_Id", "CF1")
            addProperty("pid_Id", "PID1")
            addProperty("pid_imgUrl", "2026/receipt.pdf")
            addProperty("h_CreateTime", "2026-01-02 10:00")
        })
        var intent: Intent? = null
        ActivityScenario.launch(CloudReceiveCertificateActivity::class.java).use { scenario ->
            waitForText("客户卡号:K001")
            compose.onNode(hasText("收款凭证") and hasClickAction()).performClick()
            scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        }
        assertEquals("PID1", intent!!.getStringExtra("pidId"))
        ActivityScenario.launch<CloudCertificateActivity>(intent!!).use {
            waitForText("receipt.pdf")
            compose.onNodeWithText("上传时间: 2026-01-02 10:00").assertExists()
        }
    }
}
