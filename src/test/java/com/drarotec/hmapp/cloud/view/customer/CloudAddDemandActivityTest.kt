package com.drarotec.hmapp.cloud.view.customer

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.server.Store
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
import org.robolectric.shadows.ShadowToast

/** A demand on the profile's demand tab opens its editor, which asks for a name and stores the changed demand. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class CloudAddDemandActivityTest {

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
    fun aDemandIsRenamedAndStored() {
        server.signIn()
        store("customers", "h_Id", "C-1", "ctm_name", "张三")
        store("appMenuModules", "s_Encode", "app_customer_qzxq", "s_FullName", "需求列表", "s_SortCode", "1")
        store("demands", "id", "D-1", "h_Id", "D-1", "cpd_ctmcode_id", "C-1", "cpd_name", "祛痘")
        val profile = Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
            .putExtra("customerId", "C-1").putExtra("fromType", "appointList")
        var intent: Intent? = null
        ActivityScenario.launch<CloudCustomerInfoActivity>(profile).use { scenario ->
            waitForText("张三")
            compose.onAllNodes(hasText("需求列表")).onFirst().performClick()
            waitForText("祛痘")
            compose.onNodeWithText("祛痘").performClick()
            scenario.onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
        }
        assertEquals(CloudAddDemandActivity::class.java.name, intent!!.component!!.className)
        ActivityScenario.launchActivityForResult<CloudAddDemandActivity>(intent).use {
            waitForText("祛痘")
            val name = compose.onAllNodes(hasSetTextAction()).onFirst()
            name.performTextClearance()
            compose.onNodeWithText("确定").performClick()
            compose.waitForIdle()
            assertEquals("请输入需求", ShadowToast.getTextOfLatestToast())
            name.performTextInput("祛斑")
            // The button drops a second tap within 500 ms.
            Thread.sleep(600)
            compose.onNodeWithText("确定").performClick()
            compose.waitUntil(10_000) {
                compose.waitForIdle()
                Store.text(server.server.store.byId("demands", "D-1"), "cpd_name") == "祛斑"
            }
        }
    }
}
