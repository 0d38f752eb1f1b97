package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.fragment.HmcNewRelationListFragment2;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** From a customer's relations, an existing customer is found and related to them, and the relations list names both. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewCustomerList2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void anExistingCustomerIsRelated() throws Exception {
        add("customers", "{h_Id:'C1',ctm_name:'张三',ctm_code:'0001'}");
        add("customers", "{h_Id:'C2',ctm_name:'李四',ctm_code:'0002',ctm_sex:'女'}");
        add("customers", "{h_Id:'C3',ctm_name:'王五',ctm_code:'0003'}");
        add("dataItems", "{itemCode:'CtmTelRelation',h_Id:'R1',name:'母女'}");
        server.signIn();
        HmcJumpDetailActivity page = Robolectric.buildActivity(HmcJumpDetailActivity.class, new Intent()
                .putExtra("type", 6).putExtra("ctmId", "C1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HmcNewRelationListFragment2 relationList = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HmcNewRelationListFragment2) {
                relationList = (HmcNewRelationListFragment2) fragment;
                // The list's empty view holds an iv_add of its own: tap the page's button beside the list.
                ViewGroup list = (ViewGroup) fragment.getView().findViewById(R.id.swipe).getParent();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).getId() == R.id.iv_add) {
                        list.getChildAt(i).performClick();
                    }
                }
            }
        }
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(HmcNewCustomerList2Activity.class.getName(), open.getComponent().getClassName());

        HmcNewCustomerList2Activity customers = Robolectric.buildActivity(HmcNewCustomerList2Activity.class, open).setup().get();
        EditText search = customers.findViewById(R.id.et_name);
        search.setText("李");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> customers.adapter.getData().size() > 0);
        assertEquals(1, customers.adapter.getData().size());
        assertEquals("李四", customers.adapter.getData().get(0).getCtm_name());
        shadowOf(Looper.getMainLooper()).idle();
        customers.adapter.getViewByPosition(0, R.id.tv_add).performClick();
        Intent relate = shadowOf(customers).getNextStartedActivityForResult().intent;

        HmcAddEditRelationActivity edit = Robolectric.buildActivity(HmcAddEditRelationActivity.class, relate).setup().get();
        GridView relations = edit.findViewById(R.id.grid_view);
        waitFor(() -> relations.getAdapter().getCount() > 0);
        relations.performItemClick(null, 0, 0);
        edit.findViewById(R.id.tv_next).performClick();
        waitFor(edit::isFinishing);
        JsonObject relation = server.server.store.all("relations").get(0);
        assertEquals("C1", relation.get("h_SourceCtmId").getAsString());
        assertEquals("C2", relation.get("h_TargetCtmId").getAsString());
        assertEquals("母女", relation.get("h_RelationshipSimple").getAsString());
        assertFalse(relation.get("ifAddCustomer").getAsBoolean());
        shadowOf(customers).receiveResult(relate, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(customers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(customers).getResultCode());

        // The relations list, reloaded, names both customers.
        shadowOf(page).receiveResult(open, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        HmcNewRelationListFragment2 listed = relationList;
        waitFor(() -> listed.relationAdapter.getData().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三是李四的", ((TextView) listed.relationAdapter.getViewByPosition(0, R.id.tv_relation_name)).getText().toString());
        assertEquals("卡号:0001", ((TextView) listed.relationAdapter.getViewByPosition(0, R.id.tv_customer_number)).getText().toString());
    }
}
