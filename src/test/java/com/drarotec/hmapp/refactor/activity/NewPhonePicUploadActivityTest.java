package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserDbHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** The phone consult finds the customer by mobile; a picked photo is uploaded into the tapped slot of the phone consult, then opens in the watermarked preview. */
@RunWith(RobolectricTestRunner.class)
public class NewPhonePicUploadActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void aPickedPhotoIsUploadedAndPreviewed() throws Exception {
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may upload (login's azc_pstatus)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        server.server.store.insert("customers", JsonParser.parseString("{id:'C7',ctm_name:'李四',ctm_mobile:'13900001111'}").getAsJsonObject());
        for (String field : new String[]{"ctm_name:1", "ctm_mobile:1", "customerId:1", "ctmphoto_pdu_select:7"}) {
            server.server.store.insert("appForm:ctmicall", JsonParser.parseString("{name:'" + field.split(":")[0] + "',title:'"
                    + field.split(":")[0] + "',type:'" + field.split(":")[1] + "'}").getAsJsonObject());
        }
        // The phone consult form finds the customer by the typed mobile; its photo field then opens the upload.
        server.prefs().edit().putString("service_code", "3.1.0").commit(); // the server version login stores
        NewAddPhoneActivity consult = Robolectric.buildActivity(NewAddPhoneActivity.class).setup().get();
        for (int i = 0; i < 100 && consult.findValueView("ctm_mobile") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        EditText mobile = (EditText) consult.findValueView("ctm_mobile");
        mobile.setText("13900001111");
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && !"李四".contentEquals(((TextView) consult.findValueView("ctm_name")).getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("李四", ((TextView) consult.findValueView("ctm_name")).getText().toString());
        consult.findValueView("ctmphoto_pdu_select").performClick();
        Intent intent = shadowOf(consult).getNextStartedActivity();
        assertEquals("C7", intent.getStringExtra("ctmId"));
        NewPhonePicUploadActivity activity = Robolectric.buildActivity(NewPhonePicUploadActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", activity.pendingPosition);
        shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        for (int i = 0; i < 100 && activity.photoList.get(1).FilePath.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.photoList.get(1).FilePath.startsWith("/upload/ctmicall/C7/"));
        assertEquals("001", server.server.store.all("ctmicallPhotos").get(0).get("organizeId").getAsString());

        server.prefs().edit().putBoolean("showWater", true).commit();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewMarkPhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(activity.photoList.get(1).visitPath, preview.getStringExtra("imgUrl"));
        Robolectric.buildActivity(PreviewMarkPhotoActivity.class, preview).setup();
    }
}
