package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DateUtils
import unnamed.UserDbHelper

/** The appointment editor's instrument row opens the organization's instruments; the one picked comes back to the form. */
@RunWith(RobolectricTestRunner::class)
class CloudSelectInstrumentActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun row(table: String, vararg pairs: Pair<String, Any>) = server.server.store.insert(table, JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Boolean) addProperty(k, v) else addProperty(k, v.toString()) }
    })

    @Test
    fun anInstrumentWithoutATimeIsNotReturned() {
        row("tools", "h_Id" to "T1", "toolName" to "超声刀", "toolCode" to "CSD")
        server.signIn()
        ActivityScenario.launch<CloudSelectInstrumentActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudSelectInstrumentActivity::class.java)
        ).use { scenario ->
            waitForText("超声刀")
            compose.onNodeWithText("超声刀").performClick()
            compose.onNodeWithText("保存").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
    }

    @Test
    fun aPickedInstrumentComesBackToTheAppointment() {
        val today = DateUtils.today()
        row("moduleButtons", "s_ModuleId" to "a1eb0b53-7139-40d7-9198-290f63e7f27c", "s_SortCode" to 1, "s_EnCode" to "instrumentForFucs",
            "s_FullName" to "预约仪器", "s_AppType" to "2", "s_IsNewWrite" to true)
        row("customers", "h_Id" to "c1", "ctm_code" to "K001", "ctm_name" to "张三")
        row("tools", "h_Id" to "T1", "toolName" to "超声刀", "toolCode" to "CSD")
        row("tools", "h_Id" to "T2", "toolName" to "光子仪", "toolCode" to "GZY")
        row("timeSlots", "empId" to "T1", "day" to today, "timeSlot" to "09:00-09:30", "timeSlotCount" to 1, "enableMark" to true)
        server.signIn()
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase
            .execSQL("update users set azc = ?", arrayOf<Any>("Y"))
        val editor = ActivityScenario.launch<CloudAddAppointActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudAddAppointActivity::class.java)
                .putExtra("ctmId", "c1").putExtra("isOrderIn", true).putExtra("isAdd", true)
        )
        waitForText("预约仪器")
        compose.onNodeWithText("请选择预约仪器").performClick()
        var form: Activity? = null
        editor.onActivity { form = it }
        val picking = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(CloudSelectInstrumentActivity::class.java.name, picking.component!!.className)
        // As the editor sends them once its time is picked; a picked instrument then takes its slot.
        picking.putExtra("empAppointDate", today).putExtra("startTime", "09:00").putExtra("endTime", "09:30")

        ActivityScenario.launchActivityForResult<CloudSelectInstrumentActivity>(picking).use { scenario ->
            waitForText("光子仪")
            compose.onNodeWithText("超声刀").performClick()
            waitForText("$today 09:00-09:30")
            // The editor below has a save button too.
            compose.onAllNodes(hasText("保存")).onLast().performClick()
            val result = scenario.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            shadowOf(form).receiveResult(picking, result.resultCode, result.resultData)
        }
        waitForText("超声刀")
        editor.close()
    }
}
