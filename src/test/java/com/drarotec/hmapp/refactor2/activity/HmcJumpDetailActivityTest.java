package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.fragment.HmcBaseTableFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcNewInfoVisitFragment2;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import unnamed.ClickGuard;
import unnamed.ModuleType;

/** The record pages a customer profile opens show the stored visits, the stored customer and its triage, consult and phone-consult record with the phone consult's booking. */
@RunWith(RobolectricTestRunner.class)
public class HmcJumpDetailActivityTest {

    /** The form modules of the customer (CustomerInfoPresenter2), the triage and the consult record (CustomerInfoPresenter3). */
    private static final String CUSTOMER_FORM = "72ac60ab-0c2d-4111-91be-ad448d6ba4b2";
    private static final String TRIAGE_FORM = "90a041ae-d276-4e2a-bce4-0ce7beadc163";
    private static final String CONSULT_FORM = "ab705be0-bdef-4805-a66c-0d9adb3aae1b";
    private static final String ACCEPTANCE_FORM = "c421da4b-af2f-47dc-b8a3-84798ce3804a";

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    /** The server's form fields of a module: type "1" fields are text inputs, the others pickers. */
    private void fields(String module, String type, String... codes) {
        for (String code : codes) {
            JsonObject field = new JsonObject();
            field.addProperty("s_ModuleId", module);
            field.addProperty("s_EnCode", code);
            field.addProperty("s_FullName", code);
            field.addProperty("s_AppType", type);
            for (String flag : new String[]{"s_IsHidden", "s_IsEditReadonly", "s_IsEditRequire"}) {
                field.addProperty(flag, false);
            }
            field.addProperty("s_IsEditWrite", true);
            server.server.store.insert("moduleButtons", field);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static <T extends Fragment> T shown(HmcJumpDetailActivity page, Class<T> type) {
        return type.cast(page.currentFragment);
    }

    private static String field(HmcJumpDetailActivity page, String name) {
        TextView view = (TextView) ((HmcBaseTableFragment<?>) page.currentFragment).findItemViewByName(name);
        return view == null ? null : view.getText().toString();
    }

    /** Taps a row of the profile and opens the page it starts. */
    private static HmcJumpDetailActivity open(HmcCustomerDetailActivity profile, int row) {
        ClickGuard.lastClickTime = 0; // the profile drops a second tap within 500 ms
        profile.findViewById(row).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(HmcJumpDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HmcJumpDetailActivity.class, intent).setup().get();
    }

    @Test
    public void profilePagesShowTheStoredRecords() throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "c9");
        customer.addProperty("ctm_name", "张三");
        customer.addProperty("ctm_code", "C009");
        customer.addProperty("ctm_sex", "M");
        customer.addProperty("isBindWechat", false);
        customer.addProperty("ifFocusOnWechat", false);
        customer.add("tagList", new JsonArray());
        server.server.store.insert("customers", customer);
        JsonObject visit = new JsonObject();
        visit.addProperty("customerId", "c9");
        visit.addProperty("rvi_title", "术后三天回访");
        visit.addProperty("rvi_date", "2026-12-01 10:00:00");
        server.server.store.insert("rvinfo", visit);
        JsonObject other = visit.deepCopy();
        other.addProperty("customerId", "c8");
        server.server.store.insert("rvinfo", other);
        fields(CUSTOMER_FORM, "1", "ctm_date", "ctm_code", "ctm_dangid", "ctm_name", "ctm_age", "ctm_wxid_decode",
                "ctm_mobile_decode", "ctm_id_code", "ctm_fstgjc", "s_Address", "ctm_remark");
        fields(CUSTOMER_FORM, "2", "ctm_sex", "ctm_datebirth", "ctm_birthday", "ctm_mbetype", "s_IsBlacklist",
                "s_CustomerLevel", "h_OrganizeId", "ctm_explore_id", "ctm_company_id", "ctm_source_id", "ctm_empcode1_id",
                "ctm_empcode2_id", "ctm_empcode3_id", "ctm_givtype_id", "tagIdList");
        JsonObject consult = new JsonObject();
        consult.addProperty("ctf_empcode_name", "李顾问");
        consult.addProperty("ctf_ptype_name", "双眼皮");
        consult.addProperty("ctf_date", "2026-12-01 10:00:00");
        String record = server.server.store.insert("ctmcallinfo", consult).get("id").getAsString();
        JsonObject declaration = consult.deepCopy();
        declaration.remove("id");
        declaration.addProperty("ctf_ctmcode_id", "c9");
        String phoneConsult = server.server.store.insert("ctmicall", declaration).get("id").getAsString();
        fields(ACCEPTANCE_FORM, "2", "ctf_status", "ctf_empcode_id", "ctf_ptype_id", "ctf_date", "ctf_tools",
                "ctf_source_id", "ctf_in_time", "ctf_state", "h_OrganizeId_Fuc", "ctf_empcode3_id", "ctf_empcode1_id",
                "ctf_empcode2_id", "ctf_fuctime");
        JsonObject booking = new JsonObject();
        booking.addProperty("ctf_ctmicallId", phoneConsult);
        booking.addProperty("ctf_empcode2_id", "d1");
        booking.addProperty("ctf_empcode2_name", "王医生");
        booking.addProperty("ctf_fuctime", "2026-12-20 09:30:00");
        server.server.store.insert("ctmfuc_h", booking);
        fields(TRIAGE_FORM, "2", "ctf_oldemp_id", "ctf_empcode_id", "ctf_date", "ctf_jd_emp_id", "ctf_ptype_id",
                "ctf_source_id", "ctf_status", "ctf_dept_id", "ctf_empcode4_id", "ctf_SpecifyDoctor_Id", "ctf_empcode3_id",
                "ctf_visitdoctor_id", "ctf_seeDoctor_id");
        fields(CONSULT_FORM, "2", "ctf_empcode_id", "ctf_date", "ctf_ptype_id", "ctf_source_id", "ctf_status",
                "ctf_qtypeId1", "ctf_qtypeId2", "ctf_falinfo_id", "ctf_visitdoctor_id");
        server.signIn();
        HmcCustomerDetailActivity profile = Robolectric.buildActivity(HmcCustomerDetailActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("partType", ModuleType.CUSTOMER_TYPE)).setup().get();
        waitFor(() -> "张三".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));

        HmcJumpDetailActivity visits = open(profile, R.id.ll_visit);
        HmcNewInfoVisitFragment2 list = shown(visits, HmcNewInfoVisitFragment2.class);
        waitFor(() -> !list.adapter.getData().isEmpty());
        assertEquals(1, list.adapter.getData().size());
        assertEquals("术后三天回访", list.adapter.getData().get(0).hmcVisitListBean.getRvi_title());

        HmcJumpDetailActivity edit = open(profile, R.id.ll_cust_detail);
        waitFor(() -> "张三".equals(field(edit, "ctm_name")));
        assertEquals("张三", field(edit, "ctm_name"));
        assertEquals("C009", field(edit, "ctm_code"));
        assertEquals("男", field(edit, "ctm_sex"));

        // The profile's record button (tv_detail) opens type 0 for a triage, 1 for a consult and 2 for a phone consult.
        for (int type = 0; type <= 2; type++) {
            HmcJumpDetailActivity form = Robolectric.buildActivity(HmcJumpDetailActivity.class, new Intent()
                    .putExtra("primary_key", type == 2 ? phoneConsult : record).putExtra("ctmId", "c9").putExtra("type", type)).setup().get();
            waitFor(() -> "李顾问".equals(field(form, "ctf_empcode_id")));
            assertEquals("李顾问", field(form, "ctf_empcode_id"));
            assertEquals("双眼皮", field(form, "ctf_ptype_id"));
            assertEquals("2026-12-01", field(form, "ctf_date"));
            if (type == 2) {
                waitFor(() -> !field(form, "ctf_empcode2_id").isEmpty());
                assertEquals("王医生 09:30-09:30 ", field(form, "ctf_empcode2_id"));
                assertEquals("2026-12-20", field(form, "ctf_fuctime"));
            }
        }
    }

    /** A phone consult form set up without its arrival time opens and says the form is set up wrong. */
    @Test
    public void acceptanceFormWithoutArrivalTimeSaysSo() throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "c9");
        customer.addProperty("ctm_name", "张三");
        server.server.store.insert("customers", customer);
        JsonObject declaration = new JsonObject();
        declaration.addProperty("ctf_ctmcode_id", "c9");
        declaration.addProperty("ctf_empcode_name", "李顾问");
        String phoneConsult = server.server.store.insert("ctmicall", declaration).get("id").getAsString();
        fields(ACCEPTANCE_FORM, "2", "ctf_status", "ctf_empcode_id", "ctf_ptype_id", "ctf_date", "ctf_tools",
                "ctf_source_id", "ctf_state", "h_OrganizeId_Fuc", "ctf_empcode3_id");
        server.signIn();
        Robolectric.buildActivity(HmcJumpDetailActivity.class, new Intent()
                .putExtra("primary_key", phoneConsult).putExtra("ctmId", "c9").putExtra("type", 2)).setup();
        waitFor(() -> "表单没有配置正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("表单没有配置正确", ShadowToast.getTextOfLatestToast());
    }
}
