package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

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

/** Job 36: a customer's relationships page lists the customers related to them. */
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
}
