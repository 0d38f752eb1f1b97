package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A customer's relation to a new customer is saved with the relation, the new name and the developer it inherits, changed through the employee picker. */
@RunWith(RobolectricTestRunner.class)
public class HmcAddCusRelationActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    @Test
    public void newCustomerRelationIsSaved() throws Exception {
        add("customers", "{h_Id:'C1',ctm_name:'张三',ctm_code:'0001',ctm_mobile_decode:'13800000001',ctm_empcode2_id:'E1',ctm_empcode2_name:'李开发'}");
        add("dataItems", "{itemCode:'CtmTelRelation',h_Id:'R1',name:'母女'}");
        add("employees", "{name:'王开发',emp_code:'E9',emp_staff:'ADV'}");
        add("inheritFields", "{key:'developer',cloumnName:'开发人员',isInherit:true,isRequired:true,isCheck:true,isEdit:true}");
        server.signIn();
        // As the relation tab of the cloud customer profile starts it ("创建新客户添加关系").
        HmcAddCusRelationActivity screen = Robolectric.buildActivity(HmcAddCusRelationActivity.class,
                new Intent().putExtra("organizeId", "001").putExtra("id", "C1")).setup().get();
        GridView relations = screen.findViewById(R.id.grid_view);
        LinearLayout inherit = screen.findViewById(R.id.ll_custom_inherit);
        for (int i = 0; i < 100 && (relations.getAdapter().getCount() == 0 || inherit.getChildCount() == 0); i++) {
            idle();
        }
        assertEquals("张三", ((TextView) screen.findViewById(R.id.tv_source_name)).getText().toString());
        assertEquals("李开发", ((TextView) inherit.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());

        // The developer is changed through the employee picker.
        inherit.getChildAt(0).findViewById(R.id.ll_content).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        CloudSelectEmpActivity picker = Robolectric.buildActivity(CloudSelectEmpActivity.class, pick).setup().get();
        ListView employees = picker.findViewById(R.id.lv);
        for (int i = 0; i < 100 && employees.getChildCount() == 0; i++) {
            idle();
        }
        employees.getChildAt(0).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        idle();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("王开发", ((TextView) inherit.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());

        relations.performItemClick(null, 0, 0);
        ((EditText) screen.findViewById(R.id.et_target_name)).setText("张小");
        screen.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject relation = server.server.store.all("relations").get(0);
        assertEquals("C1", relation.get("h_SourceCtmId").getAsString());
        assertEquals("张小", relation.get("h_TargetCtmName").getAsString());
        assertEquals("母女", relation.get("h_RelationshipSimple").getAsString());
        assertTrue(relation.get("ifCopyDeveloper").getAsBoolean());
        assertEquals(server.server.store.all("employees").get(0).get("id").getAsString(), relation.getAsJsonObject("inheritField").get("ctm_empcode2_id").getAsString());
        assertEquals(relation.get("h_TargetCtmId").getAsString(), shadowOf(screen).getResultIntent().getStringExtra("ctmId"));
    }

    @Test
    public void resetKeepsTheRequiredDeveloper() throws Exception {
        add("customers", "{h_Id:'C1',ctm_name:'张三',ctm_code:'0001',ctm_mobile_decode:'13800000001',ctm_empcode2_id:'E1',ctm_empcode2_name:'李开发'}");
        add("dataItems", "{itemCode:'CtmTelRelation',h_Id:'R1',name:'母女'}");
        add("inheritFields", "{key:'developer',cloumnName:'开发人员',isInherit:true,isRequired:true,isCheck:true,isEdit:true}");
        server.signIn();
        HmcAddCusRelationActivity screen = Robolectric.buildActivity(HmcAddCusRelationActivity.class,
                new Intent().putExtra("organizeId", "001").putExtra("id", "C1")).setup().get();
        GridView relations = screen.findViewById(R.id.grid_view);
        LinearLayout inherit = screen.findViewById(R.id.ll_custom_inherit);
        for (int i = 0; i < 100 && (relations.getAdapter().getCount() == 0 || inherit.getChildCount() == 0); i++) {
            idle();
        }

        // The form is reset and the reset confirmed.
        screen.findViewById(R.id.tv_reset).performClick();
        idle();
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick();
        for (int i = 0; i < 100 && relations.getAdapter().getCount() == 0; i++) {
            idle();
        }
        assertEquals("李开发", ((TextView) inherit.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());

        relations.performItemClick(null, 0, 0);
        ((EditText) screen.findViewById(R.id.et_target_name)).setText("张小");
        screen.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            idle();
        }
        JsonObject relation = server.server.store.all("relations").get(0);
        assertTrue(relation.get("ifCopyDeveloper").getAsBoolean());
        assertEquals("E1", relation.getAsJsonObject("inheritField").get("ctm_empcode2_id").getAsString());
    }
}
