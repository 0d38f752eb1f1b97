package com.drarotec.hmapp.refactor2.activity.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.refactor2.activity.HmcNewAddPhoneActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppConfigManager;
import unnamed.UserDbHelper;

/** The phone-consult form's introducer field opens the customer search, whose pick fills the field. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewMvpSearchActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void field(int sort, String code, String appType) {
        JsonObject field = new JsonObject();
        field.addProperty("s_ModuleId", "7600d672-033d-451a-8352-dce1f39e6a2b");
        field.addProperty("s_SortCode", sort);
        field.addProperty("s_EnCode", code);
        field.addProperty("s_FullName", code);
        field.addProperty("s_Description", "input+1");
        field.addProperty("s_AppType", appType);
        field.addProperty("s_Type", "input");
        field.addProperty("s_IsHidden", false);
        field.addProperty("s_IsNewWrite", true);
        field.addProperty("s_IsNewReadonly", false);
        field.addProperty("s_IsNewRequire", false);
        field.addProperty("s_IsEditWrite", true);
        field.addProperty("s_IsEditReadonly", false);
        field.addProperty("s_IsEditRequire", false);
        server.server.store.insert("moduleButtons", field);
    }

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aFoundCustomerBecomesTheIntroducer() throws Exception {
        field(1, "ctm_name", "1");
        field(2, "ctm_mobile_decode", "1");
        field(3, "ctm_givtype_id", "3");
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "C-7");
        customer.addProperty("ctm_name", "王五");
        customer.addProperty("ctm_code", "K0007");
        customer.addProperty("ctm_mobile_decode", "13900000007");
        server.server.store.insert("customers", customer);
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"});
        Robolectric.buildActivity(HmcMainActivity.class).setup();
        for (int i = 0; i < 100 && AppConfigManager.getInstance().getConfigRes() == null; i++) {
            idle(1);
        }
        HmcNewAddPhoneActivity form = Robolectric.buildActivity(HmcNewAddPhoneActivity.class).setup().get();
        for (int i = 0; i < 100 && form.findValueViewByName("ctm_givtype_id") == null; i++) {
            idle(1);
        }
        TextView introducer = (TextView) form.findValueViewByName("ctm_givtype_id");
        introducer.performClick();
        idle(1);
        ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(HmcNewMvpSearchActivity.class.getName(), search.intent.getComponent().getClassName());

        HmcNewMvpSearchActivity page = Robolectric.buildActivity(HmcNewMvpSearchActivity.class, search.intent).setup().get();
        EditText keyword = page.findViewById(R.id.et);
        keyword.setText("1390000000");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = page.findViewById(R.id.lv);
        for (int i = 0; i < 100 && list.getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            idle(1);
        }
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle(1);
        shadowOf(form).receiveResult(search.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle(1);
        assertEquals("王五", introducer.getText().toString());
    }

    @Test
    public void aFoundDoctorBecomesTheResponsiblePerson() throws Exception {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("id", "E-3");
        doctor.addProperty("name", "李医生");
        doctor.addProperty("emp_code", "D03");
        doctor.addProperty("emp_staff", "DOC");
        doctor.addProperty("dept", "门诊");
        server.server.store.insert("employees", doctor);
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HmcNewMvpSearchActivity.class)
                .putExtra("type", "ctf_empcode3_select").putExtra("params", "OnlyEffective=true&emp_staff=DOC");
        HmcNewMvpSearchActivity page = Robolectric.buildActivity(HmcNewMvpSearchActivity.class, intent).setup().get();
        EditText keyword = page.findViewById(R.id.et);
        keyword.setText("李");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = page.findViewById(R.id.lv);
        for (int i = 0; i < 100 && list.getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            idle(1);
        }
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("李医生", shadowOf(page).getResultIntent().getStringExtra("sname"));
        assertEquals("E-3", shadowOf(page).getResultIntent().getStringExtra("scode"));
    }
}
