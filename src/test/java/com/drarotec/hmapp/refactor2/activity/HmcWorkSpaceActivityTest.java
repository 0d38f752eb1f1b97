package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The workspace in edit mode shows the saved menu, adds a tapped app to it and saves both. */
@RunWith(RobolectricTestRunner.class)
public class HmcWorkSpaceActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void store(String table, String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        server.server.store.insert(table, row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aTappedAppIsAddedToTheSavedMenu() throws Exception {
        server.signIn();
        store("appMenuModules", "h_Id", "10", "h_ParentId", "0", "s_Encode", "AppWorkTable", "s_FullName", "工作台");
        store("appMenuModules", "h_Id", "11", "h_ParentId", "10", "s_Encode", "app_hfgl", "s_FullName", "回访管理_App");
        store("appMenuModules", "h_Id", "12", "h_ParentId", "10", "s_Encode", "app_yygl", "s_FullName", "预约管理_App");
        store("mainMenu:" + ServerRule.ACCOUNT, "code", "app_hfgl", "name", "回访管理", "sort", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HmcWorkSpaceActivity.class).putExtra("type", 1);
        HmcWorkSpaceActivity activity = Robolectric.buildActivity(HmcWorkSpaceActivity.class, intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        waitFor(() -> container.getChildCount() == 3);
        ViewGroup top = activity.findViewById(R.id.flow_op);
        assertEquals(1, top.getChildCount());
        assertEquals("回访管理", ((TextView) top.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        ViewGroup grid = container.getChildAt(0).findViewById(R.id.flow);
        assertEquals("预约管理", ((TextView) grid.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals(2, top.getChildCount());
        activity.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> server.server.store.all("mainMenu:" + ServerRule.ACCOUNT).size() == 2);
        List<JsonObject> saved = server.server.store.all("mainMenu:" + ServerRule.ACCOUNT);
        assertEquals("app_hfgl", saved.get(0).get("code").getAsString());
        assertEquals("app_yygl", saved.get(1).get("code").getAsString());
    }

    @Test
    public void aGroupModuleWithoutParentIsNoApp() throws Exception {
        server.signIn();
        store("appMenuModules", "h_Id", "10", "s_Encode", "AppWorkTable", "s_FullName", "工作台");
        store("appMenuModules", "h_Id", "11", "h_ParentId", "10", "s_Encode", "app_hfgl", "s_FullName", "回访管理_App");
        HmcWorkSpaceActivity activity = Robolectric.buildActivity(HmcWorkSpaceActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        waitFor(() -> container.getChildCount() == 3);
        ViewGroup apps = container.getChildAt(0).findViewById(R.id.flow);
        assertEquals(1, apps.getChildCount());
        assertEquals(0, ((ViewGroup) container.getChildAt(1).findViewById(R.id.flow)).getChildCount());
    }
}
