package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The treatment photos (Flutter's treatPhotoId) list the customer's photo projects. */
@RunWith(RobolectricTestRunner.class)
public class TreatPhotoActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void menu(String ctmId, String name) {
        server.server.store.insert("treatPhotoMenus", JsonParser.parseString("{r_ctmId:'" + ctmId + "',r_name:'" + name
                + "',r_category:'2',r_imageCount:3,r_prjInfoCount:1,r_LstUpdateDate:'2024-05-01'}").getAsJsonObject());
    }

    @Test
    public void theCustomersPhotoProjectsAreListed() throws Exception {
        menu("M1", "正畸");
        menu("M1", "种植");
        menu("M2", "美白");
        server.signIn();
        TreatPhotoActivity activity = Robolectric.buildActivity(TreatPhotoActivity.class,
                new Intent().putExtra("userId", "M1")).setup().get();
        for (int i = 0; i < 100 && (activity.photoFragment.adapter == null || activity.photoFragment.adapter.getData().size() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.photoFragment.adapter.getData().size());
        assertEquals("正畸", activity.photoFragment.adapter.getData().get(0).getR_name());
    }
}
