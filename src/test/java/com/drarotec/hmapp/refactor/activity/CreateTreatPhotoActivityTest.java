package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.fragment.NewTreatPhotoFragment;
import com.drarotec.hmapp.refactor.fragment.TreatPhotoFragment;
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

import unnamed.UserDbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * New edition: an album of the customer's treatment photos opens with its photos and projects, two of them
 * are compared side by side, picked photos are uploaded into it, and a new album is created.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTreatPhotoActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void idle() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TreatPhotoActivity menu() throws Exception {
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may edit (login's azc_pstatus)
        TreatPhotoActivity page = Robolectric.buildActivity(TreatPhotoActivity.class,
                new Intent().putExtra("userId", "M1")).setup().get();
        for (int i = 0; i < 100 && (page.photoFragment.adapter == null || page.photoFragment.adapter.getData().isEmpty()); i++) {
            idle();
        }
        return page;
    }

    private TreatPhotoFragment album(CreateTreatPhotoActivity page, int items) throws Exception {
        TreatPhotoFragment photos = (TreatPhotoFragment) page.currentFragment;
        for (int i = 0; i < 100 && photos.contentAdapter.getData().size() < items; i++) {
            idle();
        }
        return photos;
    }

    private JsonObject store(String table, String json) {
        return server.server.store.insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void albumPhotosAreComparedAndUploaded() throws Exception {
        String album = "A1";
        store("treatPhotoMenus", "{Id:'A1',r_ctmId:'M1',r_name:'正畸',r_category:'2',r_imageCount:2,r_prjInfoCount:0}");
        store("treatPhotos", "{userId:'M1',relationId:'" + album + "',img_file_Type:'T1',img_file_TypeName:'正面',img_url:'http://h/1.jpg'}");
        store("treatPhotos", "{userId:'M1',relationId:'" + album + "',img_file_Type:'T1',img_file_TypeName:'正面',img_url:'http://h/2.jpg'}");
        store("treatPhotoProjects", "{relationId:'A1',column_text1:'牙齿矫正',column_value1:'P1'}");
        store("dictionary", "{sortCode:'Img_Info',text:'术前',value:'D1'}");
        NewTreatPhotoFragment menus = menu().photoFragment;
        menus.adapter.getOnItemClickListener().onItemClick(menus.adapter, null, 0);
        CreateTreatPhotoActivity page = Robolectric.buildActivity(CreateTreatPhotoActivity.class,
                shadowOf(menus.getActivity()).getNextStartedActivity()).setup().get();
        TreatPhotoFragment photos = album(page, 3);
        assertEquals(3, photos.contentAdapter.getData().size()); // the add entry, then the album's photos
        assertEquals("http://h/2.jpg", photos.contentAdapter.getData().get(2).getImg_url());
        for (int i = 0; i < 100 && page.projectFragment.projectAdapter.getData().isEmpty(); i++) {
            idle();
        }
        assertEquals("牙齿矫正", page.projectFragment.projectAdapter.getData().get(0).getColumn_text1());

        photos.contentAdapter.getOnItemClickListener().onItemClick(photos.contentAdapter, null, 1);
        photos.contentAdapter.getOnItemClickListener().onItemClick(photos.contentAdapter, null, 2);
        photos.getView().findViewById(R.id.tv_photo).performClick();
        idle();
        TreatPhotoDetailActivity compare = Robolectric.buildActivity(TreatPhotoDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("1/2", ((TextView) compare.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, compare.pageAdapter.getItemCount());

        // What the photo picker hands on from the album's add entry: one picked image.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(image.getPath(), "image/png"));
        PreviewTreatPhotoActivity preview = Robolectric.buildActivity(PreviewTreatPhotoActivity.class, new Intent()
                .putExtra("select", picked).putExtra("userId", "M1").putExtra("img_file_Type", photos.img_file_Type)
                .putExtra("relationId", album).putExtra("img_Category", "2")).setup().get();
        preview.findViewById(R.id.ll_code).performClick();
        idle();
        for (int i = 0; i < 100 && preview.codeDialog == null; i++) {
            idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        idle();
        preview.findViewById(R.id.tv_save).performClick();
        idle();
        for (int i = 0; i < 100 && !preview.isFinishing(); i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        JsonObject sent = server.server.store.all("treatPhotos").get(2);
        assertEquals("D1", sent.get("img_Info").getAsString());
        assertEquals("T1", sent.get("img_file_Type").getAsString());
        assertTrue(sent.get("img_size").getAsInt() > 0);
    }

    @Test
    public void albumIsCreatedAndListed() throws Exception {
        store("treatPhotoMenus", "{Id:'A1',r_ctmId:'M1',r_name:'正畸',r_category:'2',r_imageCount:0,r_prjInfoCount:0}");
        NewTreatPhotoFragment menus = menu().photoFragment;
        menus.getView().findViewById(R.id.iv_add).performClick();
        idle();
        Intent create = shadowOf(menus.getActivity()).getNextStartedActivity();
        CreateAlumActivity form = Robolectric.buildActivity(CreateAlumActivity.class, create).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("种植");
        form.findViewById(R.id.tv_save).performClick();
        idle();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            idle();
        }
        shadowOf(menus.getActivity()).receiveResult(create, shadowOf(form).getResultCode(), null);
        for (int i = 0; i < 100 && menus.adapter.getData().size() < 2; i++) {
            idle();
        }
        assertEquals("种植", menus.adapter.getData().get(1).getR_name());
    }
}
