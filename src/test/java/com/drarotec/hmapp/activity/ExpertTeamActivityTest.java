package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The expert team screen opens on the first category and shows its experts that have a photo. */
@RunWith(RobolectricTestRunner.class)
public class ExpertTeamActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void store(String table, String json) {
        server.server.store.insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void theFirstCategorysExpertsAreShown() throws Exception {
        server.signIn();
        store("expertTypes", "{code:1,name:'整形外科',ifpconsult:0}");
        store("expertTypes", "{code:2,name:'皮肤科',ifpconsult:1}");
        store("experts", "{tcode:'1',code:'E1',name:'王医生',hlink:'http://127.0.0.1/1.png'}");
        store("experts", "{tcode:'1',code:'E2',name:'李医生',hlink:'http://127.0.0.1/2.png'}");
        store("experts", "{tcode:'1',code:'E3',name:'无照片'}");
        store("experts", "{tcode:'2',code:'E4',name:'赵医生',hlink:'http://127.0.0.1/4.png'}");
        ExpertTeamActivity activity = Robolectric.buildActivity(ExpertTeamActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.records.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("整形外科", activity.typeText.getText().toString());
        assertEquals(2, activity.records.size());
        assertEquals("王医生", activity.records.get(0).getName());
    }
}
