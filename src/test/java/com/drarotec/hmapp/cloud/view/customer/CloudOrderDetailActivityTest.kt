package com.drarotec.hmapp.cloud.view.customer

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An order on the profile's order tab opens its detail, which lists that order's deductions only. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class CloudOrderDetailActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun store(table: String, vararg pairs: String) = server.server.store.insert(table, JsonObject().apply {
        for (i in pairs.indices step 2) addProperty(pairs[i], pairs[i + 1])
    })

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anOrderShowsItsDeductions() {
        server.signIn()
        store("customers", "h_Id", "C-1", "ctm_name", "张三")
        store("appMenuModules", "s_Encode", "app_customer_dgjl", "s_FullName", "订购记录")
        store("ctmProducts", "h_Id", "CP1", "ctmId", "C-1", "productname", "洁牙", "ctp_zptid", "Z1")
        store("ctmProductRecords", "customerId", "C-1", "zptid", "Z1", "orgName", "东区诊所", "statusName", "已划扣", "cpyEmpcode1Name", "李医生")
        store("ctmProductRecords", "customerId", "C-1", "zptid", "Z2", "orgName", "西区诊所", "statusName", "已划扣")
        val profile = Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
            .putExtra("customerId", "C-1").putExtra("fromType", "appointList")
        var intent: Intent? = null
        ActivityScenario.launch<CloudCustomerInfoActivity>(profile).use { scenario ->
            waitForText("张三")
            compose.onNodeWithText("订购记录").performClick()
            waitForText("洁牙")
            compose.onNodeWithText("洁牙").performClick()
            scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        }
        assertEquals(CloudOrderDetailActivity::class.java.name, intent!!.component!!.className)
        ActivityScenario.launch<CloudOrderDetailActivity>(intent).use {
            waitForText("李医生")
            compose.onNodeWithText("东区诊所").assertExists()
            compose.onNodeWithText("西区诊所").assertDoesNotExist()
        }
    }
}
