package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback with its picked problem kinds reaches the feedback service (pointed here by a setting). */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void feedbackIsSent() throws Exception {
        System.setProperty("hmapp.feedback.url", server.server.url() + "/hospinterface/mvc/customerFeedback/insert");
        server.signIn();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        GridView kinds = activity.findViewById(R.id.grid_view);
        kinds.getAdapter().getView(2, null, kinds).performClick();
        kinds.getAdapter().getView(4, null, kinds).performClick();
        ((EditText) activity.findViewById(R.id.et_problem)).setText("开单很慢");
        ((EditText) activity.findViewById(R.id.et_connect)).setText("13900000009");
        activity.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && server.server.store.all("feedback").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        JsonObject sent = server.server.store.all("feedback").get(0);
        assertEquals("开单,审批", sent.get("problemType").getAsString());
        assertEquals("开单很慢", sent.get("problemDescription").getAsString());
        assertEquals("13900000009", sent.get("contactInformation").getAsString());
    }
}
