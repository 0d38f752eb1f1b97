package com.drarotec.hmapp.tablemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustData2Activity;
import com.drarotec.hmapp.activity.manager.TriageManagerActivity;
import com.drarotec.hmapp.fragment.CustPayFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The classic arrival form's first page is built from the server's form, and a new
 * customer's typed name and unused mobile go on to the second page, which shows the rest of the
 * form; saving it stores the customer and registers the arrival among today's triage visits. A stored
 * customer found by mobile arrives as that customer, with no second record, both pages closing; a second
 * arrival of the customer that day is warned of. The open triage list shows each arrival at once.
 * For a known customer, page two opens the customer's deal and consult summary.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCustDataPageOneActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void field(String name, String label, String fill) {
        server.server.store.insert("customerFields", JsonParser.parseString("{parName:'" + name + "',parCNNam:'" + label
                + "',parType:'1',parShow:'1',parFill:'" + fill + "'}").getAsJsonObject());
    }

    private void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, stores 李四 and a form of five fields (three on page one) and opens page one. */
    private AddCustDataPageOneActivity pageOne() throws Exception {
        assertTrue(server.logIn());
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_id:'M7',ctm_name:'李四',ctm_mobile:'13900000001',ctm_code:'C9'}").getAsJsonObject());
        server.server.store.set("customerPageOneFields", "3");
        field("ctm_name", "姓名", "1");
        field("ctm_mobile", "手机", "1");
        field("ctm_tel", "电话", "0");
        field("ctm_company", "单位", "0");
        field("ctm_addr2", "住址", "0");
        return open();
    }

    private AddCustDataPageOneActivity open() throws Exception {
        AddCustDataPageOneActivity one = Robolectric.buildActivity(AddCustDataPageOneActivity.class).setup().get();
        for (int i = 0; i < 100 && one.findItemValueView("ctm_tel") == null; i++) {
            idle();
        }
        return one;
    }

    private Intent next(AddCustDataPageOneActivity one) throws Exception {
        one.findViewById(R.id.tv_next).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(one).getNextStartedActivity();
        }
        assertEquals(AddCustDataPageTwoActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Saves page two over the open triage list and answers the name on the list's first row, which the save refreshes. */
    private String saveAndList(AddCustDataPageTwoActivity two) throws Exception {
        TriageManagerActivity triage = Robolectric.buildActivity(TriageManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && !"0人".equals(triage.tvTotal.getText().toString()); i++) {
            idle();
        }
        two.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && triage.adapter.getDataList().isEmpty(); i++) {
            idle();
        }
        assertTrue(two.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        ListView rows = triage.findViewById(R.id.lv);
        shadowOf(rows).populateItems();
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void aNewCustomersArrivalIsSavedAndListed() throws Exception {
        AddCustDataPageOneActivity one = pageOne();
        assertEquals(3, one.container.getChildCount());
        ((TextView) one.findItemValueView("ctm_name")).setText("张三");
        ((TextView) one.findItemValueView("ctm_mobile")).setText("13912345678");
        Intent next = next(one);
        Map<?, ?> typed = (Map<?, ?>) next.getSerializableExtra("map");
        assertEquals("张三", typed.get("ctm_name"));
        assertEquals("13912345678", typed.get("ctm_mobile"));
        AddCustDataPageTwoActivity two = Robolectric.buildActivity(AddCustDataPageTwoActivity.class, next).setup().get();
        idle();
        assertEquals(2, two.container.getChildCount());
        assertEquals("单位", ((TextView) two.container.getChildAt(0).findViewById(R.id.tv_left)).getText().toString());
        assertEquals("张三", saveAndList(two));
        assertEquals("13912345678", server.server.store.find("zsbCustomers", Map.of("ctm_name", "张三")).get(0).get("ctm_mobile").getAsString());
    }

    @Test
    public void aFormWhoseFieldsAllGoOnPageOneShowsThemAll() throws Exception {
        assertTrue(server.logIn());
        server.server.store.set("customerPageOneFields", "3");
        field("ctm_name", "姓名", "1");
        field("ctm_mobile", "手机", "1");
        field("ctm_tel", "电话", "0");
        assertEquals(3, open().container.getChildCount());
    }

    /** Finds 李四 by mobile on page one. */
    private void find(AddCustDataPageOneActivity one) throws Exception {
        EditText mobile = (EditText) one.findItemValueView("ctm_mobile");
        mobile.setText("13900000001");
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && !"李四".equals(((TextView) one.findItemValueView("ctm_name")).getText().toString()); i++) {
            idle();
        }
    }

    @Test
    public void aStoredCustomerFoundByMobileArrivesWithoutASecondRecord() throws Exception {
        AddCustDataPageOneActivity one = pageOne();
        field("ctm_code", "编号", "0"); // the found customer's code, which the repeat check sends
        find(one);
        AddCustDataPageTwoActivity two = Robolectric.buildActivity(AddCustDataPageTwoActivity.class, next(one)).setup().get();
        idle();
        assertEquals("李四", saveAndList(two));
        assertTrue(one.isFinishing());
        assertEquals(1, server.server.store.all("zsbCustomers").size());
        // A second arrival of the customer on the same day is warned of instead of going on.
        AddCustDataPageOneActivity again = open();
        find(again);
        again.findViewById(R.id.tv_next).performClick();
        TextView warning = null;
        for (int i = 0; i < 100 && warning == null; i++) {
            idle();
            warning = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc);
        }
        assertEquals("客户<李四>已经有分诊咨询记录了，是否继续做分诊咨询", warning.getText().toString());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void pageTwoOpensAKnownCustomersDeals() throws Exception {
        server.signIn();
        server.server.store.insert("zpts", JsonParser.parseString("{ctp_ctmcode:'C9',zpt_name:'光子嫩肤',ctp_status:'USE'}").getAsJsonObject());
        server.server.store.insert("zpts", JsonParser.parseString("{ctp_ctmcode:'C8',zpt_name:'热玛吉',ctp_status:'USE'}").getAsJsonObject());
        com.drarotec.hmapp.App.setAddGuests(new java.util.ArrayList<>()); // page one leaves the rest of the form there
        AddCustDataPageTwoActivity two = Robolectric.buildActivity(AddCustDataPageTwoActivity.class, new Intent() // as page one sends a known customer
                .putExtra("map", new java.util.HashMap<String, Object>()).putExtra("type", 1).putExtra("ctmcode", "C9")).setup().get();
        two.findViewById(R.id.iv_right).performClick();
        Intent open = shadowOf(two).getNextStartedActivity();
        CustData2Activity summary = Robolectric.buildActivity(CustData2Activity.class, open).setup().get();
        CustPayFragment deals = (CustPayFragment) summary.fragments[0];
        for (int i = 0; i < 100 && deals.adapter.getData().isEmpty(); i++) {
            idle();
        }
        assertEquals(1, deals.adapter.getData().size());
    }
}
