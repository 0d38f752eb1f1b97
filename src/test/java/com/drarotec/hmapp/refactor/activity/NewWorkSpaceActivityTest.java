package com.drarotec.hmapp.refactor.activity;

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
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The new workspace in edit mode shows the user's saved apps, adds a tapped app and saves both. */
@RunWith(RobolectricTestRunner.class)
public class NewWorkSpaceActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static JsonObject app(String code, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("code", code);
        row.addProperty("name", name);
        return row;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aTappedAppIsAddedToTheSavedApps() throws Exception {
        server.signIn();
        JsonObject station = app("gzt", "工作台");
        JsonArray apps = new JsonArray();
        apps.add(app("app_fzgl", "分诊接待"));
        apps.add(app("app_hfgl", "回访管理"));
        station.add("applicationList", apps);
        server.server.store.insert("workStations", station);
        server.server.store.insert("workstation:" + ServerRule.ACCOUNT, app("app_fzgl", "分诊接待"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWorkSpaceActivity.class).putExtra("type", 1);
        NewWorkSpaceActivity activity = Robolectric.buildActivity(NewWorkSpaceActivity.class, intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        waitFor(() -> container.getChildCount() == 1);
        ViewGroup top = activity.findViewById(R.id.flow_op);
        assertEquals(1, top.getChildCount());
        assertEquals("分诊接待", ((TextView) top.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        ViewGroup grid = container.getChildAt(0).findViewById(R.id.flow);
        assertEquals("回访管理", ((TextView) grid.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals(2, top.getChildCount());
        activity.findViewById(R.id.tv_sure).performClick();
        List<JsonObject> saved = server.server.store.all("workstation:" + ServerRule.ACCOUNT);
        waitFor(() -> saved.size() == 2 && "app_hfgl".equals(saved.get(1).get("code").getAsString()));
        assertEquals("app_fzgl", saved.get(0).get("code").getAsString());
        assertEquals("回访管理", saved.get(1).get("name").getAsString());
    }
}
