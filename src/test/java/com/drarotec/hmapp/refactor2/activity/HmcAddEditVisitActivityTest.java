package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** A visit added on the server's visit form is saved for the customer, dated today. */
@RunWith(RobolectricTestRunner.class)
public class HmcAddEditVisitActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    /** One field of the server's visit form, shown and writable when adding. */
    private void field(int sort, String code, String appType) {
        JsonObject field = new JsonObject();
        field.addProperty("s_ModuleId", "03386e97-7d01-4a1a-85c9-607008f85190");
        field.addProperty("s_SortCode", sort);
        field.addProperty("s_EnCode", code);
        field.addProperty("s_FullName", code);
        field.addProperty("s_AppType", appType);
        field.addProperty("s_IsHidden", false);
        field.addProperty("s_IsNewWrite", true);
        field.addProperty("s_IsNewReadonly", false);
        field.addProperty("s_IsNewRequire", false);
        server.server.store.insert("moduleButtons", field);
    }

    @Test
    public void newVisitIsSaved() throws Exception {
        field(1, "rvi_ctm_code", "1");
        field(2, "rvi_ctm_name", "1");
        field(3, "rvi_tel_decode", "1");
        field(4, "h_OrganizeId", "2");
        field(5, "rvi_info", "1");
        server.signIn();
        HmcAddEditVisitActivity activity = Robolectric.buildActivity(HmcAddEditVisitActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("ctmCode", "C009").putExtra("ctmName", "张三")).setup().get();
        for (int i = 0; i < 100 && activity.getItemContainer().getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ((EditText) activity.findValueViewByName("rvi_info")).setText("术后恢复良好");
        activity.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && server.server.store.all("rvinfo").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        JsonObject saved = server.server.store.all("rvinfo").get(0);
        assertEquals("术后恢复良好", saved.get("rvi_info").getAsString());
        assertEquals("c9", saved.get("customerId").getAsString());
        assertEquals("张三", saved.get("rvi_ctm_name").getAsString());
        assertEquals("001", saved.get("h_OrganizeId").getAsString());
        assertEquals(DateUtils.today(), saved.get("rvi_date").getAsString());
    }
}
