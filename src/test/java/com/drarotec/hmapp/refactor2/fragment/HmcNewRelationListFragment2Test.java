package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcAddEditRelationActivity;
import com.drarotec.hmapp.refactor2.activity.HmcJumpDetailActivity;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerRelationRes;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A customer's relationships page lists the customers related to them; a relation opened from it is edited and stored. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewRelationListFragment2Test {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void relation(String source, String target, String description) {
        JsonObject row = new JsonObject();
        row.addProperty("h_SourceCtmId", source);
        row.addProperty("h_TargetCtmName", target);
        row.addProperty("h_RelationshipDescription", description);
        server.server.store.insert("relations", row);
    }

    @Test
    public void relationsAreListed() throws Exception {
        relation("c9", "李四", "配偶");
        relation("c9", "张小三", "子女");
        relation("c8", "王五", "朋友");
        server.signIn();
        HmcJumpDetailActivity page = Robolectric.buildActivity(HmcJumpDetailActivity.class, new Intent()
                .putExtra("type", 6).putExtra("ctmId", "c9")).setup().get();
        HmcNewRelationListFragment2 relations = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HmcNewRelationListFragment2) {
                relations = (HmcNewRelationListFragment2) fragment;
            }
        }
        for (int i = 0; i < 100 && relations.relationAdapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<HmcCustomerRelationRes.Relation> listed = relations.relationAdapter.getData();
        assertEquals(2, listed.size());
        assertEquals("李四", listed.get(0).getH_TargetCtmName());
        assertEquals("子女", listed.get(1).getH_RelationshipDescription());
    }

    @Test
    public void aListedRelationIsEdited() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("id", "r1");
        row.addProperty("h_Id", "r1");
        row.addProperty("h_SourceCtmId", "c9");
        row.addProperty("h_TargetCtmId", "c7");
        row.addProperty("h_TargetCtmName", "李四");
        row.addProperty("h_RelationshipSimple", "配偶");
        server.server.store.insert("relations", row);
        server.signIn();
        HmcJumpDetailActivity page = Robolectric.buildActivity(HmcJumpDetailActivity.class, new Intent()
                .putExtra("type", 6).putExtra("ctmId", "c9")).setup().get();
        HmcNewRelationListFragment2 relations = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HmcNewRelationListFragment2) {
                relations = (HmcNewRelationListFragment2) fragment;
            }
        }
        for (int i = 0; i < 100 && relations.relationAdapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        relations.relationAdapter.getOnItemClickListener().onItemClick(relations.relationAdapter, null, 0);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(HmcAddEditRelationActivity.class.getName(), open.getComponent().getClassName());

        HmcAddEditRelationActivity edit = Robolectric.buildActivity(HmcAddEditRelationActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.et_relation_desc)).setText("结婚十年");
        edit.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(edit.isFinishing());
        JsonObject stored = server.server.store.byId("relations", "r1");
        assertEquals("结婚十年", stored.get("h_RelationshipDescription").getAsString());
        assertEquals("配偶", stored.get("h_RelationshipSimple").getAsString());
        assertEquals(1, server.server.store.all("relations").size());
    }
}
