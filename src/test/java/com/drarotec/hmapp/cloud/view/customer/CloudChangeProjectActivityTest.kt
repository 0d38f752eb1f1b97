package com.drarotec.hmapp.cloud.view.customer

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A customer's project is changed for another product, and the server stores the change. */
@RunWith(RobolectricTestRunner::class)
class CloudChangeProjectActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun store(table: String, vararg pairs: Pair<String, Any>) {
        val row = JsonObject()
        pairs.forEach { (k, v) -> if (v is Number) row.addProperty(k, v) else row.addProperty(k, v.toString()) }
        server.server.store.insert(table, row)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Opens the change screen for CP1, picks 美白, runs [edit] on the screen and confirms; returns the stored change. */
    private fun changeForWhitening(edit: (CloudChangeProjectActivity) -> Unit = {}): JsonObject {
        store("products", "h_Id" to "P2", "zpt_name" to "美白", "zpt_num" to 1, "zpt_price_show" to 300)
        store("ctmAccounts", "h_Id" to "A1", "ctmId" to "C1", "cat_name" to "通用定金账号")
        // The order tab checks the picked project and hands the answer on as CloudChangeProjectCollector does.
        val source = runBlocking { CustomerRepository().checkConsultForChange(hashMapOf("ctmzptId" to "CP1")) }.getOrThrow()
        val app = RuntimeEnvironment.getApplication()
        val change = ActivityScenario.launch<CloudChangeProjectActivity>(
            Intent(app, CloudChangeProjectActivity::class.java).putExtra("customerId", "C1").putExtra("sourceProject", source)
        )
        waitForText("洁牙")
        compose.onNodeWithText("请选择项目").performClick()
        compose.waitForIdle()
        var picking: Intent? = null
        change.onActivity { picking = shadowOf(it).nextStartedActivityForResult.intent }

        val pick = ActivityScenario.launchActivityForResult<CloudSelectChangeProjectActivity>(picking!!)
        waitForText("美白")
        compose.onNodeWithText("美白").performClick()
        compose.onNodeWithText("确认选择").performClick()
        compose.waitForIdle()
        val result = pick.result
        change.onActivity { shadowOf(it).receiveResult(picking, result.resultCode, result.resultData) }

        waitForText("美白")
        change.onActivity(edit)
        compose.waitForIdle()
        compose.onNodeWithText("确认").performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            server.server.store.all("projectChanges").isNotEmpty()
        }
        return server.server.store.all("projectChanges")[0]
    }

    @Test
    fun aProjectIsChangedForAnotherProduct() {
        server.signIn()
        store("ctmProducts", "h_Id" to "CP1", "ctm_id" to "C1", "sourceProductId" to "P1", "sourceProductName" to "洁牙",
            "sourceSubnum" to 2, "sourceSubAmt" to 600, "sourceCoupAmt" to 0)
        val stored = changeForWhitening()
        assertEquals("CP1", stored.get("h_Id").asString)
        assertEquals("P1", stored.get("sourceProductId").asString)
        assertEquals("P2", stored.get("changeProductId").asString)
        assertEquals(300.0, stored.get("changePduAccount").asDouble, 0.001)
        assertEquals("A1", stored.get("accountHId").asString)
    }

    @Test
    fun changingOneOfTwoTimesWithACouponSendsTheReceivedPart() {
        server.signIn()
        // 2 times for 600 with 100 of it a coupon: one time is 300, of which 250 received and 50 coupon.
        store("ctmProducts", "h_Id" to "CP1", "ctm_id" to "C1", "sourceProductId" to "P1", "sourceProductName" to "洁牙",
            "sourceSubnum" to 2, "sourceSubAmt" to 600, "sourceCoupAmt" to 100)
        // The count stepper hands its new value to updateTargetAmount.
        val stored = changeForWhitening { it.viewModel.updateTargetAmount("1") }
        assertEquals(250.0, stored.get("sourceStoAmt").asDouble, 0.001)
        assertEquals(50.0, stored.get("sourceCoupAmt").asDouble, 0.001)
        assertEquals(300.0, stored.get("changePduPay").asDouble, 0.001)
        assertEquals(0.0, stored.get("returnStoAmt").asDouble, 0.001)
    }

    @Test
    fun changingTheBuyCountTwiceDoesNotCompoundThePrice() {
        server.signIn()
        store("ctmProducts", "h_Id" to "CP1", "ctm_id" to "C1", "sourceProductId" to "P1", "sourceProductName" to "洁牙",
            "sourceSubnum" to 2, "sourceSubAmt" to 600, "sourceCoupAmt" to 0)
        val stored = changeForWhitening { it.viewModel.updateBuyNum("2"); it.viewModel.updateBuyNum("2") }
        assertEquals(600.0, stored.get("changePduAccount").asDouble, 0.001)
    }

    @Test
    fun clearingTheCountInItsDialogShowsTheCountAsAHint() {
        server.signIn()
        store("ctmProducts", "h_Id" to "CP1", "ctm_id" to "C1", "sourceProductId" to "P1", "sourceProductName" to "洁牙",
            "sourceSubnum" to 2, "sourceSubAmt" to 600, "sourceCoupAmt" to 0)
        val source = runBlocking { CustomerRepository().checkConsultForChange(hashMapOf("ctmzptId" to "CP1")) }.getOrThrow()
        ActivityScenario.launch<CloudChangeProjectActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudChangeProjectActivity::class.java)
                .putExtra("customerId", "C1").putExtra("sourceProject", source)
        ).use {
            waitForText("洁牙")
            compose.onNode(hasText("2.0") and hasClickAction() and !hasScrollAction()).performScrollTo().performClick()
            waitForText("请输入数量")
            val field = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
            field.performTextClearance()
            field.assert(hasText("2.0"))
        }
    }
}
