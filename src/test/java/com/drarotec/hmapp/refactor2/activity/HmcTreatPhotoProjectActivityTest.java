package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.fragment.HmcTreatPhotoFaceFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.UserDbHelper;

/**
 * Cloud: an album opened from the customer's photo albums shows its photos by type and its projects; a picked
 * photo is uploaded to the file storage, submitted to the album and then shown in it.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcTreatPhotoProjectActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void idle() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void store(String table, String json) {
        server.server.store.insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void photoIsUploadedIntoTheAlbum() throws Exception {
        store("albums", "{h_Id:'AL1',r_ctmId:'c9',r_name:'术前',r_category:2,r_fileCount:1}");
        store("dataItems", "{itemCode:'Img_Type',code:'F1',name:'正面'}");
        store("albumPhotos", "{ctmId:'c9',img_relationId:'AL1',img_file_Type:'F1',img_url:'/files/old.jpg',img_canView:true}");
        store("itemTree", "{itemId:'6d30ecc0-41c3-4d3d-a2f4-b5f5b608c136',h_Id:'D1',s_ItemDetailName:'术前照'}");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may edit (login's azc_pstatus)

        // What the customer's album list (HmcTreatPhotoFragment) puts when an album is tapped.
        HmcTreatPhotoProjectActivity page = Robolectric.buildActivity(HmcTreatPhotoProjectActivity.class, new Intent()
                .putExtra("img_Category", "2").putExtra("userId", "c9").putExtra("relationId", "AL1")
                .putExtra("photo", 1).putExtra("project", 0).putExtra("name", "术前")
                .putExtra("projectList", "[{ctp_zptcodeId:'Z1',ctp_zptcodeName:'光子嫩肤'}]"))
                .setup().get();
        HmcTreatPhotoFaceFragment photos = (HmcTreatPhotoFaceFragment) page.currentFragment;
        for (int i = 0; i < 100 && photos.contentAdapter.getData().size() < 2; i++) {
            idle();
        }
        assertEquals("/files/old.jpg", photos.contentAdapter.getData().get(1).getImg_url());
        assertEquals("F1", photos.fileType);
        assertEquals("光子嫩肤", page.projectFragment.adapter.getData().get(0).getCtp_zptcodeName());

        // What the photo picker hands on from the album's camera tile: one picked image.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(image.getPath(), "image/png"));
        Intent upload = new Intent(page, HmcTreatPhotoUploadActivity.class).putExtra("select", picked)
                .putExtra("userId", photos.userId).putExtra("img_file_Type", photos.fileType)
                .putExtra("img_file_Type_name", photos.fileTypeName).putExtra("relationId", photos.relationId)
                .putExtra("img_Category", "2");
        photos.startActivityForResult(upload, 2021);
        HmcTreatPhotoUploadActivity form = Robolectric.buildActivity(HmcTreatPhotoUploadActivity.class, upload).setup().get();
        form.findViewById(R.id.ll_code).performClick();
        for (int i = 0; i < 100 && form.descOptions.isEmpty(); i++) {
            idle();
        }
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        idle();
        form.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 200 && !form.isFinishing(); i++) {
            idle();
        }
        JsonObject sent = server.server.store.all("albumPhotos").get(1);
        assertEquals("D1", sent.get("img_Info_code").getAsString());
        assertEquals("F1", sent.get("img_file_Type").getAsString());
        assertTrue(server.server.store.all("storedFiles").get(0).get("size").getAsInt() > 0);

        shadowOf(page).receiveResult(upload, shadowOf(form).getResultCode(), null);
        for (int i = 0; i < 100 && photos.contentAdapter.getData().size() < 3; i++) {
            idle();
        }
        assertEquals(sent.get("fileUrl").getAsString(), photos.contentAdapter.getData().get(2).getImg_url());
        assertEquals("2", ((TextView) photos.getView().findViewById(R.id.tv_number)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
