package com.drarotec.hmapp.cloud.view.appoint

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.UserDbHelper

/** A customer's new appointment, opened as the profile's appointment tab opens it, is checked and saved. */
@RunWith(RobolectricTestRunner::class)
class CloudAddAppointActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun field(sort: Int, code: String, name: String) = JsonObject().apply {
        addProperty("s_ModuleId", "a1eb0b53-7139-40d7-9198-290f63e7f27c")
        addProperty("s_SortCode", sort)
        addProperty("s_EnCode", code)
        addProperty("s_FullName", name)
        addProperty("s_AppType", "1")
        addProperty("s_IsNewWrite", true)
        addProperty("s_IsNewRequire", true)
    }

    @Test
    fun appointmentIsCheckedAndSaved() {
        val store = server.server.store
        store.insert("moduleButtons", field(1, "ctf_name", "姓名"))
        store.insert("moduleButtons", field(2, "ctf_remark", "备注"))
        store.insert("customers", JsonObject().apply {
            addProperty("h_Id", "c1")
            addProperty("ctm_code", "K001")
            addProperty("ctm_name", "张三")
        })
        server.signIn()
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase
            .execSQL("update users set azc = ?", arrayOf<Any>("Y"))
        val scenario = ActivityScenario.launch<CloudAddAppointActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudAddAppointActivity::class.java)
                .putExtra("ctmId", "c1").putExtra("isOrderIn", true).putExtra("isAdd", true)
        )
        compose.waitUntil(10_000) { compose.onAllNodesWithText("张三").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("保存").performClick()
        compose.waitForIdle()
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast())

        compose.onNode(hasSetTextAction() and isEnabled()).performTextInput("复诊")
        // Typing takes longer than the save button's 500 ms guard against double taps (wall clock).
        Thread.sleep(600)
        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(10_000) {
            compose.waitForIdle()
            store.all("ctmfuc_h").isNotEmpty()
        }
        val order = store.all("ctmfuc_h")[0]
        assertEquals("c1", order.get("ctf_ctmId").asString)
        assertEquals("张三", order.get("ctf_name").asString)
        assertEquals("复诊", order.get("ctf_remark").asString)
        scenario.close()
    }
}
