package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.DateUtils;

/**
 * A deduction picked in the signature list shows its detail; the customer signs on the pad,
 * the detail with the signature is uploaded as an image, and the stored signature can be viewed.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcSignDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void idle() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void deductionIsSignedUploadedAndShown() throws Exception {
        JsonObject deduction = new JsonObject();
        deduction.addProperty("h_Id", "P7");
        deduction.addProperty("ctm_name", "张三");
        deduction.addProperty("h_OrganizeId", "001");
        deduction.addProperty("pid_fdatetime", DateUtils.today() + " 09:00");
        deduction.addProperty("ifSign", false);
        server.server.store.insert("deductions", deduction);
        JsonObject detail = new JsonObject();
        detail.addProperty("pid_Id", "P7");
        detail.addProperty("pid_ctmname", "张三");
        detail.addProperty("ctp_zptcodeName", "水光针");
        server.server.store.insert("deductionDetails", detail);
        server.signIn();

        HmcSignListActivity list = Robolectric.buildActivity(HmcSignListActivity.class).setup().get();
        for (int i = 0; i < 100 && list.signAdapter.getData().isEmpty(); i++) {
            idle();
        }
        list.signAdapter.getOnItemClickListener().onItemClick(list.signAdapter, null, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        HmcSignDetailActivity page = Robolectric.buildActivity(HmcSignDetailActivity.class, open).setup().get();
        for (int i = 0; i < 100 && page.adapter.getRows().isEmpty(); i++) {
            idle();
        }
        assertEquals("张三", page.rows.get(0).obj.get(1).parVal);
        assertEquals("水光针", page.rows.get(0).obj.get(4).parVal);

        page.findViewById(R.id.tv_signature).performClick();
        idle();
        Dialog pad = ShadowDialog.getLatestDialog();
        View write = pad.findViewById(R.id.write_view);
        touch(write, MotionEvent.ACTION_DOWN, 10, 10);
        touch(write, MotionEvent.ACTION_MOVE, 60, 40);
        touch(write, MotionEvent.ACTION_UP, 60, 40);
        pad.findViewById(R.id.tv_confirm).performClick();
        assertTrue(page.findViewById(R.id.tv_commit).isEnabled());

        // The device has a primary storage and the app holds all-files access (granted once in the system's settings).
        ShadowEnvironment.addExternalDir("primary");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        page.findViewById(R.id.tv_commit).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && server.server.store.all("deductionSigns").isEmpty(); i++) {
            idle();
        }
        idle();
        assertTrue(server.server.store.all("deductions").get(0).get("ifSign").getAsBoolean());
        assertTrue(server.server.store.all("deductionSigns").get(0).get("pid_SignInfo").getAsString().length() > 100);

        page.findViewById(R.id.tv_signature).performClick();
        HmcSignPhotoActivity photo = Robolectric.buildActivity(HmcSignPhotoActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && !(photo.zoomImageView.getDrawable() instanceof BitmapDrawable); i++) {
            idle();
        }
        assertNotNull(((BitmapDrawable) photo.zoomImageView.getDrawable()).getBitmap());
    }
}
