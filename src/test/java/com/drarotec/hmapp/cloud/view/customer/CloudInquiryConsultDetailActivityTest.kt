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

/** A phone consult on the profile's consult tab opens the inquiry detail, which shows the server's record. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class CloudInquiryConsultDetailActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun store(table: String, vararg pairs: String) {
        val row = JsonObject()
        for (i in pairs.indices step 2) row.addProperty(pairs[i], pairs[i + 1])
        server.server.store.insert(table, row)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPhoneConsultOpensItsDetail() {
        server.signIn()
        store("customers", "h_Id", "C-1", "ctm_name", "张三")
        store("appMenuModules", "s_Encode", "app_customer_zxqk", "s_FullName", "咨询情况")
        store("consultations", "h_Id", "Q-1", "ctf_ctmcode_id", "C-1", "ctfTypeName", "电话预约", "callType", "DW",
            "ctfId", "DW0001", "emp1Name", "李客服", "ctfTel", "13800000000", "ctfFucEarName", "东区诊所")
        // As the appointment editor's customer row opens the profile.
        val profile = Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
            .putExtra("customerId", "C-1").putExtra("fromType", "appointList")
        var intent: Intent? = null
        ActivityScenario.launch<CloudCustomerInfoActivity>(profile).use { scenario ->
            waitForText("张三")
            compose.onNodeWithText("咨询情况").performClick()
            waitForText("电话预约")
            compose.onNodeWithText("电话预约").performClick()
            scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        }
        assertEquals(CloudInquiryConsultDetailActivity::class.java.name, intent!!.component!!.className)
        ActivityScenario.launch<CloudInquiryConsultDetailActivity>(intent).use {
            waitForText("李客服")
            compose.onNodeWithText("咨询单号:DW0001").assertExists()
            compose.onNodeWithText("13800000000").assertExists()
            compose.onNodeWithText("东区诊所").assertExists()
        }
    }
}
