package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcCreateAlumActivity;
import com.drarotec.hmapp.refactor2.activity.HmcJumpDetailActivity;
import com.drarotec.hmapp.refactor2.bean.response.HmcTreatPhotoRes;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A customer's photo albums are listed, and an album created there is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class HmcTreatPhotoFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<HmcTreatPhotoRes> albums(HmcJumpDetailActivity page, int size) throws Exception {
        HmcTreatPhotoFragment photos = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HmcTreatPhotoFragment) {
                photos = (HmcTreatPhotoFragment) fragment;
            }
        }
        for (int i = 0; i < 100 && photos.adapter.getData().size() < size; i++) {
            idle(1);
        }
        return photos.adapter.getData();
    }

    @Test
    public void albumIsCreatedAndListed() throws Exception {
        JsonObject album = new JsonObject();
        album.addProperty("r_ctmId", "c9");
        album.addProperty("r_name", "术前");
        server.server.store.insert("albums", album);
        server.signIn();
        HmcJumpDetailActivity page = Robolectric.buildActivity(HmcJumpDetailActivity.class, new Intent()
                .putExtra("type", 5).putExtra("primary_key", "c9").putExtra("key", "c9")).setup().get();
        assertEquals("术前", albums(page, 1).get(0).getR_name());

        page.findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult create = shadowOf(page).getNextStartedActivityForResult();
        HmcCreateAlumActivity form = Robolectric.buildActivity(HmcCreateAlumActivity.class, create.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("术后一月");
        form.findViewById(R.id.ll_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        idle(1);
        form.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            idle(1);
        }
        shadowOf(page).receiveResult(create.intent, shadowOf(form).getResultCode(), null);
        List<HmcTreatPhotoRes> listed = albums(page, 2);
        assertEquals(2, listed.size());
        assertEquals("术后一月", listed.get(1).getR_name());
        assertEquals("2", String.valueOf(server.server.store.all("albums").get(1).get("r_category")));
    }
}
