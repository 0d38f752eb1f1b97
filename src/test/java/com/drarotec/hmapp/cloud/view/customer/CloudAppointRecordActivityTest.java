package com.drarotec.hmapp.cloud.view.customer;

import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;

import android.content.Intent;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;

import com.drarotec.hmapp.cloud.bean.customer.CloudAppointInfoBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cloud: an appointment row of the customer's appointment list, handed over as the list
 * hands it, shows its record.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAppointRecordActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void theAppointmentShowsItsRecord() {
        server.signIn();
        CloudAppointInfoBean row = new Gson().fromJson("{h_Id:'A1',organize:'本机门店',ctf_type:'A',ctf_type_name:'初诊',"
                + "ctf_status_detail:{value:'已到院',color:'#00B42A'},ctf_fucemerRoom_id:'双眼皮',ctf_fuctime:'2026-12-20 09:30:00',"
                + "ctf_msgtime2:'2026-12-20 10:00:00',reserveDoctor:'李医生',reserveConsultant:'王顾问',reserveDepartment:'整形科',"
                + "reserveClinic:'一诊室',operator:'张前台',ctf_date:'2026-12-10 08:00:00',ctf_remark:'空腹'}", CloudAppointInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudAppointRecordActivity.class).putExtra("appointItem", row);
        try (ActivityScenario<CloudAppointRecordActivity> ignored = ActivityScenario.launch(intent)) {
            compose.waitUntilAtLeastOneExists(hasText("双眼皮", false, false), 10_000);
            onNodeWithText(compose, "初诊", false, false, false).assertExists(null);
            onNodeWithText(compose, "已到院", false, false, false).assertExists(null);
            onNodeWithText(compose, "2026-12-20 09:30-10:00", false, false, false).assertExists(null);
            onNodeWithText(compose, "一诊室", false, false, false).assertExists(null);
            onNodeWithText(compose, "空腹", false, false, false).assertExists(null);
        }
    }
}
