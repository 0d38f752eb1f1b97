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
import org.robolectric.annotation.Config

/**
 * On the customer profile's order tab a project is picked for a refund, which the refund
 * screen sends back through a payment type, and the server stores the refund.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class CloudProjectRefundActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun row(table: String, vararg pairs: Pair<String, Any>) = server.server.store.insert(table, JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    })

    @Test
    fun aProjectIsRefundedThroughAPaymentType() {
        server.signIn()
        val store = server.server.store
        row("customers", "h_Id" to "C1", "ctm_name" to "张三")
        row("appMenuModules", "s_Encode" to "app_customer_dgjl", "s_FullName" to "订购记录")
        row("ctmProducts", "h_Id" to "CP1", "ctmId" to "C1", "productname" to "洁牙")
        row("reviewProcesses", "h_Id" to "R1", "bussinessTypeName" to "收银")
        row("reviewProcesses", "h_Id" to "R2", "h_ParentId" to "R1", "bussinessType" to 6)
        row("ctmPays", "h_Id" to "PAY1", "ctmzptId" to "CP1", "refundNum" to 2, "refundPayamt" to 600)
            .add("refundSource", JsonObject().apply { addProperty("cpy_zptcode_name", "洁牙套餐") })
        row("paymentTypes", "h_Id" to "PT1", "pay_name" to "现金")
        // The on-site consultant's list opens the profile as "sceneList", the origin whose order tab changes and refunds.
        val profile = ActivityScenario.launch<CloudCustomerInfoActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
                .putExtra("customerId", "C1").putExtra("fromType", "sceneList")
        )
        waitForText("张三")
        compose.onNodeWithText("订购记录").performClick()
        waitForText("洁牙")
        compose.onNodeWithText("退款").performClick()
        waitForText("确认")
        waitForText("洁牙")
        compose.onNodeWithText("洁牙").performClick()
        compose.onNodeWithText("确认").performClick()
        var refundIntent: Intent? = null
        compose.waitUntil(10_000) {
            compose.waitForIdle()
            profile.onActivity { refundIntent = shadowOf(it).nextStartedActivityForResult?.intent }
            refundIntent != null
        }
        profile.close()

        ActivityScenario.launchActivityForResult<CloudProjectRefundActivity>(refundIntent!!).use { scenario ->
            waitForText("洁牙套餐")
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
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
    }
}
