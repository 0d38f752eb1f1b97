package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 41: a customer's project is refunded through a payment type, and the server stores the refund. */
@RunWith(RobolectricTestRunner::class)
class CloudProjectRefundActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aProjectIsRefundedThroughAPaymentType() {
        server.signIn()
        val store = server.server.store
        store.insert("ctmPays", JsonObject().apply {
            addProperty("h_Id", "PAY1")
            addProperty("refundNum", 2)
            addProperty("refundPayamt", 600)
            add("refundSource", JsonObject().apply { addProperty("cpy_zptcode_name", "洁牙") })
        })
        store.insert("paymentTypes", JsonObject().apply {
            addProperty("h_Id", "PT1")
            addProperty("pay_name", "现金")
        })
        // As CloudRefundProjectCollector opens it from the order tab with the checked projects.
        val intent = Intent(RuntimeEnvironment.getApplication(), CloudProjectRefundActivity::class.java)
            .putExtra("customerId", "C1").putStringArrayListExtra("ctmpayIds", arrayListOf("PAY1"))
        ActivityScenario.launch<CloudProjectRefundActivity>(intent).use { scenario ->
            waitForText("洁牙")
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("请选择退款方式1"))
            compose.onNodeWithText("请选择退款方式1").performClick()
            waitForText("现金")
            compose.onNodeWithText("现金").performClick()
            compose.onNodeWithText("确定").performClick()
            waitForText("现金")
            compose.onNodeWithText("确认退款").performClick()
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idle()
                store.all("refunds").isNotEmpty()
            }
            val refund = store.all("refunds")[0]
            assertEquals("C1", refund.get("ctmH_Id").asString)
            assertEquals("PT1", refund.getAsJsonArray("cardList")[0].asJsonObject.get("h_Id").asString)
            assertEquals(600.0, refund.getAsJsonArray("cardList")[0].asJsonObject.get("amt").asDouble, 0.001)
            assertEquals("PAY1", refund.getAsJsonArray("refundCtmpaySubmitDtos")[0].asJsonObject.get("h_Id").asString)
            var form: Activity? = null
            scenario.onActivity { form = it }
            compose.waitUntil(10_000) {
                compose.waitForIdle()
                form!!.isFinishing
            }
            assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        }
    }
}
