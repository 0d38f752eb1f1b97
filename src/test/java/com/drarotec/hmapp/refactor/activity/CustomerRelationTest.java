package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.fragment.CustomerRelationListFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ModuleType;
import unnamed.UserDbHelper;

/** The new edition's customer relationships, from a customer's profile and from arrival registration. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRelationTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private String customer(String name, String code) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("ctm_code", code);
        row.addProperty("OrganizeId", "001");
        String id = server.server.store.insert("customers", row).get("id").getAsString();
        row.addProperty("ctm_primarykey", id);
        return id;
    }

    private void relationType(String text) {
        JsonObject row = new JsonObject();
        row.addProperty("text", text);
        row.addProperty("value", text);
        server.server.store.insert("relationTypes", row);
    }

    @Before
    public void signIn() {
        relationType("女儿");
        relationType("朋友");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
    }

    @Test
    public void aCustomerPickedOnTheProfileBecomesARelation() throws Exception {
        server.prefs().edit().putString("service_code", "3.1.3").commit();
        String source = customer("张三", "T001");
        String target = customer("李四", "T002");
        JsonObject known = new JsonObject();
        known.addProperty("SourceCtmId", source);
        known.addProperty("TargetCtmId", customer("王五", "T003"));
        known.addProperty("TargetCtmName", "王五");
        known.addProperty("RelationshipSimple", "朋友");
        server.server.store.insert("customerRelations", known);
        NewCustomerDetailActivity detail = Robolectric.buildActivity(NewCustomerDetailActivity.class, new Intent()
                .putExtra("partType", ModuleType.CUSTOMER_TYPE).putExtra("ctmId", source)).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        waitFor(() -> "张三".contentEquals(name.getText()));
        detail.findViewById(R.id.ll_relation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewConsultDetailActivity profile = Robolectric.buildActivity(NewConsultDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        CustomerRelationListFragment relations = (CustomerRelationListFragment) profile.currentFragment;
        waitFor(() -> relations.adapter.getData().size() == 1);
        assertEquals("王五", relations.adapter.getData().get(0).getTargetCtmName());

        relations.getView().findViewById(R.id.iv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult add = shadowOf(profile).getNextStartedActivityForResult();
        NewCustomerListActivity customers = Robolectric.buildActivity(NewCustomerListActivity.class, add.intent).setup().get();
        waitFor(() -> customers.adapter.getData().size() == 3);
        int row = 0;
        while (!"李四".equals(customers.adapter.getData().get(row).getCtm_name())) {
            row++;
        }
        RecyclerView rv = customers.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult edit = shadowOf(customers).getNextStartedActivityForResult();
        NewAddEditRelationActivity form = Robolectric.buildActivity(NewAddEditRelationActivity.class, edit.intent).setup().get();
        TextView count = form.findViewById(R.id.tv_relation);
        waitFor(() -> form.adapter.dataList.size() == 2 && count.getText().toString().contains("1"));
        assertEquals("关系客户1人", count.getText().toString());
        count.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewSourceRelationListActivity all = Robolectric.buildActivity(NewSourceRelationListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        CustomerRelationListFragment allRelations = (CustomerRelationListFragment) all.getSupportFragmentManager()
                .findFragmentById(R.id.main_frame_layout);
        waitFor(() -> allRelations.adapter.getData().size() == 1);
        assertEquals(1, allRelations.adapter.getData().size());

        ((GridView) form.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_single_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_single_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(customers).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(customers).getResultCode());
        shadowOf(profile).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        waitFor(() -> relations.adapter.getData().size() == 2);
        assertEquals(2, relations.adapter.getData().size());
        List<JsonObject> saved = server.server.store.all("customerRelations");
        assertEquals(target, saved.get(1).get("TargetCtmId").getAsString());
        assertEquals("女儿", saved.get(1).get("RelationshipSimple").getAsString());
    }

    @Test
    public void aRelationIsChangedOnOlderServers() throws Exception {
        server.prefs().edit().putString("service_code", "3.0.0").commit();
        String source = customer("张三", "T001");
        JsonObject known = new JsonObject();
        known.addProperty("SourceCtmId", source);
        known.addProperty("SourceCtmName", "张三");
        known.addProperty("TargetCtmId", customer("王五", "T003"));
        known.addProperty("TargetCtmName", "王五");
        known.addProperty("RelationshipSimple", "朋友");
        known.addProperty("Id", server.server.store.insert("customerRelations", known).get("id").getAsString());
        NewConsultDetailActivity profile = Robolectric.buildActivity(NewConsultDetailActivity.class, new Intent()
                .putExtra("ctmId", source).putExtra("type", 6).putExtra("info", "{\"ctm_name\":\"张三\",\"ctm_code\":\"T001\"}"))
                .setup().get();
        CustomerRelationListFragment relations = (CustomerRelationListFragment) profile.currentFragment;
        waitFor(() -> relations.adapter.getData().size() == 1);
        RecyclerView rv = relations.getView().findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        AddOrEditRelationShipActivity form = Robolectric.buildActivity(AddOrEditRelationShipActivity.class, edit.intent).setup().get();
        form.findViewById(R.id.ll_relation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> form.relationPicker != null && form.relationPicker.dialog.isShowing());
        form.relationPicker.dialog.findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> "女儿".equals(relations.adapter.getData().get(0).getRelationshipSimple()));
        assertEquals(1, server.server.store.all("customerRelations").size());
        assertEquals("女儿", relations.adapter.getData().get(0).getRelationshipSimple());
    }

    @Test
    public void aNewCustomerNamedAtRegistrationIsRelated() throws Exception {
        String source = customer("张三", "T001");
        CustomerRelationShipActivity form = Robolectric.buildActivity(CustomerRelationShipActivity.class, new Intent()
                .putExtra("organizeId", "001").putExtra("id", source).putExtra("code", "T001").putExtra("name", "张三")
                .putExtra("mobile", "13912345678")).setup().get();
        form.findViewById(R.id.ll_add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult add = shadowOf(form).getNextStartedActivityForResult();
        AddRelationShopCustomerActivity named = Robolectric.buildActivity(AddRelationShopCustomerActivity.class, add.intent).setup().get();
        ((EditText) named.findViewById(R.id.et_name)).setText("张小三");
        named.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(form).receiveResult(add.intent, shadowOf(named).getResultCode(), shadowOf(named).getResultIntent());
        assertEquals("张小三", ((TextView) form.findViewById(R.id.tv_target_name)).getText().toString());
        waitFor(() -> form.relationListBean != null);
        form.findViewById(R.id.ll_select_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.relationPicker.dialog.findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc)).getText().toString().startsWith("保存成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject created = server.server.store.all("customers").get(1);
        assertEquals("张小三", created.get("ctm_name").getAsString());
        assertEquals(created.get("ctm_code").getAsString(), shadowOf(form).getResultIntent().getStringExtra("ctmCode"));
        assertEquals("女儿", server.server.store.all("customerRelations").get(0).get("RelationshipSimple").getAsString());
    }
}
