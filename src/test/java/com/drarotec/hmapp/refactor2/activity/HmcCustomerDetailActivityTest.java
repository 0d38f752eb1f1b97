package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ClickGuard;
import unnamed.ModuleType;

/**
 * The cloud customer profile shows the stored customer with its tags; its visit info lists the customer's consults
 * and appointments, latest first. Its relations and photos open as the role's rights in the customer
 * module allow.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcCustomerDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static String text(HmcCustomerDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheCustomer() throws Exception {
        JsonObject tag = new JsonObject();
        tag.addProperty("label", "敏感肌");
        tag.addProperty("value", "t1");
        tag.addProperty("alias", "敏");
        JsonArray tags = new JsonArray();
        tags.add(tag);
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "c9");
        customer.addProperty("ctm_name", "张三");
        customer.addProperty("ctm_code", "C009");
        customer.addProperty("ctm_age", 32);
        customer.addProperty("isBindWechat", false);
        customer.addProperty("ifFocusOnWechat", false);
        customer.add("tagList", tags);
        server.server.store.insert("customers", customer);
        server.signIn();
        HmcCustomerDetailActivity activity = Robolectric.buildActivity(HmcCustomerDetailActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("partType", ModuleType.CUSTOMER_TYPE)).setup().get();
        for (int i = 0; i < 100 && !"张三".equals(text(activity, R.id.tv_name)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("张三", text(activity, R.id.tv_name));
        assertEquals("C009", text(activity, R.id.tv_code));
        assertEquals("32岁", text(activity, R.id.tv_age));
        ViewGroup labels = activity.findViewById(R.id.flow_label);
        assertEquals("敏感肌", ((TextView) labels.getChildAt(0)).getText().toString());
    }

    @Test
    public void visitInfoListsConsultsAndAppointments() throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "c9");
        customer.addProperty("ctm_name", "张三");
        customer.addProperty("isBindWechat", false);
        customer.addProperty("ifFocusOnWechat", false);
        customer.add("tagList", new JsonArray());
        server.server.store.insert("customers", customer);
        JsonObject consult = new JsonObject();
        consult.addProperty("ctf_ctmId", "c9");
        consult.addProperty("h_CreateTime", "2026-12-01 10:00:00");
        consult.addProperty("ctf_ptype_Name", "双眼皮");
        server.server.store.insert("ctmcallinfo", consult);
        JsonObject appointment = new JsonObject();
        appointment.addProperty("ctf_ctmId", "c9");
        appointment.addProperty("ctf_fuctime", "2026-12-10 09:30:00");
        appointment.addProperty("ctf_empcode2_name", "王医生");
        server.server.store.insert("ctmfuc_h", appointment);
        JsonObject other = appointment.deepCopy();
        other.addProperty("ctf_ctmId", "c8");
        server.server.store.insert("ctmfuc_h", other);
        server.signIn();
        HmcCustomerDetailActivity profile = Robolectric.buildActivity(HmcCustomerDetailActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("partType", ModuleType.CUSTOMER_TYPE)).setup().get();
        for (int i = 0; i < 100 && !"张三".equals(text(profile, R.id.tv_name)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ClickGuard.lastClickTime = 0; // the profile drops a second tap within 500 ms
        profile.findViewById(R.id.ll_jz_info).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(HmcMedicalInfoActivity.class.getName(), open.getComponent().getClassName());

        HmcMedicalInfoActivity info = Robolectric.buildActivity(HmcMedicalInfoActivity.class, open).setup().get();
        for (int i = 0; i < 100 && info.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, info.adapter.getData().size());
        assertEquals("预约信息", info.adapter.getData().get(0).typeName);
        assertEquals("王医生", info.adapter.getData().get(0).ctf_empcode2_name);
        assertEquals("现场咨询", info.adapter.getData().get(1).typeName);
    }

    @Test
    public void relationsAndPhotosOpenWithTheRolesRights() throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "c9");
        customer.addProperty("ctm_name", "张三");
        server.server.store.insert("customers", customer);
        JsonObject module = new JsonObject();
        module.addProperty("h_Id", "M1");
        module.addProperty("s_Encode", "Base2ManageCustomerData");
        server.server.store.insert("appMenuModules", module);
        for (String code : new String[]{"customerRelationship", "viewKjBlPicture"}) {
            JsonObject right = new JsonObject();
            right.addProperty("moduleId", "M1");
            right.addProperty("code", code);
            right.addProperty("srd_IsShow", true);
            server.server.store.insert("roleAuthorizes", right);
        }
        server.signIn();
        HmcCustomerDetailActivity profile = Robolectric.buildActivity(HmcCustomerDetailActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("partType", ModuleType.CUSTOMER_TYPE)).setup().get();
        for (int i = 0; i < 100 && !(profile.canViewRelation && profile.canViewPicture && "张三".equals(text(profile, R.id.tv_name))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        profile.findViewById(R.id.ll_relation).performClick();
        assertEquals(6, shadowOf(profile).getNextStartedActivity().getIntExtra("type", -1));
        shadowOf(Looper.getMainLooper()).idle(); // a tap is taken again once the main looper has run
        ClickGuard.lastClickTime = 0;
        profile.findViewById(R.id.ll_item4).performClick();
        assertEquals(5, shadowOf(profile).getNextStartedActivity().getIntExtra("type", -1));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
