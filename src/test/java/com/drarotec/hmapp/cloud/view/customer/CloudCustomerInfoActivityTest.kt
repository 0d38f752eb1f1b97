package com.drarotec.hmapp.cloud.view.customer

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.cloud.view.appoint.CloudAddAppointActivity
import com.drarotec.hmapp.refactor2.activity.HmcCustomerDetailActivity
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
import unnamed.ModuleType

/**
 * On a server of 4.09 or later, the customer row of an appointment opens the cloud customer
 * profile, which shows the stored customer and, on its consult tab, the customer's consultations
 * (on a phone tall enough for the whole tab column); on an older server it opens the Java profile.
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

    /** Taps the locked customer row of a new appointment of the customer on a server of this version (as the login stores it). */
    private fun tapAppointmentCustomer(version: String): Intent {
        server.signIn()
        store("customers", "h_Id", "C-1", "ctm_name", "张三", "ctm_code", "K0001", "ctm_sex", "女")
        store("moduleButtons", "s_ModuleId", "a1eb0b53-7139-40d7-9198-290f63e7f27c", "s_EnCode", "ctf_name", "s_FullName", "姓名", "s_AppType", "1")
        server.prefs().edit().putString("service_code", version).commit()
        // As the profile's appointment tab opens a new appointment of the customer.
        val editor = Intent(RuntimeEnvironment.getApplication(), CloudAddAppointActivity::class.java)
            .putExtra("ctmId", "C-1").putExtra("isOrderIn", true).putExtra("isAdd", true)
        var intent: Intent? = null
        ActivityScenario.launch<CloudAddAppointActivity>(editor).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("张三")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("姓名").performClick()
            scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        }
        return intent!!
    }

    @Test
    fun theProfileShowsTheCustomerAndItsConsultations() {
        store("appMenuModules", "s_Encode", "app_customer_zxqk", "s_FullName", "咨询情况")
        store("consultations", "ctf_ctmcode_id", "C-1", "ctfTypeName", "术后复诊", "callType", "DW", "ctfTime", "2026-01-02 10:00:00")
        val intent = tapAppointmentCustomer("4.09.00.00")
        assertEquals(CloudCustomerInfoActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<CloudCustomerInfoActivity>(intent).use {
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("张三")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("K0001", substring = true).assertExists()
            compose.onNodeWithText("咨询情况").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("术后复诊")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun anOlderServerOpensTheJavaProfile() {
        val intent = tapAppointmentCustomer("4.08.00.00")
        assertEquals(HmcCustomerDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("C-1", intent.getStringExtra("ctmId"))
        assertEquals(ModuleType.OPERATION_TYPE, intent.getSerializableExtra("partType"))
    }
}
