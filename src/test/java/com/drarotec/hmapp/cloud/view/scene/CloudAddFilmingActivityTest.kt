package com.drarotec.hmapp.cloud.view.scene

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.cloud.bean.scene.CloudFilmingBean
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
import org.robolectric.shadows.ShadowToast

/** The filming form: its fields come from the stand-in, a required type is asked for, then picked and handed back. */
@RunWith(RobolectricTestRunner::class)
class CloudAddFilmingActivityTest {

    @get:Rule(order = 0)
    val server = ServerRule("cloudHmc")

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun field(sort: Int, code: String, name: String, required: Boolean) = JsonObject().apply {
        addProperty("s_ModuleId", "6b566e00-dd1c-48bb-8b14-6ae3b7bd5661")
        addProperty("s_SortCode", sort)
        addProperty("s_EnCode", code)
        addProperty("s_FullName", name)
        addProperty("s_IsNewWrite", true)
        addProperty("s_IsNewRequire", required)
    }

    @Test
    fun typeIsRequiredThenPickedAndHandedBack() {
        val store = server.server.store
        store.insert("moduleButtons", field(1, "o_CTType", "拍片类型", true))
        store.insert("moduleButtons", field(2, "ctf_fucemerRoomId", "拍片诊室", false))
        store.insert("selectItems", JsonObject().apply {
            addProperty("itemCode", "ImagingType")
            addProperty("label", "皮肤CT")
            add("other", JsonObject().apply { addProperty("dataValue", "t1") })
        })
        server.signIn()
        val scenario = ActivityScenario.launch<CloudAddFilmingActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudAddFilmingActivity::class.java)
                .putExtra("isAdd", true).putExtra("cTData", CloudFilmingBean())
        )
        var form: Activity? = null
        scenario.onActivity { form = it }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("拍片诊室").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        assertEquals("请选择拍片类型", ShadowToast.getTextOfLatestToast())
        assertFalse(form!!.isFinishing)

        compose.onNodeWithText("请选择拍片类型").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("皮肤CT").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("皮肤CT").performClick()
        compose.onAllNodesWithText("确定").onLast().performClick()
        // The save button drops a tap within 500 ms of its last one (wall clock).
        Thread.sleep(600)
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()

        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val filming = shadowOf(form).resultIntent.getParcelableExtra<CloudFilmingBean>("filmingData")!!
        assertEquals("t1", filming.imagingTypeId)
        assertEquals("皮肤CT", filming.imagingTypeName)
        scenario.close()
    }
}
