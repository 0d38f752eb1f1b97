package com.drarotec.hmapp.cloud.view.customer;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FiltersKt.hasSetTextAction;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.TextActionsKt.performTextInput;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Cloud: an album created for a customer from the photo list is stored on the server
 * under its name and the default type, and the form closes with success. A phone-sized screen:
 * on the default 470dp one the save button lies below the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CloudCreateAlumActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void aNewAlbumIsStoredForTheCustomer() {
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudCreateAlumActivity.class).putExtra("customerId", "C100");
        try (ActivityScenario<CloudCreateAlumActivity> scenario = ActivityScenario.launch(intent)) {
            Activity[] form = new Activity[1];
            scenario.onActivity(a -> form[0] = a);
            performTextInput(compose.onNode(hasSetTextAction(), false), "术前对比");
            performClick(onNodeWithText(compose, "确定", false, false, false));
            compose.waitUntil(10_000, () -> !server.server.store.all("albums").isEmpty());
            JsonObject album = server.server.store.all("albums").get(0);
            assertEquals("C100", album.get("r_ctmId").getAsString());
            assertEquals("术前对比", album.get("r_name").getAsString());
            assertEquals(2, album.get("r_category").getAsInt());
            compose.waitUntil(10_000, () -> {
                compose.waitForIdle();
                return form[0].isFinishing();
            });
            assertEquals(Activity.RESULT_OK, shadowOf(form[0]).getResultCode());
        }
    }
}
