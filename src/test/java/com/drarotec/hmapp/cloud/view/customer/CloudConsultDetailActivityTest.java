package com.drarotec.hmapp.cloud.view.customer;

import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;

import android.content.Intent;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cloud: a consult record opened from the customer's consult list shows the server's
 * detail of that record.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConsultDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void theConsultRecordShowsItsDetail() {
        server.signIn();
        add("{h_Id:'C1',callType:'XC',ctfId:'ZX0001',ctfTypeName:'双眼皮',ctfStateName:'已成交',statusName:'已接诊',"
                + "ctfTime:'2026-12-01 10:00',waitTime:'15分钟',emp2Name:'王顾问',emp3Name:'李医生',ctfCfdpt:'整形科',ctfFalinfo:'价格原因'}");
        add("{h_Id:'C2',callType:'XC',ctfId:'ZX0002',ctfTypeName:'隆鼻',statusName:'未接诊',emp2Name:'赵顾问'}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudConsultDetailActivity.class).putExtra("id", "C1");
        try (ActivityScenario<CloudConsultDetailActivity> ignored = ActivityScenario.launch(intent)) {
            compose.waitUntilAtLeastOneExists(hasText("已接诊", false, false), 10_000);
            onNodeWithText(compose, "顾问 王顾问", false, false, false).assertExists(null);
            onNodeWithText(compose, "咨询单号:ZX0001", false, false, false).assertExists(null);
            onNodeWithText(compose, "整形科", false, false, false).assertExists(null);
            onNodeWithText(compose, "价格原因", false, false, false).assertExists(null);
            onNodeWithText(compose, "隆鼻", false, false, false).assertDoesNotExist();
        }
    }

    private void add(String row) {
        server.server.store.insert("consultations", JsonParser.parseString(row).getAsJsonObject());
    }
}
