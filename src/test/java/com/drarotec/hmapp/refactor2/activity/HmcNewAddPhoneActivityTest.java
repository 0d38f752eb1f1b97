package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfigManager;
import unnamed.UserDbHelper;

/**
 * From the main screen (which loads the server settings), a phone consult recorded on the server's form is stored
 * with its new customer and listed under the customer's name.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcNewAddPhoneActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    /** One field of the server's phone-consult form; description is "input type+object" (1 customer, 2 declaration). */
    private void field(int sort, String code, String description) {
        JsonObject field = new JsonObject();
        field.addProperty("s_ModuleId", "7600d672-033d-451a-8352-dce1f39e6a2b");
        field.addProperty("s_SortCode", sort);
        field.addProperty("s_EnCode", code);
        field.addProperty("s_FullName", code);
        field.addProperty("s_Description", description);
        field.addProperty("s_AppType", "1");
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
    public void phoneConsultIsStored() throws Exception {
        field(1, "ctm_name", "input+1");
        field(2, "ctm_mobile_decode", "input+1");
        field(3, "ctf_remark", "input+2");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"});
        Robolectric.buildActivity(HmcMainActivity.class).setup();
        for (int i = 0; i < 100 && AppConfigManager.getInstance().getConfigRes() == null; i++) {
            idle(1);
        }
        HmcNewAddPhoneActivity activity = Robolectric.buildActivity(HmcNewAddPhoneActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.reEdit == null; i++) {
            idle(1);
        }
        ((EditText) activity.findValueViewByName("ctm_name")).setText("李四");
        ((EditText) activity.findValueViewByName("ctm_mobile_decode")).setText("13900000002");
        activity.reEdit.setHtml("想做双眼皮");
        idle(1);
        activity.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(activity.isFinishing());
        JsonObject customer = server.server.store.all("customers").get(0);
        assertEquals("李四", customer.get("ctm_name").getAsString());
        assertEquals("13900000002", customer.get("ctm_mobile_decode").getAsString());
        JsonObject declaration = server.server.store.all("ctmicall").get(0);
        assertEquals(customer.get("h_Id").getAsString(), declaration.get("ctf_ctmcode_id").getAsString());
        assertEquals("NEW", declaration.get("ctf_state").getAsString());
        assertEquals("想做双眼皮", declaration.get("ctf_remark").getAsString());

        HmcNewPhone2Activity list = Robolectric.buildActivity(HmcNewPhone2Activity.class, new Intent().putExtra("enterCode", "app_dwgl")).setup().get();
        for (int i = 0; i < 100 && list.adapter.getData().isEmpty(); i++) {
            idle(1);
        }
        assertEquals("李四", ((NewPhoneListBean.DataBean.RowsBean) list.adapter.getData().get(0)).ctm_name);
    }

    @Test
    public void aMaleCustomerOpensTheNewRelationAsMale() throws Exception {
        String[] customerFields = {"ctm_code", "ctm_mobile_decode", "ctm_name", "s_Address", "ctm_givtype_id", "ctm_sex",
                "ctm_datebirth", "ctm_age", "ctm_birthday", "ctm_source_id", "ctm_explore_id", "ctm_company_id", "ctm_label",
                "ctm_empcode2_id", "ctm_empcode3_id", "ctm_wxid_decode"};
        for (int i = 0; i < customerFields.length; i++) {
            field(i + 1, customerFields[i], "input+1");
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "C7");
        customer.addProperty("ctm_name", "王五");
        customer.addProperty("ctm_code", "K0007");
        customer.addProperty("ctm_mobile_decode", "13900000007");
        customer.addProperty("ctm_sex", "M");
        server.server.store.insert("customers", customer);
        server.signIn();
        server.prefs().edit().putString("is_create_customer", "true").commit();
        HmcNewAddPhoneActivity activity = Robolectric.buildActivity(HmcNewAddPhoneActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.findValueViewByName("ctm_mobile_decode") == null; i++) {
            idle(1);
        }
        EditText mobile = (EditText) activity.findValueViewByName("ctm_mobile_decode");
        mobile.setText("13900000007");
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && activity.customerInfo == null; i++) {
            idle(1);
        }
        activity.tvRight.performClick();
        assertEquals("M", shadowOf(activity).getNextStartedActivity().getStringExtra("sex"));
    }
}
