package com.drarotec.hmapp.cloud.view.customer

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 35: the cloud customer profile shows the stored customer and, on its consult tab, the
 * customer's consultations (on a phone tall enough for the whole tab column).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class CloudCustomerInfoActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun store(table: String, vararg pairs: String) {
        val row = JsonObject()
        for (i in pairs.indices step 2) row.addProperty(pairs[i], pairs[i + 1])
        server.server.store.insert(table, row)
    }

    @Test
    fun theProfileShowsTheCustomerAndItsConsultations() {
        server.signIn()
        store("customers", "h_Id", "C-1", "ctm_name", "张三", "ctm_code", "K0001", "ctm_sex", "女")
        store("appMenuModules", "s_Encode", "app_customer_zxqk", "s_FullName", "咨询情况")
        store("consultations", "ctf_ctmcode_id", "C-1", "ctfTypeName", "术后复诊", "callType", "DW", "ctfTime", "2026-01-02 10:00:00")
        // As CustomerOpenAction opens it from an appointment.
        val intent = Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
            .putExtra("customerId", "C-1")
            .putExtra("fromType", "appointList")
        ActivityScenario.launch<CloudCustomerInfoActivity>(intent).use {
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("张三")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("K0001", substring = true).assertExists()
            compose.onNodeWithText("咨询情况").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("术后复诊")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
