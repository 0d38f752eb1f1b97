package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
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
import unnamed.UserDbHelper

/** The add button of the profile's skin symptom tab opens the symptom form, whose pick is stored and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class CloudAddSymptomActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun store(table: String, vararg pairs: String) = server.server.store.insert(table, JsonObject().apply {
        for (i in pairs.indices step 2) addProperty(pairs[i], pairs[i + 1])
    })

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** The floating add button: a button with neither text nor description. */
    private val addButton = SemanticsMatcher("add button") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }

    @Test
    fun aPickedSymptomIsStoredAndListed() {
        server.signIn()
        // the user may save (login's azc_pstatus)
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase.execSQL("UPDATE users SET azc = 'Y'")
        store("customers", "h_Id", "C-1", "ctm_name", "张三")
        store("appMenuModules", "s_Encode", "app_customer_qzxq", "s_FullName", "需求列表", "s_SortCode", "1")
        store("symptoms", "id", "S-1", "h_Id", "S-1", "symptomName", "色斑", "symptomStatus", "USE")
        val profile = Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
            .putExtra("customerId", "C-1").putExtra("fromType", "appointList")
        ActivityScenario.launch<CloudCustomerInfoActivity>(profile).use { scenario ->
            waitForText("张三")
            compose.onAllNodes(hasText("需求列表")).onFirst().performClick()
            waitForText("皮肤症状")
            compose.onNodeWithText("皮肤症状").performClick()
            compose.waitForIdle()
            compose.onAllNodes(addButton).onLast().performClick()
            var form: Intent? = null
            scenario.onActivity { form = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(CloudAddSymptomActivity::class.java.name, form!!.component!!.className)
            ActivityScenario.launchActivityForResult<CloudAddSymptomActivity>(form).use { add ->
                waitForText("请选择")
                compose.onNodeWithText("请选择").performClick()
                waitForText("色斑")
                compose.onNodeWithText("色斑").performClick()
                compose.onAllNodes(hasText("确定")).onLast().performClick()
                compose.onNodeWithText("中度").performClick()
                compose.onNodeWithText("确定").performClick()
                var page: Activity? = null
                add.onActivity { page = it }
                compose.waitUntil(10_000) { compose.waitForIdle(); page!!.isFinishing }
                assertEquals("2", server.server.store.all("ctmSymptoms")[0].get("symptomLevel").asString)
                scenario.onActivity { shadowOf(it).receiveResult(form, add.result.resultCode, add.result.resultData) }
            }
            waitForText("色斑")
            compose.onNodeWithText("中度").assertExists()
        }
    }
}
