package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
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
import org.robolectric.shadows.ShadowToast
import unnamed.DateUtils
import unnamed.UserDbHelper

/**
 * With scheduled shifts on, the editor's time row opens the slot screen, where only a slot
 * with places left is taken; the doctor and slot picked come back to the form.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSlotAppointActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun row(table: String, vararg pairs: Pair<String, Any>) = server.server.store.insert(table, JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Boolean) addProperty(k, v) else if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    })

    private fun field(sort: Int, code: String, name: String, type: String) = row("moduleButtons", "s_ModuleId" to "a1eb0b53-7139-40d7-9198-290f63e7f27c",
        "s_SortCode" to sort, "s_EnCode" to code, "s_FullName" to name, "s_AppType" to type, "s_IsNewWrite" to true)

    @Test
    fun aDoctorsFreeSlotComesBackToTheAppointment() {
        val today = DateUtils.today()
        server.server.store.set("config:EnableScheduledShiftBool", "true")
        field(1, "ctf_name", "姓名", "1")
        field(2, "ctf_emp", "预约医生", "2")
        field(3, "ctf_fuc_date", "预约时间", "2")
        row("customers", "h_Id" to "c1", "ctm_code" to "K001", "ctm_name" to "张三")
        row("employees", "id" to "E1", "name" to "王医生", "emp_staff" to "DOC")
        row("timeSlots", "empId" to "E1", "day" to today, "timeSlot" to "09:00-09:30", "timeSlotCount" to 0, "enableMark" to true)
        row("timeSlots", "empId" to "E1", "day" to today, "timeSlot" to "09:30-10:00", "timeSlotCount" to 2, "enableMark" to true)
        server.signIn()
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase
            .execSQL("update users set azc = ?", arrayOf<Any>("Y"))
        val editor = ActivityScenario.launch<CloudAddAppointActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudAddAppointActivity::class.java)
                .putExtra("ctmId", "c1").putExtra("isOrderIn", true).putExtra("isAdd", true)
        )
        waitForText("张三")
        compose.onNodeWithText("请选择预约时间").performClick()
        var form: Activity? = null
        editor.onActivity { form = it }
        val picking = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(CloudSlotAppointActivity::class.java.name, picking.component!!.className)

        ActivityScenario.launchActivityForResult<CloudSlotAppointActivity>(picking).use { scenario ->
            waitForText("09:30-10:00")
            compose.onNodeWithText("09:00-09:30").performClick()
            compose.waitForIdle()
            assertEquals("该时段不可预约！", ShadowToast.getTextOfLatestToast())
            compose.onNodeWithText("09:30-10:00").performClick()
            var slots: Activity? = null
            scenario.onActivity { slots = it }
            compose.onNodeWithText("确定").performClick()
            compose.waitUntil(10_000) { compose.waitForIdle(); slots!!.isFinishing }
            val result = scenario.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            shadowOf(form).receiveResult(picking, result.resultCode, result.resultData)
        }
        waitForText("王医生")
        waitForText("$today 09:30-10:00")
        editor.close()
    }

}
