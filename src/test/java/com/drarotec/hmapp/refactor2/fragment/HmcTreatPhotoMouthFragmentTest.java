package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.refactor2.activity.HmcJumpDetailActivity;
import com.drarotec.hmapp.refactor2.activity.HmcTreatPhotoProjectActivity;
import com.drarotec.hmapp.refactor2.activity.HmcTreatPhotoUploadActivity;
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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.SpUtils;
import unnamed.UserDbHelper;

/**
 * Cloud, MinIO storage: with the clinic's OssType 3 the customer's album list stores the MinIO settings;
 * an oral album shows its photos at the addresses MinIO gives, a photo is uploaded through the MinIO forward
 * service and then listed, and the album's project tab shows its projects.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcTreatPhotoMouthFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void store(String table, String json) {
        server.server.store.insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    private static List<TreatPhotoTitle.DataBean.ImageListBean> photos(HmcTreatPhotoMouthFragment mouth) {
        return mouth.photoGroups.isEmpty() ? new ArrayList<>() : mouth.photoGroups.get(0).getImageList();
    }

    /** The clinic stores photos on MinIO; one oral album of customer c9 with one photo and one project. */
    private void storeOralAlbum() {
        server.server.store.set("config:OssType", "3");
        store("albums", "{h_Id:'AL2',r_ctmId:'c9',r_name:'口腔',r_category:1,r_fileCount:1,r_prjCount:1,"
                + "r_prjInfo:[{ctp_zptcodeId:'Z1',ctp_zptcodeName:'牙齿美白'}]}");
        store("dataItems", "{itemCode:'OralCasesFileType',code:'1',name:'正畸'}");
        store("dataItems", "{itemCode:'OralCasesFileType',code:'2',name:'口内'}");
        store("dataItems", "{itemCode:'Img_Type',code:'F1',name:'正面'}");
        store("albumPhotos", "{ctmId:'c9',img_relationId:'AL2',img_mainindex:'1',img_file_Type:'F1',img_url:'old.jpg',"
                + "img_thumbUrl:'old_thumb.jpg',img_canView:true}");
        store("albumPhotos", "{ctmId:'c9',img_relationId:'AL2',img_mainindex:'2',img_file_Type:'F1',img_url:'in.jpg',"
                + "img_thumbUrl:'in_thumb.jpg',img_canView:true}");
        store("itemTree", "{itemId:'6d30ecc0-41c3-4d3d-a2f4-b5f5b608c136',h_Id:'D1',s_ItemDetailName:'术前照'}");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may edit (login's azc_pstatus)
    }

    /**
     * The customer's albums (HmcCustomerDetailActivity's photo entry) until the MinIO settings are stored and,
     * with expectInner, the inner address has answered; then the oral album, opened by a tap.
     */
    private static HmcTreatPhotoProjectActivity openOralAlbum(boolean expectInner) throws Exception {
        HmcJumpDetailActivity albums = Robolectric.buildActivity(HmcJumpDetailActivity.class, new Intent()
                .putExtra("type", 5).putExtra("primary_key", "c9").putExtra("key", "c9")).setup().get();
        HmcTreatPhotoFragment list = null;
        for (Fragment fragment : albums.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HmcTreatPhotoFragment) {
                list = (HmcTreatPhotoFragment) fragment;
            }
        }
        HmcTreatPhotoFragment albumList = list;
        String stored = expectInner ? "\"isOuterNetwork\":false" : "\"isOuterNetwork\":true";
        waitFor(() -> albumList.adapter.getData().size() == 1
                && String.valueOf(SpUtils.getString(albums, "minioConfigInfo")).contains(stored));
        assertTrue(SpUtils.getString(albums, "minioConfigInfo").contains("\"isMinio\":true"));
        albumList.adapter.getOnItemClickListener().onItemClick(albumList.adapter, null, 0);
        Intent open = shadowOf(albums).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HmcTreatPhotoProjectActivity.class, open).setup().get();
    }

    /** What the photo picker hands on from the "正面" group's add tile (one picked image), described and saved. */
    private Intent upload;

    private HmcTreatPhotoUploadActivity uploadPhoto(HmcTreatPhotoMouthFragment mouth) throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mouth.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(image.getPath(), "image/png"));
        upload = new Intent(mouth.getActivity(), HmcTreatPhotoUploadActivity.class).putExtra("select", picked)
                .putExtra("userId", mouth.userId).putExtra("imgType", mouth.linkBeans).putExtra("img_file_Type", "F1")
                .putExtra("img_file_Type_name", "正面").putExtra("relationId", mouth.relationId)
                .putExtra("img_Category", mouth.imgCategory).putExtra("mainIndex", mouth.mainIndex)
                .putExtra("address", mouth.address);
        mouth.startActivityForResult(upload, 2021);
        HmcTreatPhotoUploadActivity form = Robolectric.buildActivity(HmcTreatPhotoUploadActivity.class, upload).setup().get();
        form.findViewById(R.id.ll_code).performClick();
        waitFor(() -> !form.descOptions.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_save).performClick();
        waitFor(form::isFinishing);
        return form;
    }

    @Test
    public void oralPhotoIsUploadedThroughMinioAndListed() throws Exception {
        storeOralAlbum();
        String minio = server.server.url() + "/minio/photos/";
        HmcTreatPhotoProjectActivity page = openOralAlbum(true);
        HmcTreatPhotoMouthFragment mouth = (HmcTreatPhotoMouthFragment) page.currentFragment;
        waitFor(() -> photos(mouth).size() == 1 && photos(mouth).get(0).getImg_url().startsWith("http"));
        assertEquals(minio + "old.jpg", photos(mouth).get(0).getImg_url());
        assertEquals(minio + "old_thumb.jpg", photos(mouth).get(0).getImg_thumbUrl());
        assertEquals("正畸", mouth.titles.get(0).mainIndexName);

        HmcTreatPhotoUploadActivity form = uploadPhoto(mouth);
        JsonObject file = server.server.store.all("minioFiles").get(0);
        assertEquals("inner", file.get("network").getAsString());
        assertTrue(file.get("size").getAsInt() > 0);
        JsonObject sent = server.server.store.all("albumPhotos").get(2);
        String name = file.get("id").getAsString() + ".jpg";
        assertEquals(name, sent.get("img_fileName").getAsString());
        assertEquals("D1", sent.get("img_Info_code").getAsString());
        assertEquals("1", sent.get("img_Category").getAsString());

        shadowOf(page).receiveResult(upload, shadowOf(form).getResultCode(), null);
        waitFor(() -> photos(mouth).size() == 2 && photos(mouth).get(1).getImg_url().startsWith("http"));
        assertEquals(minio + name, photos(mouth).get(1).getImg_url());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The second oral category shows its own photos.
        mouth.titleAdapter.getOnItemClickListener().onItemClick(mouth.titleAdapter, null, 1);
        waitFor(() -> photos(mouth).size() == 1 && photos(mouth).get(0).getImg_url().endsWith("/in.jpg"));
        assertEquals(minio + "in.jpg", photos(mouth).get(0).getImg_url());
        assertEquals("1", mouth.tv_number.getText().toString());

        // The album's second tab lists its projects in place of the photos.
        page.findViewById(R.id.ll_project).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.projectFragment.isVisible());
        assertFalse(mouth.isVisible());
        assertEquals("牙齿美白", page.projectFragment.adapter.getData().get(0).getCtp_zptcodeName());
    }

    @Test
    public void photoGoesByTheOuterAddressWhenTheInnerOneDoesNotAnswer() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        server.server.store.set("minioInnerUrl", "http://127.0.0.1:" + closed + "/inner");
        storeOralAlbum();
        HmcTreatPhotoMouthFragment mouth = (HmcTreatPhotoMouthFragment) openOralAlbum(false).currentFragment;
        waitFor(() -> photos(mouth).size() == 1 && photos(mouth).get(0).getImg_url().startsWith("http"));

        uploadPhoto(mouth);
        assertEquals("outer", server.server.store.all("minioFiles").get(0).get("network").getAsString());
        assertEquals(3, server.server.store.all("albumPhotos").size());
    }
}
