package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** The classic workspace in edit mode shows the user's home apps, adds a tapped app and saves both. */
@RunWith(RobolectricTestRunner.class)
public class WorkSpaceActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aTappedAppIsAddedToTheHomeApps() throws Exception {
        server.signIn();
        String me = UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getUserCode();
        server.server.store.insert("apps", JsonParser.parseString("{cgName:'工作台',blocks:[{aedCode:'app_fzgl',aedOpter:'" + me
                + "',zsbDatamenu:{menuName:'分诊接待'}},{aedCode:'app_hfgl',aedOpter:'" + me + "',zsbDatamenu:{menuName:'回访管理'}}]}").getAsJsonObject());
        server.server.store.insert("displayedApps", JsonParser.parseString("{aedCode:'app_fzgl',aedOpter:'" + me
                + "',aedOrder:1,zsbDatamenu:{menuName:'分诊接待'}}").getAsJsonObject());
        WorkSpaceActivity activity = Robolectric.buildActivity(WorkSpaceActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        waitFor(() -> container.getChildCount() == 1);
        ViewGroup top = activity.findViewById(R.id.flow_op);
        assertEquals(1, top.getChildCount());
        assertEquals("分诊接待", ((TextView) top.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        ViewGroup grid = container.getChildAt(0).findViewById(R.id.flow);
        grid.getChildAt(1).performClick();
        assertEquals(2, top.getChildCount());
        activity.findViewById(R.id.tv_sure).performClick();
        List<JsonObject> saved = server.server.store.all("displayedApps");
        waitFor(() -> saved.size() == 2 && "app_hfgl".equals(saved.get(1).get("aedCode").getAsString()));
        assertEquals("app_fzgl", saved.get(0).get("aedCode").getAsString());
        assertEquals("回访管理", saved.get(1).getAsJsonObject("zsbDatamenu").get("menuName").getAsString());
    }
}
