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
import unnamed.UserDbHelper

/** The editor's project row lists the customer's purchased projects; the one ticked comes back to the form. */
@RunWith(RobolectricTestRunner::class)
class CloudAppointProjectActivityTest {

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
    fun aPurchasedProjectComesBackToTheAppointment() {
        row("moduleButtons", "s_ModuleId" to "a1eb0b53-7139-40d7-9198-290f63e7f27c", "s_SortCode" to 1, "s_EnCode" to "ctf_name",
            "s_FullName" to "姓名", "s_AppType" to "1", "s_IsNewWrite" to true)
        row("moduleButtons", "s_ModuleId" to "a1eb0b53-7139-40d7-9198-290f63e7f27c", "s_SortCode" to 2, "s_EnCode" to "ctf_product",
            "s_FullName" to "预约项目", "s_AppType" to "2", "s_IsNewWrite" to true)
        row("customers", "h_Id" to "c1", "ctm_code" to "K001", "ctm_name" to "张三")
        row("purchasedItems", "ctmId" to "c1", "item_id" to "P1", "item_name" to "洁牙", "item_code" to "JY01")
        row("purchasedItems", "ctmId" to "c2", "item_id" to "P2", "item_name" to "美白", "item_code" to "MB01")
        server.signIn()
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase
            .execSQL("update users set azc = ?", arrayOf<Any>("Y"))
        val editor = ActivityScenario.launch<CloudAddAppointActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudAddAppointActivity::class.java)
                .putExtra("ctmId", "c1").putExtra("isOrderIn", true).putExtra("isAdd", true)
        )
        waitForText("张三")
        compose.onNodeWithText("请选择预约项目").performClick()
        var form: Activity? = null
        editor.onActivity { form = it }
        val picking = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(CloudAppointProjectActivity::class.java.name, picking.component!!.className)

        ActivityScenario.launchActivityForResult<CloudAppointProjectActivity>(picking).use { scenario ->
            waitForText("洁牙")
            compose.onNodeWithText("美白").assertDoesNotExist()
            compose.onNodeWithText("洁牙").performClick()
            waitForText("已 选 1 项")
            compose.onNodeWithText("完成").performClick()
            val result = scenario.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            shadowOf(form).receiveResult(picking, result.resultCode, result.resultData)
        }
        waitForText("洁牙")
        editor.close()
    }
}
