package com.drarotec.hmapp.cloud.view.customer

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

/**
 * The recharge with gift coupons (nothing in the app starts it; opened with the extras it reads): a
 * stored activity is chosen and the recharge is stored with the customer's deposit account and the
 * department of the recharge product.
 */
@RunWith(RobolectricTestRunner::class)
class CloudRechargeCouponActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun store(table: String, vararg pairs: Pair<String, Any>) {
        val row = JsonObject()
        pairs.forEach { (k, v) -> if (v is Number) row.addProperty(k, v) else row.addProperty(k, v.toString()) }
        server.server.store.insert(table, row)
    }

    @Test
    fun aRechargeIsStoredWithTheChosenActivity() {
        server.signIn()
        store("ctmAccounts", "h_Id" to "A1", "ctmId" to "C1", "cat_name" to "通用定金账号")
        store("products", "zpt_code" to "QYF", "zpt_dpt_code_id" to "D1", "zpt_dpt_code_name" to "皮肤科")
        store("marketingActivities", "h_Id" to "MA1", "activityName" to "充一千送百", "startingAmount" to 1000, "couponCnt" to 2)
        val intent = Intent(RuntimeEnvironment.getApplication(), CloudRechargeCouponActivity::class.java)
            .putExtra("customerId", "C1").putExtra("triageId", "T1")
            .putExtra("curAdviserId", "E1").putExtra("curAdviserName", "李顾问")
        ActivityScenario.launch<CloudRechargeCouponActivity>(intent).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("通用定金账号", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("皮肤科", substring = true).assertExists()
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("充一千送百"))
            compose.onNodeWithText("充一千送百").performClick()
            compose.onNodeWithText("确认").performClick()
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idle()
                server.server.store.all("recharges").isNotEmpty()
            }
        }
        val recharge = server.server.store.all("recharges")[0]
        assertEquals("MA1", recharge.get("marketingActivityId").asString)
        assertEquals("A1", recharge.get("ctp_ctype_id").asString)
        assertEquals("D1", recharge.get("ctp_dept_id").asString)
        assertEquals("E1", recharge.get("ctp_empcode1_id").asString)
        assertEquals("T1", recharge.get("ctmcallId").asString)
    }
}
